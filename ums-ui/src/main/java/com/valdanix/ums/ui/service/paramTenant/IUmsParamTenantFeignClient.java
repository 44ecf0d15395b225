/*
 * Declares the remote client that the UI module uses to manage tenant parameters on the "ums"
 * service over HTTP. It covers adding, updating and bulk-deleting parameters, looking them up by
 * id, by filters or by page, checking a code, and grouping parameters by type codes. Feign builds
 * the implementation from the annotations below, so each method call becomes one request whose
 * path, verb and argument binding come only from its mapping. Write calls post the DTO or id list
 * as a JSON body, while reads send their arguments as GET query parameters. When the fallback is
 * used, results come from UmsParamTenantFallCallback instead.
 */
package com.valdanix.ums.ui.service.paramTenant;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTenantDto;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ums", fallback = UmsParamTenantFallCallback.class)
public interface IUmsParamTenantFeignClient {

    /**
     * 新增租户参数
     * @param paramTenantDto
     */
    @RequestMapping(value = "ums/tenant/param/addParam",
            method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<String> addParam(@RequestBody ParamTenantDto paramTenantDto);

    /**
     * 修改租户参数
     * @param paramTenantDto
     */
    @RequestMapping(value = "ums/tenant/param/updateParam",
            method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<ParamTenantDto> updateParam(@RequestBody ParamTenantDto paramTenantDto);

    /**
     * 批量删除租户参数
     * @param ids
     */
    @RequestMapping(value = "ums/tenant/param/deletesParam",
            method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<List<String>> deletesParam(@RequestBody List<String> ids);

    /**
     * 根据主键查询租户参数
     * @param id
     */
    @RequestMapping(value = "ums/tenant/param/findParamTenantById",
            method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<ParamTenantDto> findParamTenantById(@RequestParam("id") String id);


    /**
     * 根据多种条件查询租户参数
     * @param tenantId 租户id
     * @param tenantCode 租户code
     * @param ids 被查询的租户参数id
     * @param codes 被查询的租户参数code
     */
    @RequestMapping(value = "ums/tenant/param/listTenantParams",
            method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<List<?>> listTenantParams(@RequestParam("tenantId") String tenantId,
                                            @RequestParam("tenantCode") String tenantCode,
                                            @RequestParam("ids") List<String> ids,
                                            @RequestParam("codes") List<String> codes);

    /**
     * 根据多种条件查询租户参数的值
     * @param tenantId 租户id
     * @param tenantCode 租户code
     * @param paramTypeId 参数类型id
     * @param paramTypeCode 参数类型Code
     * @param paramCodes 被查询的租户参数code
     * @param paramNames 被查询的租户参数name
     */
    @RequestMapping(value = "ums/tenant/param/listTenantParamValues",
            method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<List<?>> listTenantParamValues(@RequestParam("tenantId") String tenantId,
                                                 @RequestParam("tenantCode") String tenantCode,
                                                 @RequestParam("paramTypeId") String paramTypeId,
                                                 @RequestParam("paramTypeCode") String paramTypeCode,
                                                 @RequestParam("paramCodes") List<String> paramCodes,
                                                 @RequestParam("paramNames") List<String> paramNames);

    /**
     * 分页查询租户参数列表
     * @param tenantId
     * @param typeId
     * @param code
     * @param name
     * @param pageIndex
     * @param pageSize
     */
    @RequestMapping(value = "ums/tenant/param/findParamTenantPage",
            method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> findParamTenantPage(@RequestParam("tenantId") String tenantId,
                                         @RequestParam("typeId") String typeId,
                                         @RequestParam("code") String code,
                                         @RequestParam("name") String name,
                                         @RequestParam("pageIndex") int pageIndex,
                                         @RequestParam("pageSize") int pageSize);

    /**
     * 校验租户参数Code是否合法
     * @param tenantId
     * @param code
     * @param id
     * @param typeId
     */
    @RequestMapping(value = "ums/tenant/param/checkCode",
            method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<Boolean> checkCode(@RequestParam("tenantId") String tenantId,
                                     @RequestParam("code") String code,
                                     @RequestParam("id") String id,
                                     @RequestParam("typeId") String typeId);

    /**
     * 根据类型Code查询参数集合
     * @param tenantId
     * @param typeCodes 类型集合
     */
    @RequestMapping(value = "ums/tenant/param/getParamListByTypeCodes",
            method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<Map<String,List<ParamTenantDto>>> getParamListByTypeCodes(@RequestParam("tenantId") String tenantId,
                                                                            @RequestParam("typeCodes") List<String> typeCodes);
}
