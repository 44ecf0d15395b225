/*
 * Ordered vertex list for ray casting. The getter returns the live list, so callers add points to
 * it directly.
 */
package com.valdanix.ums.gps;

import java.util.ArrayList;
import java.util.List;

/**
 * 多边形，顶点按顺序排列
 */
public class Polygon {

	private List<APoint> allPoint = new ArrayList<>();

	public List<APoint> getAllPoint() {
		return allPoint;
	}

	public void setAllPoint(List<APoint> allPoint) {
		this.allPoint = allPoint;
	}
}
