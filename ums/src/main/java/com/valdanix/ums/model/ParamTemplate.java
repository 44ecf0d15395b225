/*
 * Maps one row of ums_param_template, a parameter template linked to its parameter type only
 * through the plain typeId string, with no JPA relationship.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 参数模板
 */
@Entity
@Table(name = "ums_param_template")
@SuppressWarnings("serial")
public class ParamTemplate extends BaseEntity {

	/** 表名 */
	public static final String TABLE_NAME = "ums_param_template";

	/** 参数类型ID */
	@Column
	private String typeId;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
