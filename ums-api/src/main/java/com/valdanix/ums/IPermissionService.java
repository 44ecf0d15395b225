package com.valdanix.ums;

import com.valdanix.dto.Result;

/**
 * The result is untyped (Result<?>), so callers must cast the payload.
 */
public interface IPermissionService {

	/**
	 * 判断用户是否有权限进行某个操作
	 * @param userId
	 * @param permissionCode
	 * @return
	 */
	public Result<?> hasPermission(String userId,String permissionCode);
	
}
