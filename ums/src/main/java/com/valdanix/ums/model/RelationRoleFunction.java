/*
 * Join row in ums_relation_role_function linking one role to one function by their id strings;
 * nothing in this class prevents two rows with the same roleId and functionId.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 角色和功能关系
 */
@Entity
@Table(name = "ums_relation_role_function")
@SuppressWarnings("serial")
public class RelationRoleFunction extends BaseEntity {

	/** 表名*/
	public static final String TABLE_NAME = "ums_relation_role_function";

	/** 角色ID */
	@Column
	private String roleId;

	/** 功能ID */
	@Column
	private String functionId;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}
}
