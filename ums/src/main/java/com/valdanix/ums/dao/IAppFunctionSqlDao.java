package com.valdanix.ums.dao;

import com.valdanix.ums.dto.AppFunctionDto;

import java.util.List;

/**
 * Not a Spring Data repository, so every method here needs a hand-written implementation.
 */
public interface IAppFunctionSqlDao {
    List<String>  getAllFunctions(String appId);
    List<String>  getFunctionByCode(String tenantId,String code);
    List<AppFunctionDto> listFunctionByUserIdAndSystem(String userId,String system);
    List<AppFunctionDto> getFunctions(List<String> appIds,List<String> userIds);
    List<AppFunctionDto> getFunctionsByRoleId(String roleId);
}
