/*
 * Validates one uploaded staff row held in a StaffTempDto, builds a StaffDto from it and, only
 * when every check passes, inserts it through IStaffService. Each field check appends its own
 * error text to one shared message buffer and clears a single success flag instead of stopping. A
 * row therefore reports all of its problems at once. Display names for dictionary fields such as
 * credential type, nation and education are turned into tenant parameter codes through
 * IParamTenantService. Whatever the outcome, the row is stamped with marks, row number, message
 * and flag and saved through IUploadResultInfoService, and the caller gets back only the flag.
 */
package com.valdanix.ums.service;

import com.google.common.collect.Maps;
import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.IParamTenantService;
import com.valdanix.ums.IStaffService;
import com.valdanix.ums.IStaffTempService;
import com.valdanix.ums.ITenantOrgService;
import com.valdanix.ums.IUploadResultInfoService;
import com.valdanix.ums.constant.ParamConstant;
import com.valdanix.ums.dto.ParamTenantDto;
import com.valdanix.ums.dto.StaffDto;
import com.valdanix.ums.dto.StaffTempDto;
import com.valdanix.ums.dto.UploadResultInfoDto;
import com.valdanix.ums.util.DateUtil;
import com.valdanix.ums.util.Util;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.collections.MapUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * importData runs inside the transaction opened here, so by default the staff insert and the
 * result-record save share one transaction boundary.
 */
@Transactional
@Service
public class StaffTempServiceImpl implements IStaffTempService {


	//编码：数字、字母、下划线组合
	public static final String NUMBER_CHARACTER_UNDERLINE_RULE = "^\\w+$";
	//文列:数字、字母、中文、下划线组合
	public static final String CHINESE_NUMBER_CHARACTER_UNDERLINE_RULE = "^[a-zA-Z0-9_\u4E00-\u9FA5]+$";
	//联系电话格式
	public static final String MOBILE_RULE = "^(((13[0-9]{1})|(15[0-9]{1})|(17[0-9]{1})|(18[0-9]{1}))+\\d{8})$";

	/**
	 * Maps the row's organization name to an org id within the row's tenant.
	 */
	@Autowired
	private ITenantOrgService tenantOrgService;
	@Autowired
	private IUploadResultInfoService uploadResultInfoService;
	/**
	 * Serves the code, credential number and social security number uniqueness queries as well as
	 * the final addStaff insert.
	 */
	@Autowired
	private IStaffService staffService;
	@Autowired
	private IParamTenantService paramTenantService;

	private static final int STAFF_CODE_MAX_LENGTH = 64;//人员编码最大长度
	/**
	 * Limits are compared with String.length(), which counts UTF-16 chars, so a name of 20 Chinese
	 * characters still passes.
	 */
	private static final int STAFF_NAME_MAX_LENGTH = 20;//人员姓名最大长度
	private static final int STAFF_CREDENTIAL_NUM_MAX_LENGTH = 32;//人员证件号最大长度
	private static final int STAFF_SOCIAL_SECURITY_NO_MAX_LENGTH = 255;//人员社保卡号最大长度

