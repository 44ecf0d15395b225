/*
 * Holds one node in a tenant's organization tree, with contact data, the parent's display name,
 * and a fullChecked flag for tree selection state.
 */
package com.valdanix.ums.dto;

/**
 * 租户机构：联系方式、地址与父机构名称
 */
public class TenantOrgDto extends BaseTreeNodeDto {

	private String tenantId; //租户id

	private String contact; //联系人

	private String phone; //联系电话

	private String email; //邮箱

	private String address; //地址

	/**
	 * This is display text only; the link to the parent is parentId from the base class.
	 */
	private String parentName; //父机构名称

	/**
	 * This starts as true for every new instance, so only nodes the caller explicitly marks end up
	 * false. setFullChecked(null) is accepted, and unboxing that null throws NullPointerException.
	 */
	private Boolean fullChecked = true; //树中是否全选：选中机构的上级为 false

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

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public Boolean getFullChecked() {
		return fullChecked;
	}

	public void setFullChecked(Boolean fullChecked) {
		this.fullChecked = fullChecked;
	}
}
