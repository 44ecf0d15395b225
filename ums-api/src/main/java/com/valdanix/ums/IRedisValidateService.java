package com.valdanix.ums;

/**
 * 服务内部来使用数据校验
 *
 */
public interface IRedisValidateService {

	/**
	 * 判断用户是否拥有该功能权限
	 * @return
	 */
	public boolean hasFunction(String userId, String funCode);
	
	/**
	 * 递归获取菜单JSON串
	 * @param userId
	 * @param appCode
	 * @return
	 */
	public String getBsMenuJson(String userId,String appCode);
	
}
