/*
 * Holds a tenant-owned copy of a division node: the same fields as DivisionTemplateDto, plus
 * tenantId, which ties each copied node to one tenant.
 */
package com.valdanix.ums.dto;

/**
 * 租户行政区划：由行政区划模板拷贝而来，按租户保存
 */
public class DivisionTenantDto extends BaseTreeNodeDto {

	/**
	 * DivisionTemplateDto has no such field, so a name-based copy from a template leaves this null
	 * until it is set separately.
	 */
	private String tenantId; //租户id

	private String abbr; //简称

	private Integer level; //级别

	private Integer mapType; //原坐标的坐标系：0 WGS84, 1 GCJ02, 2 BD09

	/**
	 * This is the raw sequence as entered; the three converted strings below are stored
	 * separately, and nothing here recomputes them when this changes.
	 */
	private String lonLatStr; //原坐标序列

	private String wgsCoor; //世界坐标系坐标

	private String gcjCoor; //国测局坐标

	private String bdCoor; //百度地图坐标

	private String parentName; //父节点名称

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getAbbr() {
		return abbr;
	}

	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getMapType() {
		return mapType;
	}

	public void setMapType(Integer mapType) {
		this.mapType = mapType;
	}

	public String getLonLatStr() {
		return lonLatStr;
	}

	public void setLonLatStr(String lonLatStr) {
		this.lonLatStr = lonLatStr;
	}

	public String getWgsCoor() {
		return wgsCoor;
	}

	public void setWgsCoor(String wgsCoor) {
		this.wgsCoor = wgsCoor;
	}

	public String getGcjCoor() {
		return gcjCoor;
	}

	public void setGcjCoor(String gcjCoor) {
		this.gcjCoor = gcjCoor;
	}

	public String getBdCoor() {
		return bdCoor;
	}

	public void setBdCoor(String bdCoor) {
		this.bdCoor = bdCoor;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
}
