/*
 * Serves as the fallback bean for the tenant-app Feign client. Each of its ten methods returns
 * null, including the typed AppInfoDto list calls. A caller that iterates a list payload must
 * null-check the Result first when "ums" is unreachable.
 */
package com.valdanix.ums.ui.service.tenantApp;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppInfoDto;
import com.valdanix.ums.dto.TenantAppDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Component
public class UmsTenantAppFallCallback implements IUmsTenantAppFeignClient {
    @Override
    public Result<?> findPage(@RequestParam("tenantId") String tenantId, @RequestParam("appName") String appName, @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize) {
        return null;
    }

    @Override
    public Result<String> addTenantApp(@RequestBody TenantAppDto tenantAppDto) {
        return null;
    }

    @Override
    public Result<TenantAppDto> findTenantAppById(@RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<TenantAppDto> updateTenantApp(@RequestBody TenantAppDto dto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesTenantApp(@RequestBody List<String> ids) {
        return null;
    }

    @Override
    public Result<?> findList(@RequestParam("tenantId") String tenantId) {
        return null;
    }

    /**
     * Returns null, not an empty list, for the filtered app listing.
     */
    @Override
    public Result<List<?>> listApp(@RequestParam("tenantId") String tenantId, @RequestParam("tenantCode")String tenantCode,@RequestParam("appIds") List<String> appIds, @RequestParam("appCodes") List<String> appCodes) {
        return null;
    }

    @Override
    public Result<Boolean> checkCode(@RequestParam("code") String code, @RequestParam("id") String id) {
        return null;
    }

    /**
     * Returns null for the user's app list, so code that reads the list payload must test the
     * Result for null first.
     */
    @Override
    public Result<List<AppInfoDto>> getAppList(@RequestBody String userId) {
        return null;
    }

    @Override
    public Result<List<AppInfoDto>> getTenantConsoleAppList(@RequestBody String tenantId) {
        return null;
    }

    @Override
    public Result<List<AppInfoDto>> getWebFrontAppList(@RequestBody String tenantId) {
        return null;
    }

}
