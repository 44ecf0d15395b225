/*
 * Supplies the fallback bean that Feign wires in for IUmsParamTenantFeignClient; every method
 * ignores its arguments and returns null in place of a Result.
 */
package com.valdanix.ums.ui.service.paramTenant;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTenantDto;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Component
public class UmsParamTenantFallCallback implements  IUmsParamTenantFeignClient{

    @Override
    public Result<String> addParam(@RequestBody ParamTenantDto paramTenantDto) {
        // A caller that reaches the fallback gets null rather than a failed Result, so code
        // reading the response must check for null before calling into it.
        return null;
    }

    @Override
    public Result<ParamTenantDto> updateParam(@RequestBody ParamTenantDto paramTenantDto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesParam(@RequestBody List<String> ids) {
        // No list of deleted ids comes back here, not even an empty one.
        return null;
    }

    @Override
    public Result<ParamTenantDto> findParamTenantById(@RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<List<?>> listTenantParams(@RequestParam("tenantId") String tenantId,
                                            @RequestParam("tenantCode") String tenantCode,
                                            @RequestParam("ids") List<String> ids,
                                            @RequestParam("codes") List<String> codes) {
        return null;
    }

    @Override
    public Result<List<?>> listTenantParamValues(@RequestParam("tenantId") String tenantId,
                                                 @RequestParam("tenantCode") String tenantCode,
                                                 @RequestParam("paramTypeId") String paramTypeId,
                                                 @RequestParam("paramTypeCode") String paramTypeCode,
                                                 @RequestParam("paramCodes") List<String> paramCodes,
                                                 @RequestParam("paramNames") List<String> paramNames) {
        return null;
    }

    @Override
    public Result<?> findParamTenantPage(@RequestParam("tenantId") String tenantId,
                                         @RequestParam("typeId") String typeId,
                                         @RequestParam("code") String code,
                                         @RequestParam("name") String name,
                                         @RequestParam("pageIndex") int pageIndex,
                                         @RequestParam("pageSize") int pageSize){
        // pageIndex and pageSize are ignored, and no empty page is built.
        return null;
    }

    @Override
    public Result<Boolean> checkCode(@RequestParam("tenantId") String tenantId,
                                     @RequestParam("code") String code,
                                     @RequestParam("id") String id,
                                     @RequestParam("typeId") String typeId) {
        // This is not a false answer: the Result itself is null, so the check gives no answer at
        // all.
        return null;
    }

    @Override
    public Result<Map<String, List<ParamTenantDto>>> getParamListByTypeCodes(@RequestParam("tenantId") String tenantId,
                                                                             @RequestParam("typeCodes") List<String> typeCodes) {
        // No empty map is returned, so callers iterating the grouped result must check for null
        // first.
        return null;
    }
}
