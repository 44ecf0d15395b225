/*
 * Declares DivisionTenantDto reads: a list filtered by tenant, ids, level, names and node code,
 * and one parent's children in a tenant.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.dto.DivisionTenantDto;

import java.util.List;

public interface IDivisionTenantSqlDao {
    List<DivisionTenantDto> listDivision(String tenantId, String tenantCode, List<String> divisionId, String level,List<String> names,String nodeCode);
    List<DivisionTenantDto> findByParentId(String tenantId,String parentId);
}
