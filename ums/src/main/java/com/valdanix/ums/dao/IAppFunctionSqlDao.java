/*
 * Declares DTO read queries by user, system code, role, or ids and codes; it extends no repository
 * type, so Spring Data derives no queries from its method names.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.dto.AppFunctionDto;

import java.util.List;

public interface IAppFunctionSqlDao {
    List<String>  getAllFunctions(String userId);
    List<String>  getFunctionByCode(String userId,String functionCode);
    List<AppFunctionDto> listFunctionByUserIdAndSystem(String systemCode,String userId);
    List<AppFunctionDto> getFunctions(List<String> ids,List<String> codes);
    List<AppFunctionDto> getFunctionsByRoleId(String roleId);
}
