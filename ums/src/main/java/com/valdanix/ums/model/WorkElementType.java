/*
 * Maps one row of ums_work_element_type, a category of work element owned by a tenant and an org;
 * the shape column holds a key as plain text, which this class does not check.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 图元类型
 */
@Entity
@Table(name = "ums_work_element_type")
@SuppressWarnings("serial")
public class WorkElementType extends BaseEntity {

	/** 表名 */
	public static final String TABLE_NAME = "ums_work_element_type";

	/** 租户ID */
	@Column
	private String tenantId;

	/** 形状，ShapeTypeEnum 的 key */
	@Column
	private String shape;

	/** 所属机构ID */
	@Column
	private String orgId;

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getShape() {
		return shape;
	}

	public void setShape(String shape) {
		this.shape = shape;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
