package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantOrgDto;
import com.valdanix.ums.ui.service.tenantOrg.IUmsTenantOrgFeignClient;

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
 * 组织机构相关UiController
 */
@RestController
@RequestMapping("ums/tenant/org")
public class UmsTenantOrgUiController extends BaseController {

    @Autowired
    private IUmsTenantOrgFeignClient umsTenantOrgFeignClient;

    @GetMapping("findPage")
    public Result<?> findPage(String orgName, String parentId, int pageIndex, int pageSize) {
        try {
            // 当前租户Id
            String tenantId = getUserInfo().getTenantId();
            orgName = StringUtils.isBlank(orgName) ? "" : orgName.trim();
            Result<?> result = umsTenantOrgFeignClient.findPage(tenantId, orgName, parentId, pageIndex, pageSize);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("addTenantOrg")
    public Result<String> addTenantOrg(@RequestBody TenantOrgDto dto) {
        try {
            // 当前租户Id
            String tenantId = getUserInfo().getTenantId();
            dto.setTenantId(tenantId);
            Result<String> result = umsTenantOrgFeignClient.addTenantOrg(dto);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("findTenantOrgById")
    public Result<TenantOrgDto> findTenantOrgById(String id) {
        try {
            Result<TenantOrgDto> result = umsTenantOrgFeignClient.findTenantOrgById(id);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("updateTenantOrg")
    public Result<TenantOrgDto> updateTenantOrg(@RequestBody TenantOrgDto dto) {
        try {
            Result<TenantOrgDto> result = umsTenantOrgFeignClient.updateOrgTenant(dto);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("deletesTenantOrg")
    public Result<List<String>> deletesTenantOrg(@RequestBody List<String> ids) {
        try {
            Result<List<String>> result = umsTenantOrgFeignClient.deletesTenantOrg(ids);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("loadTree")
    public Result<?> loadTree(String orgId) {
        try {
            // 当前租户Id
            String tenantId = getUserInfo().getTenantId();
            Result<?> result = umsTenantOrgFeignClient.loadTree(orgId, tenantId);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("loadTreeWithPermission")
    public Result<?> loadTreeWithPermission(String isControlPermission) {
        try {
            String userId = getUserInfo().getUserId();
            Result<?> result = umsTenantOrgFeignClient.loadTreeWithPermission(userId, isControlPermission);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("checkCode")
    public Result<Boolean> checkCode(String code, String id) {
        try {
            // 当前租户id
            String tenantId = getUserInfo().getTenantId();
            Result<Boolean> result = umsTenantOrgFeignClient.checkCode(tenantId, code, id);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("listOrg")
    public Result<?> listOrg(String tenantCode,
                             @RequestParam(name = "orgIds", required = false) List<String> orgIds,
                             @RequestParam(name = "codes", required = false) List<String> codes,
                             @RequestParam(name = "names", required = false) List<String> names) {
        try {
            // 当前租户id
            String tenantId = getUserInfo().getTenantId();
            Result<?> result = umsTenantOrgFeignClient.listOrg(tenantId, tenantCode, orgIds, codes, names);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("loadTree1")
    public Result<?> loadTree1(String tenantCode, String orgId) {
        try {
            // 当前租户id
            String tenantId = getUserInfo().getTenantId();
            Result<?> result = umsTenantOrgFeignClient.loadTree1(tenantId, tenantCode, orgId);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("listOrgByPermission")
    public Result<?> listOrgByPermission(String userId, String isControlPermission) {
        try {
            String currentUserId = getUserInfo().getUserId();
            Result<?> result = umsTenantOrgFeignClient.listOrgByPermission(currentUserId, isControlPermission);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
