/*
 * Serves tenant-specific administrative divisions under ums/tenant/division, delegating each
 * request to DivisionTenantService. Wherever a tenant ID is accepted, a blank value is replaced by
 * the tenant of the current user from BaseController.getUserInfo(), so callers may omit it to act
 * on their own tenant or pass one explicitly. Lookups by ID, updates and deletes take no tenant
 * and pass their input straight through. Exceptions from the service or from the user lookup are
 * caught in each handler and returned as a failed Result with the exception message.
 */
package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.DivisionTenantDto;
import com.valdanix.ums.service.DivisionTenantService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/tenant/division")
public class DivisionTenantController extends BaseController {

    @Autowired
    private DivisionTenantService divisionTenantService;

    /**
     * 分页查询行政区划
     *
     * @param tenantId 租户ID
     * @param divisionId 区划ID
     * @param name 名称
     * @param code 区划编码
     * @param pageIndex 当前页
     * @param pageSize 页面大小
     */
    @GetMapping("findPage")
    public Result<?> findPage(String tenantId, String divisionId, String name, String code, int pageIndex, int pageSize) {
        try {
            // Example: a tenantId that is absent or only spaces resolves to the logged-in user's
            // tenant, while a non-blank value is used as sent, without trimming. The service takes
            // tenantId fourth, after divisionId, name and code, which differs from this method's
            // parameter order.
            tenantId = StringUtils.isBlank(tenantId) ? getUserInfo().getTenantId() : tenantId;
            return divisionTenantService.findDivisionTenantPage(divisionId, name, code, tenantId, pageIndex, pageSize);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 保存行政区划
     *
     * @param dto 对象
     * @return 行政区划ID
     */
    @PostMapping("addDivision")
    public Result<String> addDivision(@RequestBody DivisionTenantDto dto) {
        try {
            // The body's own tenantId wins when non-blank; otherwise the current user's tenant is
            // written back into the DTO, so the service always receives a DTO with a tenant set.
            String tenantId = StringUtils.isBlank(dto.getTenantId()) ? getUserInfo().getTenantId() : dto.getTenantId();
            dto.setTenantId(tenantId);
            return divisionTenantService.addDivision(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID查询行政区划
     *
     * @param id 行政区划ID
     * @return DivisionTenantDto
     */
    @GetMapping("findDivisionById")
    public Result<DivisionTenantDto> findDivisionById(String id) {
        try {
            return divisionTenantService.findDivisionById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 更新行政区划
     *
     * @param dto 行政区划
     * @return 行政区划对象
     */
    @PostMapping("updateDivision")
    public Result<DivisionTenantDto> updateDivision(@RequestBody DivisionTenantDto dto) {
        try {
            // No tenant fallback here: the DTO is forwarded with whatever tenantId the body
            // carries, including none.
            return divisionTenantService.updateDivision(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID批量删除行政区划
     *
     * @param ids 数组
     * @return 返回删除成功ID
     */
    @PostMapping("deletesDivision")
    public Result<List<String>> deletesDivision(@RequestBody List<String> ids) {
        try {
            return divisionTenantService.deletesDivision(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 加载树(行政区划租户)
     *
     * @return 行政区划树
     */
    @GetMapping("loadTree")
    public Result<?> loadTree(String tenantId, String divisionId){
        try {
            tenantId = StringUtils.isBlank(tenantId) ? getUserInfo().getTenantId() : tenantId;
            // divisionId is not defaulted and reaches the service as null when the query omits it.
            return divisionTenantService.loadTree(divisionId, tenantId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 校验同级下同一区划编码是否重复
     * @param tenantId 租户ID
     * @param code 区划编码
     * @param id 区域ID
     * @return Boolean
     */
    @GetMapping("checkCode")
    public Result<Boolean> checkCode(String tenantId, String code, String id) {
        try {
            tenantId = StringUtils.isBlank(tenantId) ? getUserInfo().getTenantId() : tenantId;
            // The service takes tenantId last, after code and id.
            return divisionTenantService.checkCode(code, id, tenantId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 加载行政区划树
     *
     * @param tenantId 租户ID
     * @param tenantCode 租户编码
     * @param divisionId 行政区划ID
     * @return 行政区划树
     */
    @GetMapping("loadDivisionTree")
    public Result<?> loadDivisionTree(String tenantId, String tenantCode, String divisionId) {
        try {
            tenantId = StringUtils.isBlank(tenantId) ? getUserInfo().getTenantId() : tenantId;
            // tenantCode is forwarded alongside the resolved tenantId without being compared to
            // it.
            return divisionTenantService.loadDivisionTree(tenantId, tenantCode, divisionId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 查询行政区划列表
     *
     * @param tenantId 租户ID
     * @param tenantCode 租户编码
     * @param divisionId 行政区划ID
     * @param level 选择级别
     * @param names 区划名称
     * @return DivisionTenantDto
     */
    @GetMapping("listDivision")
    public Result<?> listDivision(String tenantId, String tenantCode
            , @RequestParam(name = "divisionId", required = false) List<String> divisionId
            , String level
            , @RequestParam(name = "names", required = false) List<String> names) {
        // divisionId and names are optional repeated query parameters; when absent Spring binds
        // null rather than an empty list, and that null reaches the service.
        try {
            tenantId = StringUtils.isBlank(tenantId) ? getUserInfo().getTenantId() : tenantId;
            List<DivisionTenantDto> dtos = divisionTenantService.listDivision(tenantId, tenantCode, divisionId, level, names);
            // The service returns a plain list here instead of a Result, so this handler wraps it
            // in a success Result itself.
            return Result.newSuccess(dtos);
        }catch (Exception e){
            return Result.newFaild(e.getMessage());
        }
    }
}
