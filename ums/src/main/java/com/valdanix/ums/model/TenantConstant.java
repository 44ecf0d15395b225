/*
 * Maps one row of ums_tenant_constant, one string value per row scoped to a tenant by tenantId;
 * the value is kept as raw text, so the reader must parse any numeric or structured meaning.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 租户常量
 */
@Entity
@Table(name = "ums_tenant_constant")
@SuppressWarnings("serial")
public class TenantConstant extends BaseEntity {

	/** 表名 */
	public static final String TABLE_NAME = "ums_tenant_constant";

	/** 租户ID */
	@Column
	private String tenantId;

	/** 常量值 */
	@Column
	private String value;

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
