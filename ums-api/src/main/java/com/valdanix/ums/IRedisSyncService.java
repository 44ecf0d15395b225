package com.valdanix.ums;

/**
 * 通过接口方法
 * 触发数据同步
 *
 */
public interface IRedisSyncService {

	/**
	 * 同步用户菜单信息
	 */
	public void syncUserMenu();
	
	/**
	 * 同步用户功能信息
	 */
	public void syncUserFunction();
}
