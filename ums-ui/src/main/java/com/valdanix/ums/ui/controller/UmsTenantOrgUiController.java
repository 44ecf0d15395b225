/*
 * Provides organisation endpoints under ums/tenant/org that forward to the injected org client and
 * return its Result untouched. Paging, adding, tree loading, code checks and the list endpoints
 * take the tenant id from the logged-in user via getUserInfo(). The two permission endpoints send
 * the current user's id instead. Lookup, update and delete use only request data. Each handler
 * catches any exception and answers with a failed Result holding the exception message, so callers
 * see errors in the Result body rather than as a thrown exception.
 */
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
            // orgName is trimmed, or replaced with "" when null or blank; parentId is passed on as
            // received and may be null.
            orgName = StringUtils.isBlank(orgName) ? "" : orgName.trim();
            return umsTenantOrgFeignClient.findPage(tenantId, orgName, parentId, pageIndex, pageSize);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("addTenantOrg")
    public Result<String> addTenantOrg(@RequestBody TenantOrgDto dto) {
        try {
            // 当前租户Id
            String tenantId = getUserInfo().getTenantId();
            // The posted org is stamped with the session tenant id before the add, replacing any
            // tenantId it carried.
            dto.setTenantId(tenantId);
            return umsTenantOrgFeignClient.addTenantOrg(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("findTenantOrgById")
    public Result<TenantOrgDto> findTenantOrgById(String id) {
        try {
            return umsTenantOrgFeignClient.findTenantOrgById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("updateTenantOrg")
    public Result<TenantOrgDto> updateTenantOrg(@RequestBody TenantOrgDto dto) {
        try {
            return umsTenantOrgFeignClient.updateOrgTenant(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("deletesTenantOrg")
    public Result<List<String>> deletesTenantOrg(@RequestBody List<String> ids) {
        try {
            return umsTenantOrgFeignClient.deletesTenantOrg(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("loadTree")
    public Result<?> loadTree(String orgId) {
        try {
            // 当前租户Id
            String tenantId = getUserInfo().getTenantId();
            // The argument order here is orgId first, then tenantId, which differs from loadTree1,
            // where the tenant id leads.
            return umsTenantOrgFeignClient.loadTree(orgId, tenantId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("loadTreeWithPermission")
    public Result<?> loadTreeWithPermission(String isControlPermission) {
        try {
            // Permission filtering is keyed on the current user's id; isControlPermission is
            // forwarded as a raw string for the client to interpret.
            String userId = getUserInfo().getUserId();
            return umsTenantOrgFeignClient.loadTreeWithPermission(userId, isControlPermission);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("checkCode")
    public Result<Boolean> checkCode(String code, String id) {
        try {
            // 当前租户id
            String tenantId = getUserInfo().getTenantId();
            // Code checks are scoped to the current tenant, with id forwarded as given.
            return umsTenantOrgFeignClient.checkCode(tenantId, code, id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * All three filter lists are optional and arrive as null when omitted; repeated or
     * comma-separated values bind into the list.
     */
    @GetMapping("listOrg")
    public Result<?> listOrg(String tenantCode,
                             @RequestParam(name = "orgIds", required = false) List<String> orgIds,
                             @RequestParam(name = "codes", required = false) List<String> codes,
                             @RequestParam(name = "names", required = false) List<String> names) {
        try {
            // 当前租户id
            String tenantId = getUserInfo().getTenantId();
            return umsTenantOrgFeignClient.listOrg(tenantId, tenantCode, orgIds, codes, names);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * Unlike loadTree, this variant also forwards the caller-supplied tenantCode, together with
     * the session tenant id and orgId.
     */
    @GetMapping("loadTree1")
    public Result<?> loadTree1(String tenantCode, String orgId) {
        try {
            // 当前租户id
            String tenantId = getUserInfo().getTenantId();
            return umsTenantOrgFeignClient.loadTree1(tenantId, tenantCode, orgId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("listOrgByPermission")
    public Result<?> listOrgByPermission(String userId, String isControlPermission) {
        try {
            // The list is requested for the current user's id from getUserInfo().
            String currentUserId = getUserInfo().getUserId();
            return umsTenantOrgFeignClient.listOrgByPermission(currentUserId, isControlPermission);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
