/*
 * Euclidean distance shared by the polyline distance code.
 */
package com.valdanix.ums.gps;

/**
 * 平面基础运算
 */
public class Basic {

	/**
	 * 两点间的平面距离（米）
	 */
	public static double getDistance(APoint a, APoint b) {
		double dx = a.getX() - b.getX();
		double dy = a.getY() - b.getY();
		return Math.sqrt(dx * dx + dy * dy);
	}
}
