/*
 * Describes a work element type by tenant, shape key and owning organisation, with the
 * organisation name carried beside its id.
 */
package com.valdanix.ums.dto;

/**
 * 图元类型：形状（ShapeTypeEnum 的 key）与所属机构
 */
public class WorkElementTypeDto extends BaseEntityDto {

	private String tenantId; //租户id

	/**
	 * Stored as a plain String; this class does not check it against ShapeTypeEnum.
	 */
	private String shape; //形状

	private String orgId; //所属机构id

	private String orgName; //所属机构名称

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

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
