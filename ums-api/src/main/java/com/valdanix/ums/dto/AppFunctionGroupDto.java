/*
 * Holds one node of an application's function-group tree; parentId comes from the base class, and
 * parentName is display text that nothing here keeps in step with it.
 */
package com.valdanix.ums.dto;

/**
 * 功能组
 */
public class AppFunctionGroupDto extends BaseTreeNodeDto {

	private String appId; //应用ID

	private String parentName; //上级功能组名称

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
}
