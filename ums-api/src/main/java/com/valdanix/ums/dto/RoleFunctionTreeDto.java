/*
 * Has exactly the same fields as AppRoleFunctionTreeDto, so one can be copied to the other by
 * property name.
 */
package com.valdanix.ums.dto;

/**
 * 应用下角色功能树节点：应用、功能组、功能平铺在一起，checked 为 "1" 表示角色已有该功能
 */
public class RoleFunctionTreeDto extends BaseTreeNodeDto {

	/**
	 * This is kept as a String; compare with "1".equals(checked) so that null or other values read
	 * as unchecked.
	 */
	private String checked; //是否选中

	private String functionGroupId; //功能组ID

	private String appId; //应用ID

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public String getFunctionGroupId() {
		return functionGroupId;
	}

	public void setFunctionGroupId(String functionGroupId) {
		this.functionGroupId = functionGroupId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
