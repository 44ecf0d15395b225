/*
 * Serves tenant application management under ums/tenant/app by forwarding each call to the
 * injected tenant-app client and returning its Result unchanged. Paging, creation, the full list
 * and listApp are scoped to the tenant id read from the current user through getUserInfo().
 * Lookup, update, delete and the code check pass only what the request supplies. Any exception
 * raised inside a handler is caught and returned as a failed Result holding the exception message.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantAppDto;
import com.valdanix.ums.ui.service.tenantApp.IUmsTenantAppFeignClient;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/tenant/app")
public class UmsTenantAppUiController extends BaseController {

    @Autowired
    private IUmsTenantAppFeignClient umsTenantAppFeignClient;

    /**
     * pageIndex and pageSize must be present for binding to succeed, since an int cannot hold
     * null.
     */
    @GetMapping("findPage")
    public Result<?> findPage(String appName, int pageIndex,
                              int pageSize) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            // Blank input collapses to an empty string and other input is trimmed, so the client
            // never receives null here: null or "   " becomes "", and " abc " becomes "abc".
            appName = StringUtils.isBlank(appName) ? "" : appName.trim();
            return umsTenantAppFeignClient.findPage(tenantId, appName, pageIndex, pageSize);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("addTenantApp")
    public Result<String> addTenantApp(@RequestBody TenantAppDto tenantAppDto) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            // The session tenant id replaces any tenantId in the posted body before the add is
            // forwarded.
            tenantAppDto.setTenantId(tenantId);
            return umsTenantAppFeignClient.addTenantApp(tenantAppDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("findTenantAppById")
    public Result<TenantAppDto> findTenantAppById(String id) {
        try {
            return umsTenantAppFeignClient.findTenantAppById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("updateTenantApp")
    public Result<TenantAppDto> updateTenantApp(@RequestBody TenantAppDto dto) {
        try {
            return umsTenantAppFeignClient.updateTenantApp(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("deletesTenantApp")
    public Result<List<String>> deletesTenantApp(@RequestBody List<String> ids) {
        try {
            return umsTenantAppFeignClient.deletesTenantApp(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * Returns the tenant's apps without paging; the only input is the session tenant id.
     */
    @GetMapping("findList")
    public Result<?> findList() {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            return umsTenantAppFeignClient.findList(tenantId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * tenantCode travels alongside the session tenant id; appIds and appCodes are optional and are
     * null when omitted.
     */
    @GetMapping("listApp")
    public Result<List<?>> listApp(String tenantCode,
                                   @RequestParam(name = "appIds", required = false) List<String> appIds,
                                   @RequestParam(name = "appCodes", required = false) List<String> appCodes) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            return umsTenantAppFeignClient.listApp(tenantId, tenantCode, appIds, appCodes);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("checkCode")
    public Result<Boolean> checkCode(String code, String id) {
        try {
            return umsTenantAppFeignClient.checkCode(code, id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }
}
