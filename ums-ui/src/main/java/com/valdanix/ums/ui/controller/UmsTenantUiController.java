/*
 * Manages tenants under /ums/tenant by forwarding each call to the injected tenant client and
 * returning its Result as the response. No handler here reads the current user's tenant, so every
 * call carries only what the request supplies. Any exception thrown inside a handler becomes a
 * failed Result with the exception message.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantDto;
import com.valdanix.ums.ui.service.tenant.IUmsTenantFeignClient;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 租户信息相关uiController
 */
@RestController
@RequestMapping("/ums/tenant")
public class UmsTenantUiController extends BaseController {

    @Autowired
    IUmsTenantFeignClient umsTenantFeignClient;

    @GetMapping("findPage")
    public Result<?> findPage(String tenantName, Boolean isEnabled, int pageIndex, int pageSize) {
        try {
            // Blank or null names become "", and other names are trimmed, so "  north  " becomes
            // "north".
            tenantName = StringUtils.isBlank(tenantName) ? "" : tenantName.trim();
            return umsTenantFeignClient.findPage(tenantName, isEnabled, pageIndex, pageSize);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("addTenant")
    public Result<String> addTenant(@RequestBody TenantDto tenantDto) {
        try {
            // The posted tenant is forwarded without any field being set here.
            return umsTenantFeignClient.addTenant(tenantDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("findTenantById")
    public Result<TenantDto> findTenantById(String id) {
        try {
            return umsTenantFeignClient.findTenantById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("updateTenant")
    public Result<TenantDto> updateTenant(@RequestBody TenantDto dto) {
        try {
            return umsTenantFeignClient.updateTenant(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("deletesTenant")
    public Result<List<String>> deletesTenant(@RequestBody List<String> ids) {
        try {
            return umsTenantFeignClient.deletesTenant(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("checkCode")
    public Result<Boolean> checkCode(String code, String id) {
        try {
            return umsTenantFeignClient.checkCode(code, id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * Both lists are optional and null when absent; neither is combined with a tenant from the
     * session.
     */
    @GetMapping("listTenants")
    public Result<?> listTenants(@RequestParam(name = "tenantIds", required = false) List<String> tenantIds,
                                 @RequestParam(name = "codes", required = false) List<String> codes) {
        try {
            return umsTenantFeignClient.listTenants(tenantIds, codes);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
