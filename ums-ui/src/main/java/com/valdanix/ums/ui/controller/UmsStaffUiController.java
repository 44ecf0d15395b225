/*
 * Exposes staff operations under ums/staff as a thin REST layer: each endpoint forwards its
 * request parameters or JSON body to the injected staff client and returns that client's Result as
 * the response. Endpoints that query or create within a tenant take the tenant id from the
 * logged-in user via getUserInfo() rather than from the request. The permission tree takes the
 * user id the same way. Every body sits in a try/catch, so any exception, including one from
 * getUserInfo() or the remote call, comes back as a failed Result carrying the exception message
 * instead of propagating.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.StaffDto;
import com.valdanix.ums.ui.service.staff.IUmsStaffFeignClient;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/staff")
public class UmsStaffUiController extends BaseController {

    /**
     * Delegate for every endpoint; nothing is cached or transformed here, so the response shape is
     * whatever this client returns.
     */
    @Autowired
    private IUmsStaffFeignClient umsStaffFeignClient;

    /**
     * pageIndex and pageSize are primitive ints, so a request missing either fails during Spring's
     * argument binding, before the try block runs, and is not turned into a failed Result; the
     * text filters are passed on as received, possibly null.
     */
    @GetMapping("findPage")
    public Result<?> findPage(String staffName, String code, String credentialNum, String socialSecurityNo,
                              String orgId, int pageIndex,
                              int pageSize) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            return umsStaffFeignClient.findPage(tenantId, staffName, code, credentialNum, socialSecurityNo,
                    orgId, pageIndex, pageSize);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("addStaff")
    public Result<String> addStaff(@RequestBody StaffDto dto) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            // The tenant id is overwritten from the session before forwarding, so any tenantId
            // sent in the JSON body is replaced.
            dto.setTenantId(tenantId);
            return umsStaffFeignClient.addStaff(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("findStaffById")
    public Result<StaffDto> findStaffById(String id) {
        try {
            return umsStaffFeignClient.findStaffById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("updateStaff")
    public Result<StaffDto> updateStaff(@RequestBody StaffDto dto) {
        try {
            return umsStaffFeignClient.updateStaff(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("deletesStaff")
    public Result<List<String>> deletesStaff(@RequestBody List<String> ids) {
        try {
            return umsStaffFeignClient.deletesStaff(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("validateCode")
    public Result<Boolean> validateCode(String code, String id) {
        try {
            return umsStaffFeignClient.validateCode(code, id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * The three list filters are optional and arrive as null when omitted; a value such as
     * staffIds=a,b binds to the list [a, b].
     */
    @GetMapping("listStaff")
    public Result<?> listStaff(String tenantCode,
                               @RequestParam(name = "staffIds", required = false) List<String> staffIds,
                               @RequestParam(name = "staffCodes", required = false) List<String> staffCodes,
                               @RequestParam(name = "staffNames", required = false) List<String> staffNames,
                               String containsManager, String hasUser) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            return umsStaffFeignClient.listStaff(tenantId, tenantCode, staffIds, staffCodes, staffNames,
                    containsManager, hasUser);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("loadTreeByOrgId")
    public Result<?> loadTreeByOrgId(String tenantCode, String orgId) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            return umsStaffFeignClient.loadTreeByOrgId(tenantId, tenantCode, orgId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("listStaffByUserId")
    public Result<?> listStaffByUserId(@RequestParam(name = "userIds", required = false) List<String> userIds) {
        try {
            return umsStaffFeignClient.listStaffByUserId(userIds);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("listStaffByOrgId")
    public Result<?> listStaffByOrgId(@RequestParam(name = "orgIds", required = false) List<String> orgIds) {
        try {
            return umsStaffFeignClient.listStaffByOrgId(orgIds);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("loadStaffTreeByPermission")
    public Result<?> loadStaffTreeByPermission(String isControlPermission) {
        try {
            // The tree is requested for the current user's id from getUserInfo();
            // isControlPermission is forwarded as a raw string.
            String userId = getUserInfo().getUserId();
            return umsStaffFeignClient.loadStaffTreeByPermission(userId, isControlPermission);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
