/*
 * Maps one row of ums_param_type_template, a parameter type template that names its parameter
 * group through the plain groupId string column, with no JPA relationship.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 参数类型模板
 */
@Entity
@Table(name = "ums_param_type_template")
@SuppressWarnings("serial")
public class ParamTypeTemplate extends BaseEntity {

	/** 表名 */
	public static final String TABLE_NAME = "ums_param_type_template";

	/** 参数组ID */
	@Column
	private String groupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
