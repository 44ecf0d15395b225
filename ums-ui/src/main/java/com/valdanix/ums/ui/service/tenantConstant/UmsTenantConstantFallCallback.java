/*
 * Stands in for the tenant constant Feign client of the ums service. The client interface names
 * this class as its fallback, and @Component makes it a Spring bean that Feign can look up. Every
 * method ignores its arguments and returns null instead of a Result, so callers must check for
 * null before reading one.
 */
package com.valdanix.ums.ui.service.tenantConstant;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantConstantDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <strong>租户常量服务接口服务异常回调</strong><br>
 */
@Component
public class UmsTenantConstantFallCallback implements IUmsTenantConstantFeignClient {
    /**
     * No page is built from pageIndex or pageSize, so a caller gets null rather than an empty
     * page.
     */
    @Override
    public Result<?> findPage(@RequestParam("tenantId") String tenantId, @RequestParam("name") String name,
                              @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize) {
        return null;
    }

    @Override
    public Result<String> addTenantConstant(@RequestBody TenantConstantDto dto) {
        return null;
    }

    @Override
    public Result<TenantConstantDto> findTenantConstantById(@RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<TenantConstantDto> updateTenantConstant(@RequestBody TenantConstantDto dto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesTenantConstant(@RequestBody List<String> ids) {
        return null;
    }

    @Override
    public Result<?> listConstant(@RequestParam("tenantId") String tenantId,
                                  @RequestParam("tenantCode") String tenantCode, @RequestParam("codes") List<String> codes) {

        return null;
    }

    /**
     * Null here is neither true nor false, so the name check gives no answer either way.
     */
    @Override
    public Result<Boolean> checkConstantName(@RequestParam("tenantId") String tenantId,
                                             @RequestParam("name") String name, @RequestParam("id") String id) {
        return null;
    }
}
