/*
 * Carries one tenant's details on the base entity fields: contact data, the chosen division by id
 * and name, a map position in three coordinate systems, and an admin account used when the tenant
 * is created.
 */
package com.valdanix.ums.dto;

/**
 * 租户：域名、联系方式、行政区划与坐标，新增时可带管理员账号
 */
public class TenantDto extends BaseEntityDto {

	private String domain; //域名

	private String contact; //联系人

	private String phone; //联系电话

	private String email; //邮箱

	/**
	 * divisionName sits beside divisionId as separate text; nothing here looks one up from the
	 * other.
	 */
	private String divisionId; //行政区划id

	private String divisionName; //行政区划名称

	/**
	 * Unlike the division DTOs, there is no raw lonLatStr here; mapType is kept with only the
	 * three converted strings.
	 */
	private Integer mapType; //原坐标的坐标系：0 WGS84, 1 GCJ02, 2 BD09

	private String wgsCoor; //世界坐标系坐标

	private String gcjCoor; //国测局坐标

	private String bdCoor; //百度地图坐标

	/**
	 * userName and password travel in the same object as the tenant data, so any code that returns
	 * or logs a whole TenantDto also carries them.
	 */
	private String userName; //管理员账号

	private String password; //管理员密码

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

	public String getDivisionId() {
		return divisionId;
	}

	public void setDivisionId(String divisionId) {
		this.divisionId = divisionId;
	}

	public String getDivisionName() {
		return divisionName;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
