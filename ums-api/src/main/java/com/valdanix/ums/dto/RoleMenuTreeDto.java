/*
 * Holds a menu tree node with a String checked flag and the menu's uri; the tree links come from
 * BaseTreeNodeDto.
 */
package com.valdanix.ums.dto;

/**
 * 角色菜单树节点，checked 为 "1" 表示角色已有该菜单
 */
public class RoleMenuTreeDto extends BaseTreeNodeDto {

	private String checked; //是否选中

	private String uri; //菜单地址

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
