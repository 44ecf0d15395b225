/*
 * Serves tenant-level parameters under ums/tenant/param through IParamTenantService. Handlers that
 * accept a tenant ID fill a blank one from the current user via BaseController.getUserInfo(), so
 * omitting it targets the caller's own tenant; update, delete and find-by-ID take no tenant. The
 * paged search also trims code and name, mapping blank values to empty strings. Three read
 * endpoints receive plain data from the service and wrap it in Result.newSuccess themselves, while
 * the rest return the service's Result directly. In every handler an Exception becomes a failed
 * Result carrying its message.
 */
package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.IParamTenantService;
import com.valdanix.ums.dto.ParamTenantDto;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/tenant/param")
public class ParamTenantController extends BaseController {

    @Autowired
    private IParamTenantService paramTenantService;

    /**
     * 保存参数
     *
     * @param paramTenantDto 对象
     * @return 对象ID
     */
    @PostMapping("addParam")
    public Result<String> addParam(@RequestBody ParamTenantDto paramTenantDto) {
        try {
            // The DTO is changed in place before the service call: a non-blank tenantId in the
            // body is kept, and a blank one is replaced by the current user's tenant.
            paramTenantDto.setTenantId(StringUtils.isBlank(paramTenantDto.getTenantId()) ? getUserInfo().getTenantId() : paramTenantDto.getTenantId());
            return paramTenantService.addParamTenant(paramTenantDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 更新参数
     *
     * @param paramTenantDto 对象信息
     * @return 更新之后的对象
     */
    @PostMapping("updateParam")
    public Result<ParamTenantDto> updateParam(@RequestBody ParamTenantDto paramTenantDto) {
        try {
            // No tenant fallback: the body's tenantId, if any, is forwarded unchanged.
            return paramTenantService.updateParamTenant(paramTenantDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID批量删除参数
     *
     * @param ids ID
     * @return 删除成功ID
     */
    @PostMapping("deletesParam")
    public Result<List<String>> deletesParam(@RequestBody List<String>ids) {
        try {
            return paramTenantService.deletesParamTenant(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID查询参数
     *
     * @param id 主键
     * @return ParamTenantDto
     */
    @GetMapping("findParamTenantById")
    public Result<ParamTenantDto> findParamTenantById(String id) {
        try {
            return paramTenantService.findParamTenantById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 分页查询参数(租户)
     * @param tenantId  租户ID
     * @param typeId 参数类型ID
     * @param code 编码
     * @param name 名称
     * @param pageIndex 当前页
     * @param pageSize 页面大小
     * @return 参数
     */
    @GetMapping("findParamTenantPage")
    public Result<?> findParamTenantPage(String tenantId, String typeId, String code, String name, int pageIndex, int pageSize) {
        try {
            // The tenant is resolved first, then the filters are normalised. For example, an empty
            // tenantId, a code of " X " and a null name become the user's tenant, "X" and "".
            // typeId is passed as sent.
            tenantId = StringUtils.isBlank(tenantId) ? getUserInfo().getTenantId() : tenantId;
            code = StringUtils.isBlank(code) ? "" : code.trim();
            name = StringUtils.isBlank(name) ? "" : name.trim();
            return paramTenantService.findParamTenantPage(tenantId, typeId, code, name, pageIndex, pageSize);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 校验同级下同一参数编码是否重复
     * @param tenantId 租户ID
     * @param code 参数编码
     * @param id 参数ID
     * @param typeId 参数类型ID
     * @return Boolean
     */
    @GetMapping("checkCode")
    public Result<Boolean> checkCode(String tenantId, String code, String id, String typeId) {
        try {
            tenantId = StringUtils.isBlank(tenantId) ? getUserInfo().getTenantId() : tenantId;
            // The argument order changes here: the service takes code, id, tenantId, typeId, while
            // the endpoint lists tenantId first.
            return paramTenantService.checkCode(code, id, tenantId, typeId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 获取租户参数根据参数类型编码（多参数类型编码查询）
     *
     * @param tenantId 租户ID
     * @param typeCodes 参数类型编码
     * @return Map<String, List<ParamTenantDto>>
     */
    @GetMapping("getParamListByTypeCodes")
    public Result<Map<String, List<ParamTenantDto>>> getParamListByTypeCodes(String tenantId
            , @RequestParam(name = "typeCodes", required = false) List<String> typeCodes) {
        try {
            // typeCodes is null when the query has none. The map the service returns is wrapped as
            // a success here.
            tenantId = StringUtils.isBlank(tenantId) ? getUserInfo().getTenantId() : tenantId;
            return Result.newSuccess(paramTenantService.getParamListByTypeCodes(tenantId, typeCodes));
        }catch (Exception e){
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据IDs或Codes，批量查询参数(租户)
     *
     * @param tenantId 租户ID
     * @param tenantCode 租户编码
     * @param ids IDS
     * @param codes CODES
     * @return List<?>
     */
    @GetMapping("listTenantParams")
    public Result<List<?>> listTenantParams(String tenantId
            , String tenantCode
            , @RequestParam(name="ids", required = false) List<String> ids
            , @RequestParam(name="codes", required = false) List<String> codes) {
        try {
            // Both tenantId and tenantCode reach the service, and tenantCode is not checked
            // against the resolved tenantId. ids and codes are each null when omitted.
            tenantId = StringUtils.isBlank(tenantId) ? getUserInfo().getTenantId() : tenantId;
            List<?> list = paramTenantService.listTenantParams(tenantId, tenantCode, ids, codes);
            return Result.newSuccess(list);
        }catch (Exception e){
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 获取参数详细值
     * @param tenantId 租户ID
     * @param tenantCode 租户编码
     * @param paramTypeId 参数类型ID
     * @param paramTypeCode 参数类型编码
     * @param paramCodes 参数编码
     * @param paramNames 参数名称
     * @return List<?>
     */
    @GetMapping("listTenantParamValues")
    public Result<List<?>> listTenantParamValues(String tenantId
            , String tenantCode
            , String paramTypeId
            , String paramTypeCode
            , @RequestParam(name = "paramCodes", required = false) List<String> paramCodes
            , @RequestParam(name = "paramNames", required = false) List<String> paramNames
                                                      ){
        try {
            tenantId = StringUtils.isBlank(tenantId) ? getUserInfo().getTenantId() : tenantId;
            // paramCodes and paramNames are optional repeated query parameters that arrive as null
            // when absent; paramTypeId and paramTypeCode are forwarded untouched.
            return Result.newSuccess(paramTenantService.listTenantParamValues(tenantId, tenantCode, paramTypeId, paramTypeCode, paramCodes, paramNames));
        }catch (Exception e){
            return Result.newFaild(e.getMessage());
        }
    }
}
