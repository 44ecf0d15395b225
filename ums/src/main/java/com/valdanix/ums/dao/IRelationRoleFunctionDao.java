/*
 * Declares role-function link reads: DTOs per role, and link entities by function or role; it
 * extends no repository type, so Spring Data derives nothing from these names.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.dto.RelationRoleFunctionDto;
import com.valdanix.ums.model.RelationRoleFunction;

import java.util.List;

public interface IRelationRoleFunctionDao {
    List<RelationRoleFunctionDto> findByApp(String roleId);
    List<RelationRoleFunction> findByFunctionId(String functionId);

    List<RelationRoleFunction> findByRoleId(String roleId);

}
