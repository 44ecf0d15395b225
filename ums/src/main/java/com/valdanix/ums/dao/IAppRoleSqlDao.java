/*
 * Declares AppRoleDto reads by id, by app with id and code lists, and by user within an app.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.dto.AppRoleDto;

import java.util.List;

public interface IAppRoleSqlDao {
    AppRoleDto findOne(String id);
    List<AppRoleDto> listRole(String appId,String appCode,List<String> ids,List<String> codes);
    List<AppRoleDto> listRoleByUserId(String userId,String appId);
}
