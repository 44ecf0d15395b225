/*
 * A JPA entity stored in ums_app_role_group that extends BaseTreeNode and adds only the id of the
 * app the role group belongs to.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 角色组
 * 
 * 
 */
@Entity
@Table(name = "ums_app_role_group")
@SuppressWarnings("serial")
public class AppRoleGroup extends BaseTreeNode {
	
	/** 表名*/
	public static final String TABLE_NAME = "ums_app_role_group";
	
	/** 应用ID */
	@Column
	private String appId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	
}
