/*
 * Holds a role-to-menu relation with both a single menuId for one row and a menuIds array for a
 * whole save.
 */
package com.valdanix.ums.dto;

/**
 * 角色和菜单关系
 */
public class RelationRoleMenuDto extends BaseEntityDto {

	private String roleId; //角色ID

	private String menuId; //菜单ID

	/**
	 * The array is stored by reference, not copied.
	 */
	private String[] menuIds; //保存时角色的全部菜单ID

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String[] getMenuIds() {
		return menuIds;
	}

	public void setMenuIds(String[] menuIds) {
		this.menuIds = menuIds;
	}
}
