/*
 * Serves as the fallback bean for the tenant Feign client. Each method returns null without
 * calling anything, so tenant callers must handle a null Result when "ums" fails.
 */
package com.valdanix.ums.ui.service.tenant;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Component
public class UmsTenantFallCallback implements IUmsTenantFeignClient {
    @Override
    public Result<TenantDto> findTenantById(String id) {
        return null;
    }

    @Override
    public Result<?> findPage(@RequestParam("tenantName") String tenantName, @RequestParam("isEnabled") Boolean isEnabled, @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize) {
        return null;
    }

    @Override
    public Result<String> addTenant(@RequestBody TenantDto dto) {
        return null;
    }

    @Override
    public Result<TenantDto> updateTenant(@RequestBody TenantDto dto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesTenant(@RequestBody List<String> ids) {
        return null;
    }


    @Override
    public Result<Boolean> checkCode(@RequestParam("code") String code, @RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<?> listTenants(@RequestParam("tenantIds") List<String> tenantIds, @RequestParam("codes") List<String> codes) {
        // Returns null for the tenant listing by ids or codes.
        return null;
    }
}
