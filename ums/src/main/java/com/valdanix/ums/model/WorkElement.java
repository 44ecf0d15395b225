/*
 * Maps one row of ums_work_element: a map feature owned by a tenant, typed by a work element type,
 * and attached to an org, a division and a user. It holds a colour, a radius in metres, a length,
 * an area, and its geometry stored once for each coordinate system. getTransferPoints picks the
 * stored string for a requested system and parses it into points through CoordinateConversion.
 */
package com.valdanix.ums.model;

import com.valdanix.ums.gps.BasePoint;
import com.valdanix.ums.gps.CoordinateConversion;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 图元
 */
@Entity
@Table(name = "ums_work_element")
@SuppressWarnings("serial")
public class WorkElement extends BaseEntity {

	/** 表名 */
	public static final String TABLE_NAME = "ums_work_element";

	/** 租户ID */
	@Column
	private String tenantId;

	/** 图元类型ID */
	@Column
	private String workElementTypeId;

	/** 所属机构ID */
	@Column
	private String orgId;

	/** 所属行政区划ID */
	@Column
	private String divisionId;

	/** 用户ID */
	@Column
	private String userId;

	/** 颜色 */
	@Column
	private String color;

	/** 半径（米） */
	@Column
	private Double radius;

	/** 长度 */
	@Column
	private Double length;

	/** 面积 */
	@Column
	private Double area;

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

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getWorkElementTypeId() {
		return workElementTypeId;
	}

	public void setWorkElementTypeId(String workElementTypeId) {
		this.workElementTypeId = workElementTypeId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getDivisionId() {
		return divisionId;
	}

	public void setDivisionId(String divisionId) {
		this.divisionId = divisionId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * radius, length and area are stored values only; this class never derives them from the
	 * coordinates, so they can drift from the geometry.
	 */
	public Double getRadius() {
		return radius;
	}

	public void setRadius(Double radius) {
		this.radius = radius;
	}

	public Double getLength() {
		return length;
	}

	public void setLength(Double length) {
		this.length = length;
	}

	public Double getArea() {
		return area;
	}

	public void setArea(Double area) {
		this.area = area;
	}

	public Integer getMapType() {
		return mapType;
	}

	public void setMapType(Integer mapType) {
		this.mapType = mapType;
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

	/**
	 * 取与 mapType（0 WGS84，1 GCJ02，2 BD09）同一坐标系下的图元坐标点，其余取值按 WGS84；
	 * 坐标串为 "经度,纬度;经度,纬度"，没有坐标时为空列表
	 */
	public List<BasePoint> getTransferPoints(String mapType) {
		// The String parameter shadows the entity's Integer mapType field; the column chosen
		// depends only on the argument, never on the stored source system.
		String coor;
		// Both tests use equals on the constants, so a null or unrecognised argument matches
		// neither branch and falls through to the WGS84 column.
		if (CoordinateConversion.MAP_TYPE_GCJ02.equals(mapType)) {
			coor = gcjCoor;
		} else if (CoordinateConversion.MAP_TYPE_BD09.equals(mapType)) {
			coor = bdCoor;
		} else {
			coor = wgsCoor;
		}
		// No conversion happens here: if the requested column is empty while another column is
		// filled, the result is empty rather than converted from the other column.
		return CoordinateConversion.toPoints(coor);
	}
}
