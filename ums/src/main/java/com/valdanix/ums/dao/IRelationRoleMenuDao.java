/*
 * Declares role-menu reads: link DTOs per role, a menu tree for one app and role, and
 * app-role-menu trees for a user within a tenant.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.dto.AppRoleMenuTreeDto;
import com.valdanix.ums.dto.RelationRoleMenuDto;
import com.valdanix.ums.dto.RoleMenuTreeDto;

import java.util.List;

public interface IRelationRoleMenuDao {
    List<RelationRoleMenuDto> findByApp(String roleId);
    List<RoleMenuTreeDto> findByAppAndRole(String appId, String roleId);
    List<AppRoleMenuTreeDto> findAppRoleMenu(String userId, String tenantId);

}
