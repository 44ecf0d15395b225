/*
 * Declares a TenantOrgDto list for a tenant, filtered by ids, codes, names and a node code.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.dto.TenantOrgDto;

import java.util.List;

public interface ITenantOrgSqlDao {
    List<TenantOrgDto> listOrg(String tenantId, String tenantCode,List<String> orgIds,List<String> codes,List<String> names,String nodeCode);
}
