/*
 * Serves as the fallback bean for the staff Feign client. Each of its eleven methods returns null
 * and makes no remote call. So when "ums" is down or a call fails, callers of IUmsStaffFeignClient
 * get null instead of a Result, and they must check for it before reading a status or payload.
 */
package com.valdanix.ums.ui.service.staff;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.StaffDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Registered as a Spring bean so the Feign client factory can find it by the class named in the
 * fallback attribute.
 */
@Component
public class UmsStaffFallCallback implements IUmsStaffFeignClient {

    @Override
    public Result<?> findPage(@RequestParam("tenantId") String tenantId, @RequestParam("staffName") String staffName, @RequestParam("code") String code, @RequestParam("credentialNum") String credentialNum, @RequestParam("socialSecurityNo") String socialSecurityNo, @RequestParam("orgId") String orgId, @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize) {
        // Stands in for the paged staff search, returning null rather than an empty page.
        return null;
    }

    @Override
    public Result<String> addStaff(@RequestBody StaffDto dto) {
        return null;
    }

    @Override
    public Result<StaffDto> findStaffById(@RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<StaffDto> updateStaff(@RequestBody StaffDto dto) {
        return null;
    }

    /**
     * The batch-delete fallback returns null, so callers cannot tell which ids, if any, were
     * deleted.
     */
    @Override
    public Result<List<String>>  deletesStaff(@RequestBody List<String> ids){
        return null;
    }

    @Override
    public Result<Boolean> validateCode(@RequestParam("code") String code, @RequestParam("id")String id) {
        return null;
    }

    /**
     * Returns null for the filtered staff listing no matter which tenant, id, code or name filters
     * were passed.
     */
    @Override
    public Result<?> listStaff(@RequestParam("tenantId")String tenantId,
                                                 @RequestParam("tenantCode") String tenantCode,
                                                 @RequestParam("staffIds") List<String> staffIds,
                                                 @RequestParam("staffCodes") List<String> staffCodes,
                                                 @RequestParam("staffNames") List<String> staffNames,
                                                 @RequestParam("containsManager")String containsManager,
                                                 @RequestParam("hasUser")String hasUser) {
        return null;
    }

    @Override
    public Result<?> loadTreeByOrgId(@RequestParam("tenantId")String tenantId,
                                                       @RequestParam("tenantCode")String tenantCode,
                                                       @RequestParam("orgId") String orgId) {
        return null;
    }

    @Override
    public Result<?> listStaffByUserId(@RequestParam("userIds") List<String> userIds) {
        return null;
    }

    @Override
    public Result<?> listStaffByOrgId(@RequestParam("orgIds") List<String> orgIds) {
        return null;
    }

    @Override
    public Result<?> loadStaffTreeByPermission(@RequestParam("userId") String userId, @RequestParam("isControlPermission")String isControlPermission) {
        // Returns null for the permission-based staff tree.
        return null;
    }
}
