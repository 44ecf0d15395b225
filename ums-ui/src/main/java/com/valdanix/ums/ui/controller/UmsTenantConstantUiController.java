/*
 * Handles tenant constants under ums/tenant/constant, forwarding each request to the injected
 * constant client and returning that client's Result directly. Paging, adding, the name check and
 * listConstant are scoped to the current user's tenant id from getUserInfo(). Lookup by id, update
 * and delete forward only the request's data. Each handler catches any exception and converts it
 * into a failed Result with the exception message.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantConstantDto;
import com.valdanix.ums.ui.service.tenantConstant.IUmsTenantConstantFeignClient;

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
 * 租户常量相关uiController
 */
@RestController
@RequestMapping("ums/tenant/constant")
public class UmsTenantConstantUiController extends BaseController {

    @Autowired
    private IUmsTenantConstantFeignClient umsTenantConstantFeignClient;

    @GetMapping("findPage")
    public Result<?> findPage(String name, int pageIndex, int pageSize) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            // Normalises the name filter: null, empty or whitespace-only input becomes "", and
            // anything else is trimmed, so " rate " becomes "rate".
            name = StringUtils.isBlank(name) ? "" : name.trim();
            return umsTenantConstantFeignClient.findPage(tenantId, name, pageIndex, pageSize);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("addTenantConstant")
    public Result<String> addTenantConstant(@RequestBody TenantConstantDto tenantConstantDto) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            // Tenant ownership comes from the session, overwriting whatever tenantId the posted
            // constant carried.
            tenantConstantDto.setTenantId(tenantId);
            return umsTenantConstantFeignClient.addTenantConstant(tenantConstantDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * Mapped to the path findTenantById under this controller's prefix, so it resolves to
     * ums/tenant/constant/findTenantById and does not collide with the tenant controller's
     * endpoint of the same name at /ums/tenant.
     */
    @GetMapping("findTenantById")
    public Result<TenantConstantDto> findTenantConstantById(String id) {
        try {
            return umsTenantConstantFeignClient.findTenantConstantById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("updateTenantConstant")
    public Result<TenantConstantDto> updateTenantConstant(@RequestBody TenantConstantDto dto) {
        try {
            return umsTenantConstantFeignClient.updateTenantConstant(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("deletesTenantConstant")
    public Result<List<String>> deletesTenantConstant(@RequestBody List<String> ids) {
        try {
            return umsTenantConstantFeignClient.deletesTenantConstant(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("checkConstantName")
    public Result<Boolean> checkConstantName(String name, String id) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            // The name check is forwarded with the session tenant id, so it is evaluated within
            // the caller's tenant; id is passed through as given.
            return umsTenantConstantFeignClient.checkConstantName(tenantId, name, id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * codes is optional and null when omitted; tenantCode is forwarded alongside the session
     * tenant id.
     */
    @GetMapping("listConstant")
    public Result<?> listConstant(String tenantCode,
                                  @RequestParam(name = "codes", required = false) List<String> codes) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            return umsTenantConstantFeignClient.listConstant(tenantId, tenantCode, codes);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
