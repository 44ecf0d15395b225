/*
 * Export filter for staff. It extends ExportDto with tenant, name, code, credential,
 * social-security and org criteria, plus a page position.
 */
package com.valdanix.ums.dto;

/**
 * 人员导出条件：不导出全部时按姓名、编号、证件号、社保号、机构查询当前页
 */
public class StaffExportDto extends ExportDto {

	/**
	 * Each criterion is a nullable String, and an unset criterion stays null rather than empty.
	 */
	private String tenantId; //租户id

	private String staffName; //人员姓名

	private String code; //人员编号

	private String credentialNum; //证件号码

	private String socialSecurityNo; //社保号

	private String orgId; //所属机构id

	/**
	 * pageIndex and pageSize are boxed Integers that may be null. No default or range is set here,
	 * so the code that reads them decides whether the index starts at 0 or 1.
	 */
	private Integer pageIndex; //当前页

	private Integer pageSize; //每页条数

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCredentialNum() {
		return credentialNum;
	}

	public void setCredentialNum(String credentialNum) {
		this.credentialNum = credentialNum;
	}

	public String getSocialSecurityNo() {
		return socialSecurityNo;
	}

	public void setSocialSecurityNo(String socialSecurityNo) {
		this.socialSecurityNo = socialSecurityNo;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public Integer getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
