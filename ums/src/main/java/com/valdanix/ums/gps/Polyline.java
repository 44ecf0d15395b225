/*
 * Ordered point list where each neighbouring pair forms a segment. The getter returns the live
 * list for direct filling.
 */
package com.valdanix.ums.gps;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线，相邻两点构成一段
 */
public class Polyline {

	private List<APoint> allPoint = new ArrayList<>();

	public List<APoint> getAllPoint() {
		return allPoint;
	}

	public void setAllPoint(List<APoint> allPoint) {
		this.allPoint = allPoint;
	}
}
