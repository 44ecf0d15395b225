/*
 * Declares StaffDto reads: a tenant list filtered by ids, codes, names and two String flags, and
 * lists by user ids or by organisation ids.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.dto.StaffDto;

import java.util.List;

public interface IStaffSqlDao {
    List<StaffDto> listStaff(String tenantId, String tenantCode, List<String> staffIds, List<String> staffCodes, List<String> staffNames, String containsManager, String hasUser);
    List<StaffDto> listStaffByUserId(List<String> userIds);
    List<StaffDto> listStaffByOrgId(List<String> orgIds);
}
