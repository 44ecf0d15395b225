package com.valdanix.ums.dao;

import com.valdanix.ums.dto.ParamTenantDto;

import java.util.List;

/**
 * Plain interface whose queries are implemented by hand, not derived by Spring Data.
 */
public interface IParamTenantSqlDao {
    List<ParamTenantDto> listTenantParams(String typeId, String keyword, List<String> paramGroupIds,List<String> tenantIds) ;
    List<ParamTenantDto> listTenantParamValues(String tenantId,String orgId, String typeId,String paramType, List<String> paramGroupIds,List<String> paramIds) ;
}
