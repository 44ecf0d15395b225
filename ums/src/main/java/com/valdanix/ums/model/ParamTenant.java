/*
 * Maps one row of ums_param_tenant, a tenant's own parameter; tenantId and typeId are plain string
 * columns, so the link to a tenant and to a parameter type depends on whoever sets them, not on a
 * JPA relationship.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 租户参数
 */
@Entity
@Table(name = "ums_param_tenant")
@SuppressWarnings("serial")
public class ParamTenant extends BaseEntity {

	/** 表名 */
	public static final String TABLE_NAME = "ums_param_tenant";

	/** 租户ID */
	@Column
	private String tenantId;

	/** 参数类型ID */
	@Column
	private String typeId;

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
