package com.valdanix.ums.enums;

/**
 * 用户数据权限范围，key 即用户 permissionScope 字段存的值
 */
public enum PermissionScopeEnum {
	ALL("all"),//全部
	NONE("none"),//无
	CUSTOM("custom"),//自定义（customScope 中的机构）
	SELF("self"),//本机构
	SELF_AND_DOWN("selfAndDown");//本机构及下级

	private final String key;

	private PermissionScopeEnum(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
