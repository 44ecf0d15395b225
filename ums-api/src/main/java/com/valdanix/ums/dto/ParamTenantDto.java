/*
 * Holds a tenant-level parameter. It shares typeId with ParamTemplateDto and adds the tenant id
 * plus the type and tenant codes, which are stored beside their ids and not derived from them
 * here.
 */
package com.valdanix.ums.dto;

/**
 * 租户参数
 */
public class ParamTenantDto extends BaseEntityDto {

	private String tenantId; //租户id

	private String typeId; //参数类型id

	private String typeCode; //参数类型编码

	private String tenantCode; //租户编码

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

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
