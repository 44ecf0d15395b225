package com.valdanix.ums.dao;

import com.valdanix.ums.dto.DivisionTenantDto;

import java.util.List;

/**
 * Hand-implemented queries, not backed by Spring Data method derivation.
 */
public interface IDivisionTenantSqlDao {
    List<DivisionTenantDto> listDivision(String tenantId, String name, List<String> ids, String parentId,List<String> codes,String type);
    List<DivisionTenantDto> findByParentId(String parentId,String tenantId);
}
