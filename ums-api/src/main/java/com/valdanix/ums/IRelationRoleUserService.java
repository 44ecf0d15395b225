package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleUserDto;

/**
 * Both results are untyped (Result<?>), so callers must cast the payload.
 */
public interface IRelationRoleUserService {

	/**
	 * 用户关联角色
	 * @param userId
	 * @return
	 */
	public Result<?> findRelationByUserId(String userId);

	/**
	 * 用户保存关联角色
	 * @param dto
	 * @return
	 */
	public Result<?> saveRelationRoleUser(RelationRoleUserDto dto);
}
