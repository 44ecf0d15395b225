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
            name = StringUtils.isBlank(name) ? "" : name.trim();
            Result<?> result = umsTenantConstantFeignClient.findPage(tenantId, name, pageIndex, pageSize);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("addTenantConstant")
    public Result<String> addTenantConstant(@RequestBody TenantConstantDto tenantConstantDto) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            tenantConstantDto.setTenantId(tenantId);
            Result<String> result = umsTenantConstantFeignClient.addTenantConstant(tenantConstantDto);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("findTenantById")
    public Result<TenantConstantDto> findTenantConstantById(String id) {
        try {
            Result<TenantConstantDto> result = umsTenantConstantFeignClient.findTenantConstantById(id);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("updateTenantConstant")
    public Result<TenantConstantDto> updateTenantConstant(@RequestBody TenantConstantDto dto) {
        try {
            Result<TenantConstantDto> result = umsTenantConstantFeignClient.updateTenantConstant(dto);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("deletesTenantConstant")
    public Result<List<String>> deletesTenantConstant(@RequestBody List<String> ids) {
        try {
            Result<List<String>> result = umsTenantConstantFeignClient.deletesTenantConstant(ids);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("checkConstantName")
    public Result<Boolean> checkConstantName(String name, String id) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            Result<Boolean> result = umsTenantConstantFeignClient.checkConstantName(tenantId, name, id);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("listConstant")
    public Result<?> listConstant(String tenantCode,
                                  @RequestParam(name = "codes", required = false) List<String> codes) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            Result<?> result = umsTenantConstantFeignClient.listConstant(tenantId, tenantCode, codes);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
