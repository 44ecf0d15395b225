/*
 * Declares a TenantConstantDto list filtered by tenant id or code and by constant codes.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.dto.TenantConstantDto;

import java.util.List;

public interface ITenantConstantSqlDao {
    List<TenantConstantDto> listConstant(String tenantId,String tenantCode, List<String> codes);
}
