/*
 * Per-tenant version of the division tree row, stored in ums_division_tenant: the same
 * abbreviation, level, mapType and three coordinate columns as the template entity, plus a
 * tenantId that scopes each row to one tenant.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 租户行政区划
 */
@Entity
@Table(name = "ums_division_tenant")
@SuppressWarnings("serial")
public class DivisionTenant extends BaseTreeNode {

	/** 表名 */
	public static final String TABLE_NAME = "ums_division_tenant";

	/** 租户ID */
	@Column
	private String tenantId;

	/** 简称 */
	@Column
	private String abbr;

	/** 级别 */
	@Column
	private Integer level;

	/** 原坐标的坐标系：0 WGS84, 1 GCJ02, 2 BD09 */
	@Column
	private Integer mapType;

	/** 世界坐标系坐标 */
	@Column(columnDefinition = "text")
	private String wgsCoor;

	/** 国测局坐标 */
	@Column(columnDefinition = "text")
	private String gcjCoor;

	/** 百度地图坐标 */
	@Column(columnDefinition = "text")
	private String bdCoor;

	/**
	 * tenantId is a plain string column with no JPA relationship, so only the code that sets it
	 * keeps the link to a tenant row.
	 */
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

	/**
	 * Each coordinate setter writes only its own column; none of them recomputes the other two
	 * from it.
	 */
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
}