	@Override
	public Map<String, Object> importData(StaffTempDto temp, String marks, int row) throws Exception {
		String tenantId = temp.getTenantId();
		// The returned map carries only the "succFlag" entry.
		Map<String, Object> mapResult = Maps.newHashMap();
		boolean succFlag = true;
		StringBuffer message = new StringBuffer();
		StaffDto model = new StaffDto();
		model.setTenantId(tenantId);
		// The id is generated before validation, so a rejected row takes an id that is never
		// saved.
		model.setId(Util.newUuid());
		//判断所属机构是否存在
		if (StringUtils.isBlank(temp.getOrgName())) {//所属机构为空
			message.append("所属机构不能为空；");
			succFlag = false;
		} else{
			// A single-name list is queried; an empty map is treated as "organization does not
			// exist".
			Map<String,String> nameIdMap =  tenantOrgService.getIdsByName(tenantId, Arrays.asList(temp.getOrgName()));
			if (MapUtils.isNotEmpty(nameIdMap)) {
				model.setOrgId(nameIdMap.get(temp.getOrgName()));
			} else {
				message.append("所属机构不存在；");
				succFlag = false;
			}
		}

		// The checks are chained with else-if, so only the first failing rule is reported; for
		// example, code "a-b" passes the blank and length checks, fails the \w+ pattern on the
		// hyphen, and the database lookup is skipped.
		if (StringUtils.isBlank(temp.getCode())) {
			message.append("编码不能为空；");
			succFlag = false;
		} else if (temp.getCode().length() > STAFF_CODE_MAX_LENGTH) {
			message.append("编码长度不能超过" + STAFF_CODE_MAX_LENGTH + "；");
			succFlag = false;
		} else if (!Pattern.matches(NUMBER_CHARACTER_UNDERLINE_RULE, temp.getCode())) {
			message.append("编码只能为数字、字母、下划线；");
			succFlag = false;
		} else if (staffService.isCodeExist(temp.getCode(), null)) {
			message.append("编码已存在；");
			succFlag = false;
		} else {
			model.setCode(temp.getCode());
		}

		if (StringUtils.isBlank(temp.getName())) {
			message.append("姓名不能为空；");
			succFlag = false;
		} else if (temp.getName().length() > STAFF_NAME_MAX_LENGTH) {
			message.append("姓名长度不能超过" + STAFF_NAME_MAX_LENGTH + "；");
			succFlag = false;
		} else if (!Pattern.matches(CHINESE_NUMBER_CHARACTER_UNDERLINE_RULE, temp.getName())) {
			message.append("姓名只能为中文、数字、字母、下划线；");
			succFlag = false;
		}else {
			model.setName(temp.getName());
		}

		if (StringUtils.isBlank(temp.getGender())) {
			message.append("性别不能为空；");
			succFlag = false;
		} else {
			model.setGender(temp.getGender());
		}

		if (StringUtils.isNotBlank(temp.getBirthday())) {
			try {
				// Any parse failure of the birthday falls into the catch below and is reported as
				// a format error rather than aborting the row.
				if (DateUtil.isAfter(new Date(),DateUtil.parse(temp.getBirthday(),"yyyy-MM-dd"))) {
					message.append("生日不能在今天之后；");
					succFlag = false;
				} else {
					model.setBirthday(temp.getBirthday());
				}
			} catch(Exception e) {
				message.append("生日格式必须为yyyy-MM-dd；");
				succFlag = false;
			}
		}
		if (StringUtils.isNotBlank(temp.getCredentialType())) {
			ParamTenantDto paramTenantDto = paramTenantService.findByTypeAndName(tenantId,ParamConstant.STAFF_CREDENTIAL_TYPE,temp.getCredentialType());
			// An unmatched dictionary name is not an error: the field becomes an empty string and
			// the row can still succeed. The same rule holds for every findByTypeAndName lookup
			// below.
			model.setCredentialType(paramTenantDto != null? paramTenantDto.getCode() : "");
		}

		if (StringUtils.isNotBlank(temp.getCredentialNum())) {
			if (staffService.isCredentialNumExist(temp.getId(),temp.getCredentialNum())) {
				message.append("证件号已经存在；");
				succFlag = false;
			} else {
				model.setCredentialNum(temp.getCredentialNum());
			}
		}

		if (StringUtils.isNotBlank(temp.getNation())) {
			ParamTenantDto paramTenantDto = paramTenantService.findByTypeAndName(tenantId,ParamConstant.STAFF_NATION,temp.getNation());
			model.setNation(paramTenantDto != null? paramTenantDto.getCode() : "");
		}

		if (StringUtils.isNotBlank(temp.getMaritalStatus())) {
			ParamTenantDto paramTenantDto = paramTenantService.findByTypeAndName(tenantId,ParamConstant.STAFF_MARITAL_STATUS,temp.getMaritalStatus());
			model.setMaritalStatus(paramTenantDto != null? paramTenantDto.getCode() : "");
		}

		if (StringUtils.isNotBlank(temp.getPoliticalStatus())) {
			ParamTenantDto paramTenantDto = paramTenantService.findByTypeAndName(tenantId,ParamConstant.STAFF_POLITICAL_STATUS,temp.getPoliticalStatus());
			model.setPoliticalStatus(paramTenantDto != null? paramTenantDto.getCode() : "");
		}

		if (StringUtils.isNotBlank(temp.getJoinWorkTime())) {
			try {
				// The comparison uses model.getBirthday(), which is set only when the birthday
				// passed its own check, so an invalid or missing birthday skips this comparison.
				if (StringUtils.isNotBlank(model.getBirthday()) && DateUtil.isBefore(DateUtil.parse(model.getBirthday(),"yyyy-MM-dd"),DateUtil.parse(temp.getJoinWorkTime(),"yyyy-MM-dd"))) {
					message.append("参加工作时间不能在生日之前 ");
					succFlag = false;
				} else {
					model.setJoinWorkTime(temp.getJoinWorkTime());
				}
			} catch(Exception e) {
				message.append("参加工作时间格式必须为yyyy-MM-dd；");
				succFlag = false;
			}
		}

		if (StringUtils.isNotBlank(temp.getWorkYearLimit())) {
			model.setWorkYearLimit(temp.getWorkYearLimit());
		}

		if (StringUtils.isNotBlank(temp.getHealth())) {
			ParamTenantDto paramTenantDto = paramTenantService.findByTypeAndName(tenantId,ParamConstant.STAFF_HEALTH,temp.getHealth());
			model.setHealth(paramTenantDto != null? paramTenantDto.getCode() : "");
		}

		if (StringUtils.isNotBlank(temp.getRetired())) {
			// The retirement time is considered only when the retired value equals "是" and a time
			// is given; any other retired value is stored without looking at the time.
			if ("是".equals(temp.getRetired()) && StringUtils.isNotBlank(temp.getRetiredTime())) {
				try {
					// The time is compared with the validated join-work time on the model, so the
					// comparison is skipped if the join-work time was rejected.
					if (StringUtils.isNotBlank(model.getJoinWorkTime()) && DateUtil.isBefore(DateUtil.parse(model.getJoinWorkTime(),"yyyy-MM-dd"),DateUtil.parse(temp.getRetiredTime(),"yyyy-MM-dd"))) {
						message.append("退休时间不能在参加工作时间之前；");
						succFlag = false;
					} else {
						model.setRetiredTime(temp.getRetiredTime());
					}
				} catch(Exception e) {
					message.append("退休时间格式必须为yyyy-MM-dd；");
					succFlag = false;
				}
			}
			// The retired value is stored even when its retirement time failed validation; the
			// failure still clears succFlag, so nothing is inserted.
			model.setRetired(temp.getRetired());
		}

		if (StringUtils.isNotBlank(temp.getOrderIndexStr())) {
			try {
				// Only plain integers parse; for example "3.0" or " 3" throws
				// NumberFormatException and is reported.
				model.setOrderIndex(Integer.parseInt(temp.getOrderIndexStr()));
			} catch(NumberFormatException e) {
				message.append("排序号必须为整数；");
				succFlag = false;
			}
		}

		if (StringUtils.isNotBlank(temp.getDescription())) {
			model.setDescription(temp.getDescription());
		}

		if (StringUtils.isNotBlank(temp.getBirthPlace())) {
			model.setBirthPlace(temp.getBirthPlace());
		}

		if (StringUtils.isNotBlank(temp.getPresentPlace())) {
			model.setPresentPlace(temp.getPresentPlace());
		}

		if (StringUtils.isNotBlank(temp.getLivePlace())) {
			model.setLivePlace(temp.getLivePlace());
		}

		if (StringUtils.isNotBlank(temp.getOfficeTel())) {
			model.setOfficeTel(temp.getOfficeTel());
		}

		if (StringUtils.isNotBlank(temp.getEmail())) {
			model.setEmail(temp.getEmail());
		}

		if (StringUtils.isNotBlank(temp.getGraduate())) {
			model.setGraduate(temp.getGraduate());
		}

		if (StringUtils.isNotBlank(temp.getEducation())) {
			ParamTenantDto paramTenantDto = paramTenantService.findByTypeAndName(tenantId,ParamConstant.STAFF_EDUCATION,temp.getEducation());
			model.setEducation(paramTenantDto != null? paramTenantDto.getCode() : "");
		}

		if (StringUtils.isNotBlank(temp.getAuthorize())) {
			ParamTenantDto paramTenantDto = paramTenantService.findByTypeAndName(tenantId,ParamConstant.STAFF_AUTHORIZE,temp.getAuthorize());
			model.setAuthorize(paramTenantDto != null? paramTenantDto.getCode() : "");
		}

		if (StringUtils.isNotBlank(temp.getPost())) {
			ParamTenantDto paramTenantDto = paramTenantService.findByTypeAndName(tenantId,ParamConstant.STAFF_POST,temp.getPost());
			model.setPost(paramTenantDto != null? paramTenantDto.getCode() : "");
		}

		if (StringUtils.isNotBlank(temp.getDuty())) {
			ParamTenantDto paramTenantDto = paramTenantService.findByTypeAndName(tenantId,ParamConstant.STAFF_DUTY,temp.getDuty());
			model.setDuty(paramTenantDto != null? paramTenantDto.getCode() : "");
		}

		if (StringUtils.isNotBlank(temp.getEntryHereTime())) {
			model.setEntryHereTime(temp.getEntryHereTime());
		}

		if (StringUtils.isNotBlank(temp.getIdCard())) {
			model.setIdCard(temp.getIdCard());
		}

		if (StringUtils.isNotBlank(temp.getSocialSecurityNo())) {
			// The length is checked before the existence query, so over-long numbers never reach
			// the database.
			if (temp.getSocialSecurityNo().length() > STAFF_SOCIAL_SECURITY_NO_MAX_LENGTH) {
				message.append("社保卡号长度不能超过" + STAFF_SOCIAL_SECURITY_NO_MAX_LENGTH + "；");
				succFlag = false;
			} else if (staffService.isSocialSecurityNoExist(temp.getId(),temp.getSocialSecurityNo())) {
				message.append("社保卡号已经存在；");
				succFlag = false;
			} else {
				model.setSocialSecurityNo(temp.getSocialSecurityNo());
			}
		}

		if (StringUtils.isNotBlank(temp.getSocialSecuritycase())) {
			ParamTenantDto paramTenantDto = paramTenantService.findByTypeAndName(tenantId,ParamConstant.STAFF_SOCIAL_SECURITY_CASE,temp.getSocialSecuritycase());
			model.setSocialSecuritycase(paramTenantDto != null? paramTenantDto.getCode() : "");
		}


		// Only a row with no failed check is inserted; the row label is inserted at index 0 so it
		// precedes any collected error texts.
		if (succFlag) {//如果成功
			message.insert(0,"第" + row + "行：成功！");
			staffService.addStaff(model);
		} else {
			message.insert(0,"第" + row + "行：");
		}

		temp.setUploadTime(new Date());
		temp.setTenantId(tenantId);
		temp.setSuccessful(succFlag);
		temp.setMarks(marks);
		temp.setMessage(message.toString());
		temp.setRowNum(row);
		UploadResultInfoDto uploadResultInfoDto = new UploadResultInfoDto();
		// Copies same-named properties from the mutated temp, so the result record keeps the raw
		// row values plus flag, message, marks and row number.
		BeanUtils.copyProperties(temp,uploadResultInfoDto);
		// The result record is saved for both passing and failing rows.
		uploadResultInfoService.save(uploadResultInfoDto);
		mapResult.put("succFlag",succFlag);
		return mapResult;
	}
}
