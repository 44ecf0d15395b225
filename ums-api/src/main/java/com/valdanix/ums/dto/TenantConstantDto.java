/*
 * Holds a tenant-scoped constant: the inherited name and code label it, and value holds its
 * content as a String that nothing here parses.
 */
package com.valdanix.ums.dto;

/**
 * 租户常量：名称、编码与值
 */
public class TenantConstantDto extends BaseEntityDto {

	private String tenantId; //租户id

	private String value; //常量值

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
