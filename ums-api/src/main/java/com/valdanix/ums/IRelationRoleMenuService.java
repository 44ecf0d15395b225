/*
 * Declares one operation: saving a role-menu relation DTO, answered with a Result holding a list
 * of such DTOs.
 */
package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleMenuDto;

import java.util.List;

public interface IRelationRoleMenuService {
	
	/**
	 * 角色保存关联资源
	 * @param dto
	 * @return
	 */
	public Result<List<RelationRoleMenuDto>> saveRelationRoleMenu(RelationRoleMenuDto dto);
	
}
