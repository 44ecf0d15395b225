/*
 * JPA entity linking an application to a role group, with id, flags and timestamps inherited from
 * BaseEntity. TABLE_NAME repeats the @Table name and must be kept equal to it.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 应用角色
 */
@Entity
@Table(name = "ums_app_role")
@SuppressWarnings("serial")
public class AppRole extends BaseEntity {

	/** 表名*/
	public static final String TABLE_NAME = "ums_app_role";

	/** 应用ID */
	@Column
	private String appId;

	/** 角色组ID */
	@Column
	private String groupId;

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
}
