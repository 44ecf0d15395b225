/*
 * Join row in ums_relation_role_menu granting a menu to a role; both ends are plain id strings
 * with no JPA association or cascade, so this mapping does not remove these rows when a role or
 * menu is deleted.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 角色和菜单关系
 */
@Entity
@Table(name = "ums_relation_role_menu")
@SuppressWarnings("serial")
public class RelationRoleMenu extends BaseEntity {

	/** 表名*/
	public static final String TABLE_NAME = "ums_relation_role_menu";

	/** 角色ID */
	@Column
	private String roleId;

	/** 菜单ID */
	@Column
	private String menuId;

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
}
