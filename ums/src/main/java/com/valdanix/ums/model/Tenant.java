/*
 * Maps one row of ums_tenant: a tenant's domain, contact details, the administrative division it
 * belongs to, and a location in up to three coordinate systems, with mapType naming the system the
 * coordinates were first supplied in.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 租户
 */
@Entity
@Table(name = "ums_tenant")
@SuppressWarnings("serial")
public class Tenant extends BaseEntity {

	/** 表名 */
	public static final String TABLE_NAME = "ums_tenant";

	/** 域名 */
	@Column
	private String domain;

	/** 联系人 */
	@Column
	private String contact;

	/** 联系电话 */
	@Column
	private String phone;

	/** 邮箱 */
	@Column
	private String email;

	/** 行政区划ID */
	@Column
	private String divisionId;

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

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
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

	/**
	 * divisionId is a plain string; this mapping does not say whether it names a template division
	 * row or a tenant division row.
	 */
	public String getDivisionId() {
		return divisionId;
	}

	public void setDivisionId(String divisionId) {
		this.divisionId = divisionId;
	}

	public Integer getMapType() {
		return mapType;
	}

	public void setMapType(Integer mapType) {
		this.mapType = mapType;
	}

	/**
	 * The three coordinate setters are independent: storing a WGS84 string leaves the GCJ-02 and
	 * BD-09 columns unchanged, so a caller that converts coordinates must set every column it
	 * needs.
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
