/*
 * Maps one row of ums_tenant_org, an organisation in a tenant's tree built on BaseTreeNode, with
 * contact person, phone, email and address. tenantId is a plain string, so nothing here checks
 * that an org and its neighbouring nodes belong to the same tenant.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 租户机构
 */
@Entity
@Table(name = "ums_tenant_org")
@SuppressWarnings("serial")
public class TenantOrg extends BaseTreeNode {

	/** 表名 */
	public static final String TABLE_NAME = "ums_tenant_org";

	/** 租户ID */
	@Column
	private String tenantId;

	/** 联系人 */
	@Column
	private String contact;

	/** 联系电话 */
	@Column
	private String phone;

	/** 邮箱 */
	@Column
	private String email;

	/** 地址 */
	@Column
	private String address;

	/**
	 * Each contact field is optional text with no format check.
	 */
	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
