/*
 * Holds an application role on the base entity fields, tied to one app and one role group;
 * groupName is display text beside groupId and is not derived from it here.
 */
package com.valdanix.ums.dto;

/**
 * 应用角色
 */
public class AppRoleDto extends BaseEntityDto {

	private String appId; //应用ID

	private String groupId; //角色组ID

	private String groupName; //角色组名称

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
