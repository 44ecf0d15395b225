/*
 * Join row in ums_relation_role_user assigning a role to a user through two plain id columns; a
 * user with several roles has several rows, and this class adds no uniqueness check.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 角色和用户关系
 */
@Entity
@Table(name = "ums_relation_role_user")
@SuppressWarnings("serial")
public class RelationRoleUser extends BaseEntity {

	/** 表名*/
	public static final String TABLE_NAME = "ums_relation_role_user";

	/** 角色ID */
	@Column
	private String roleId;

	/** 用户ID */
	@Column
	private String userId;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
