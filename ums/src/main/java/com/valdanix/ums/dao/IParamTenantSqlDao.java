/*
 * Declares ParamTenantDto reads for one tenant: parameters by ids and codes, and parameter values
 * filtered by type id or code, parameter codes and names.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.dto.ParamTenantDto;

import java.util.List;

public interface IParamTenantSqlDao {
    List<ParamTenantDto> listTenantParams(String tenantId, String tenantCode, List<String> ids,List<String> codes) ;
    List<ParamTenantDto> listTenantParamValues(String tenantId,String tenantCode, String paramTypeId,String paramTypeCode, List<String> paramCodes,List<String> paramNames) ;
}
