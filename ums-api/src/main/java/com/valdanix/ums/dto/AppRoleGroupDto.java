/*
 * Holds a role-group tree node scoped to one application through appId; the tree links come from
 * BaseTreeNodeDto.
 */
package com.valdanix.ums.dto;

/**
 * 角色组
 */
public class AppRoleGroupDto extends BaseTreeNodeDto {

	private String appId; //应用ID

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
