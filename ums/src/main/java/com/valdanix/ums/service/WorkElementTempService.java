/*
 * Validates one imported row of work-element data, builds a WorkElementDto from it, saves the
 * element when every check passes, and records the row's outcome either way. importData checks the
 * fields one after another and, on each failure, appends a message and clears a single success
 * flag, so one row reports all of its problems together. Type, organisation and division names are
 * resolved to ids through tenant-scoped lookup services. The temp row is then stamped and copied
 * into an upload result record, and the returned map carries only the success flag.
 */
package com.valdanix.ums.service;

import com.google.common.collect.Maps;
import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.IDivisionTenantService;
import com.valdanix.ums.ITenantOrgService;
import com.valdanix.ums.IUploadResultInfoService;
import com.valdanix.ums.IWorkElementService;
import com.valdanix.ums.IWorkElementTempService;
import com.valdanix.ums.IWorkElementTypeService;
import com.valdanix.ums.dto.UploadResultInfoDto;
import com.valdanix.ums.dto.WorkElementDto;
import com.valdanix.ums.dto.WorkElementTempDto;
import com.valdanix.ums.dto.WorkElementTypeDto;
import com.valdanix.ums.enums.ShapeTypeEnum;
import com.valdanix.ums.util.Util;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.MapUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WorkElementTempService implements IWorkElementTempService {
    /** 数字、字母、下划线规则 */
    public static final String NUMBER_CHARACTER_UNDERLINE_RULE = "^\\w+$";

    public static final String CHINESE_NUMBER_CHARACTER_UNDERLINE_RULE = "^[a-zA-Z0-9_\u4e00-\u9fa5]+$";

    @Autowired
    private IUploadResultInfoService uploadResultInfoService;
    @Autowired
    private ITenantOrgService tenantOrgService;
    @Autowired
    private IDivisionTenantService divisionTenantService;
    @Autowired
    private IWorkElementService workElementService;
    @Autowired
    private IWorkElementTypeService workElementTypeService;

    /**
     * Both limits are compared against String.length(), which counts UTF-16 chars.
     */
    private static final int WORKELEMENT_CODE_MAX_LENGTH = 64;
    private static final int WORKELEMENT_NAME_MAX_LENGTH = 20;

    @Override
    public Map<String, Object> importData(WorkElementTempDto temp, String marks, int row) throws Exception {
        String tenantId = temp.getTenantId();

        Map<String, Object> mapResult = Maps.newHashMap();
        boolean succFlag = true;

        StringBuffer message = new StringBuffer();
        WorkElementDto model = new WorkElementDto();
        model.setTenantId(tenantId);
        // The id is assigned before validation, so a failed row simply discards it.
        model.setId(Util.newUuid());

        // Because this is an else-if chain, only the first failing code rule is reported, and the
        // existence query runs only for a code that is already well-formed.
        if (StringUtils.isBlank(temp.getCode())) {
            message.append("编码不能为空；");
            succFlag = false;
        } else if (temp.getCode().length() > WORKELEMENT_CODE_MAX_LENGTH) {
            message.append("编码长度不能超过" + WORKELEMENT_CODE_MAX_LENGTH + "；");
            succFlag = false;
        } else if (!Pattern.matches(NUMBER_CHARACTER_UNDERLINE_RULE, temp.getCode())) {
            message.append("编码只能为数字、字母、下划线；");
            succFlag = false;
        } else if (workElementService.isCodeExist(tenantId, temp.getCode(), null)) {
            message.append("编码已存在；");
            succFlag = false;
        } else {
            model.setCode(temp.getCode());
        }

        if (StringUtils.isBlank(temp.getName())) {
            message.append("姓名不能为空；");
            succFlag = false;
        } else if (temp.getName().length() > WORKELEMENT_NAME_MAX_LENGTH) {
            message.append("姓名长度不能超过" + WORKELEMENT_NAME_MAX_LENGTH + "；");
            succFlag = false;
        } else if (!Pattern.matches(CHINESE_NUMBER_CHARACTER_UNDERLINE_RULE, temp.getName())) {
            message.append("姓名只能为中文、数字、字母、下划线；");
            succFlag = false;
        } else {
            model.setName(temp.getName());
        }

        //图元类型
        if (StringUtils.isBlank(temp.getWorkElementTypeName())) {
            message.append("图元类型不能为空；");
            succFlag = false;
        } else {
            // getIdsByName returns the first type that matches the name, or null when none
            // matches.
            WorkElementTypeDto dto = workElementTypeService.getIdsByName(tenantId, Arrays.asList(temp.getWorkElementTypeName()));
            if (dto != null) {
                model.setWorkElementTypeId(dto.getId());
                // The type's shape decides the extra fields: a circle needs a radius that parses
                // as a double ("2.5" gives 2.5, "abc" gives a format error), a line starts with
                // length 0, and a polygon or rectangle starts with area 0. Any other shape sets
                // none of these.
                if (ShapeTypeEnum.CIRCLE.getKey().equals(dto.getShape())){
                    if (StringUtils.isBlank(temp.getRadius())) {
                        message.append("图元类型shape是圆，半径不能为空；");
                        succFlag = false;
                    } else {
                        try {
                            model.setRadius(Double.valueOf(temp.getRadius()));
                        } catch (NumberFormatException e) {
                            message.append("半径只能输入数字；");
                            succFlag = false;
                        }
                    }
                } else if (ShapeTypeEnum.LINE.getKey().equals(dto.getShape())) {
                    model.setLength(0.0d);
                } else if (ShapeTypeEnum.POLYGON.getKey().equals(dto.getShape())
                        || ShapeTypeEnum.RECTANGLE.getKey().equals(dto.getShape())) {
                    model.setArea(0.0d);
                }
            } else {
                message.append("所属图元类型不存在；");
                succFlag = false;
            }
        }

        if (StringUtils.isBlank(temp.getMapType())) {
            message.append("地图类型不能为空；");
            succFlag = false;
        } else {
            // The length under 10 allows at most nine digits, so Integer.valueOf cannot overflow,
            // since 999999999 is below Integer.MAX_VALUE.
            if (isNumeric(temp.getMapType()) && temp.getMapType().length() < 10) {
                model.setMapType(Integer.valueOf(temp.getMapType()));
            } else {
                message.append("地图类型只能输入数字类型；");
                succFlag = false;
            }

        }

        if (StringUtils.isBlank(temp.getCoor())) {
            message.append("经纬度序列不能为空；");
            succFlag = false;
        } else {
            model.setLonLatStr(temp.getCoor());
            Util.coorComplete(model);
        }

        // Organisation and division are optional. A blank name is skipped, but a non-blank name
        // that resolves to nothing fails the row.
        if (!StringUtils.isBlank(temp.getOrgName())) {
            Map<String, String> nameIdMap = tenantOrgService.getIdsByName(tenantId, Arrays.asList(temp.getOrgName()));
            if (MapUtils.isNotEmpty(nameIdMap)) {
                model.setOrgId(nameIdMap.get(temp.getOrgName()));
            } else {
                message.append("所属机构不存在；");
                succFlag = false;
            }
        }

        if (!StringUtils.isBlank(temp.getDivisionName())) {
            Map<String, String> nameIdMap = divisionTenantService.getIdsByName(tenantId, Arrays.asList(temp.getDivisionName()));
            if (MapUtils.isNotEmpty(nameIdMap)) {
                model.setDivisionId(nameIdMap.get(temp.getDivisionName()));
            } else {
                message.append("所属行政区划不存在；");
                succFlag = false;
            }
        }

        // Inserting at index 0 puts the row prefix before the collected errors, so row 5 with a
        // blank code gives "第5行：编码不能为空；".
        if (succFlag) {
            message.insert(0, "第" + row + "行：成功！");
            workElementService.addWorkElement(model);
        } else {
            message.insert(0, "第" + row + "行：");
        }

        // These fields are set whether or not the row succeeded, so failed rows are persisted too,
        // with their messages.
        temp.setUploadTime(new Date());
        temp.setTenantId(tenantId);
        temp.setSuccessful(succFlag);
        temp.setMarks(marks);
        temp.setMessage(message.toString());
        temp.setRowNum(row);

        UploadResultInfoDto uploadResultInfoDto = new UploadResultInfoDto();
        // copyProperties copies the properties whose names match in both types.
        BeanUtils.copyProperties(temp, uploadResultInfoDto);
        uploadResultInfoService.save(uploadResultInfoDto);

        mapResult.put("succFlag", succFlag);
        return mapResult;
    }

    private boolean isNumeric(String str){
        // With matches(), the whole string must be digits. An empty string also matches, but the
        // caller only passes non-blank values.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }
}
