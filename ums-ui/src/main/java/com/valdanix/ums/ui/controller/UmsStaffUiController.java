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

    @Autowired
    private IUmsStaffFeignClient umsStaffFeignClient;

    @GetMapping("findPage")
    public Result<?> findPage(String staffName, String code, String credentialNum, String socialSecurityNo,
                              String orgId, int pageIndex,
                              int pageSize) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            Result<?> result = umsStaffFeignClient.findPage(tenantId, staffName, code, credentialNum, socialSecurityNo,
                    orgId, pageIndex, pageSize);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("addStaff")
    public Result<String> addStaff(@RequestBody StaffDto dto) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            dto.setTenantId(tenantId);
            Result<String> result = umsStaffFeignClient.addStaff(dto);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("findStaffById")
    public Result<StaffDto> findStaffById(String id) {
        try {
            Result<StaffDto> result = umsStaffFeignClient.findStaffById(id);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("updateStaff")
    public Result<StaffDto> updateStaff(@RequestBody StaffDto dto) {
        try {
            Result<StaffDto> result = umsStaffFeignClient.updateStaff(dto);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("deletesStaff")
    public Result<List<String>> deletesStaff(@RequestBody List<String> ids) {
        try {
            Result<List<String>> result = umsStaffFeignClient.deletesStaff(ids);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("validateCode")
    public Result<Boolean> validateCode(String code, String id) {
        try {
            Result<Boolean> result = umsStaffFeignClient.validateCode(code, id);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("listStaff")
    public Result<?> listStaff(String tenantCode,
                               @RequestParam(name = "staffIds", required = false) List<String> staffIds,
                               @RequestParam(name = "staffCodes", required = false) List<String> staffCodes,
                               @RequestParam(name = "staffNames", required = false) List<String> staffNames,
                               String containsManager, String hasUser) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            Result<?> result = umsStaffFeignClient.listStaff(tenantId, tenantCode, staffIds, staffCodes, staffNames,
                    containsManager, hasUser);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("loadTreeByOrgId")
    public Result<?> loadTreeByOrgId(String tenantCode, String orgId) {
        try {
            // 获取当前用户租户Id
            String tenantId = getUserInfo().getTenantId();
            Result<?> result = umsStaffFeignClient.loadTreeByOrgId(tenantId, tenantCode, orgId);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("listStaffByUserId")
    public Result<?> listStaffByUserId(@RequestParam(name = "userIds", required = false) List<String> userIds) {
        try {
            Result<?> result = umsStaffFeignClient.listStaffByUserId(userIds);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("listStaffByOrgId")
    public Result<?> listStaffByOrgId(@RequestParam(name = "orgIds", required = false) List<String> orgIds) {
        try {
            Result<?> result = umsStaffFeignClient.listStaffByOrgId(orgIds);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @GetMapping("loadStaffTreeByPermission")
    public Result<?> loadStaffTreeByPermission(String isControlPermission) {
        try {
            String userId = getUserInfo().getUserId();
            Result<?> result = umsStaffFeignClient.loadStaffTreeByPermission(userId, isControlPermission);
            return result;
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
