/*
 * Tree node of a tenant's organisation structure, adding only the tenant id to BaseTreeNodeDto.
 */
package com.valdanix.ums.dto;

public class TenantOrgNodeDto extends BaseTreeNodeDto {

	protected String tenantId;

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
