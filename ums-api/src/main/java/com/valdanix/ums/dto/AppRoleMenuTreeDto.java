/*
 * Tree node for the menu tree of a role group within an application, adding a check state, the
 * role group id and the app id to the inherited tree-node fields.
 */
package com.valdanix.ums.dto;

public class AppRoleMenuTreeDto extends BaseTreeNodeDto {

	protected String checked;
	
	protected String roleGroupId;
	
	protected String appId;

	/**
	 * Check state is kept as a String, not a Boolean, and is returned exactly as it was set.
	 */
	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public String getRoleGroupId() {
		return roleGroupId;
	}

	public void setRoleGroupId(String roleGroupId) {
		this.roleGroupId = roleGroupId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	
}
