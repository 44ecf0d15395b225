/*
 * Mutable planar point in metres, produced by the Gauss projection and read by the polygon and
 * polyline algorithms.
 */
package com.valdanix.ums.gps;

/**
 * 高斯投影平面上的点（米），x 为横坐标（东向），y 为纵坐标（北向）
 */
public class APoint {

	private double x;

	private double y;

	public APoint() {
	}

	public APoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}
}
