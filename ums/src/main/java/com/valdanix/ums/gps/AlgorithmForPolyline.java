/*
 * Measures the planar distance from a point to a polyline as the smallest distance to any of its
 * segments, using the shared Basic distance.
 */
package com.valdanix.ums.gps;

import java.util.List;

/**
 * 点与折线的关系
 */
public class AlgorithmForPolyline {

	/**
	 * 点到折线的最短距离（米），即到各线段距离的最小值
	 */
	public double getDistanceToLine(APoint point, Polyline polyline) {
		List<APoint> points = polyline.getAllPoint();
		// A single point is measured directly. An empty list skips the loop and returns
		// Double.MAX_VALUE.
		if (points.size() == 1) {
			return Basic.getDistance(point, points.get(0));
		}
		double min = Double.MAX_VALUE;
		for (int i = 1; i < points.size(); i++) {
			min = Math.min(min, getDistanceToSegment(point, points.get(i - 1), points.get(i)));
		}
		return min;
	}

	/**
	 * 点到线段的距离：垂足落在线段内取垂距，否则取到较近端点的距离
	 */
	private double getDistanceToSegment(APoint p, APoint a, APoint b) {
		double dx = b.getX() - a.getX();
		double dy = b.getY() - a.getY();
		double len2 = dx * dx + dy * dy;
		// A zero-length segment has no direction, so the distance to that one point is used.
		if (len2 == 0) {
			return Basic.getDistance(p, a);
		}
		double t = ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / len2;
		// t is the projection of p onto ab as a fraction of its length. Example: a=(0,0),
		// b=(10,0), p=(15,3) gives t=1.5, clamped to 1, so the distance is √34 ≈ 5.83.
		t = Math.max(0, Math.min(1, t));
		return Basic.getDistance(p, new APoint(a.getX() + t * dx, a.getY() + t * dy));
	}
}
