/*
 * Adds work element filters to the export settings inherited from ExportDto: tenant, name, code,
 * organisation and element type, plus paging for exporting a single page. Every field is an
 * independent getter/setter pair.
 */
package com.valdanix.ums.dto;

/**
 * 图元导出条件：不导出全部时按名称、编号、机构、类型查询当前页
 */
public class WorkElementExportDto extends ExportDto {

	private String tenantId; //租户id

	private String name; //图元名称

	private String code; //图元编号

	private String orgId; //所属机构id

	private String workElementTypeId; //图元类型id

	/**
	 * Paging values are Integer, so either can be null when the caller wants everything rather
	 * than one page.
	 */
	private Integer pageIndex; //当前页

	private Integer pageSize; //每页条数

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getWorkElementTypeId() {
		return workElementTypeId;
	}

	public void setWorkElementTypeId(String workElementTypeId) {
		this.workElementTypeId = workElementTypeId;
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
