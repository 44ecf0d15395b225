/*
 * Holds a pair of converted coordinates. Both are boxed Doubles, so either may be null, and
 * unboxing a null into a double throws NullPointerException.
 */
package com.valdanix.ums.dto;

/**
 * 车辆位置：偏转后的经纬度
 */
public class Position {

	private Double longitudeDone; //偏转后经度

	private Double latitudeDone; //偏转后纬度

	public Double getLongitudeDone() {
		return longitudeDone;
	}

	public void setLongitudeDone(Double longitudeDone) {
		this.longitudeDone = longitudeDone;
	}

	public Double getLatitudeDone() {
		return latitudeDone;
	}

	public void setLatitudeDone(Double latitudeDone) {
		this.latitudeDone = latitudeDone;
	}
}
