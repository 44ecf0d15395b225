/*
 * Holds one work element: its type, organisation, division and user ids, colour, size measures and
 * coordinate strings, with the type shape and the type, organisation and division names carried
 * beside the ids. All members are independent getter/setter pairs, so nothing here derives one
 * field from another or checks that fields agree. Fields inherited from BaseEntityDto complete the
 * record.
 */
package com.valdanix.ums.dto;

/**
 * 图元：类型、所属机构与区划、半径/长度/面积，以及三种坐标系下的坐标序列
 */
public class WorkElementDto extends BaseEntityDto {

	private String tenantId; //租户id

	private String workElementTypeId; //图元类型id

	private String orgId; //所属机构id

	private String divisionId; //所属行政区划id

	private String userId; //用户id

	private String color; //颜色

	/**
	 * Radius, length and area are boxed Doubles, so a measure that does not apply to the shape can
	 * stay null rather than 0.
	 */
	private Double radius; //半径（米）

	private Double length; //长度

	private Double area; //面积

	/**
	 * Kept as Integer so an unset system is null and cannot be mistaken for 0.
	 */
	private Integer mapType; //原坐标的坐标系：0 WGS84, 1 GCJ02, 2 BD09

	/**
	 * The raw sequence is read in the system named by mapType; this class keeps no link between it
	 * and the three converted strings below.
	 */
	private String lonLatStr; //原坐标序列

	/**
	 * The WGS, GCJ and BD strings are set separately, so whoever changes the coordinates must
	 * update all three to keep them in step.
	 */
	private String wgsCoor; //世界坐标系坐标

	private String gcjCoor; //国测局坐标

	private String bdCoor; //百度地图坐标

	/**
	 * Shape and the three name fields sit beside the ids; setting a name never changes the
	 * matching id, and the reverse holds too.
	 */
	private String shape; //图元类型的形状

	private String workElementTypeName; //图元类型名称

	private String orgName; //所属机构名称

	private String divisionName; //所属行政区划名称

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

	public String getShape() {
		return shape;
	}

	public void setShape(String shape) {
		this.shape = shape;
	}

	public String getWorkElementTypeName() {
		return workElementTypeName;
	}

	public void setWorkElementTypeName(String workElementTypeName) {
		this.workElementTypeName = workElementTypeName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getDivisionName() {
		return divisionName;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}
}
