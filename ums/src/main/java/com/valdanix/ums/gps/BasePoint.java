/*
 * Holds a longitude and latitude pair in degrees as boxed Doubles, so either can be null. The
 * conversion methods unbox them and throw NullPointerException on null.
 */
package com.valdanix.ums.gps;

/**
 * 经纬度点（度）
 */
public class BasePoint {

	private Double longitude;//经度

	private Double latitude;//纬度

	public BasePoint() {
	}

	public BasePoint(Double longitude, Double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
}
