package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleFunctionDto;

import java.util.List;

/**
 * Both methods wrap a list of relations. Saving takes a single dto but returns a list.
 */
public interface IRelationRoleFunctionService {
	
	/**
	 * 查询角色功能组/功能关联信息
	 * @param roleId
	 * @param functionId
	 * @return
	 */
	public Result<List<RelationRoleFunctionDto>> findByRoleIdAndFunctionId(String roleId, String functionId);

	/**
	 * 角色功能组保存关联资源
	 * @param dto
	 * @return
	 */
	public Result<List<RelationRoleFunctionDto>> saveRelationRoleFunction(RelationRoleFunctionDto dto);
	
}
