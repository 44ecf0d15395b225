/*
 * Classifies a planar point against a polygon by casting a horizontal ray and counting edge
 * crossings. The result is the name of a ReturnValue constant, not the enum itself, and the
 * boundary test takes priority.
 */
package com.valdanix.ums.gps;

import java.util.List;

/**
 * 点与多边形的关系
 */
public class AlgorithmForPolygon {

	/**
	 * 射线法判断点与多边形的关系
	 *
	 * @return ReturnValue 的名称：in 在内部，out 在外部，at 在边上
	 */
	public String ptAndPoly(Polygon polygon, APoint point) {
		List<APoint> points = polygon.getAllPoint();
		double px = point.getX();
		double py = point.getY();
		boolean inside = false;
		// j trails i by one and starts at the last vertex, so the closing edge from last to first
		// is also tested. An empty polygon skips the loop and gives out.
		for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
			APoint a = points.get(i);
			APoint b = points.get(j);
			// Checking the boundary first keeps points that lie exactly on an edge from being
			// counted by the crossing test.
			if (onSegment(point, a, b)) {
				return ReturnValue.at.toString();
			}
			// 向右的水平射线与边相交一次，内外翻转一次
			if ((a.getY() > py) != (b.getY() > py)) {
				// The strict inequality above skips horizontal edges, so this division is never by
				// zero. Example: square (0,0),(10,0),(10,10),(0,10) with point (5,5); the
				// crossings are x=10 (flips) and x=0 (not right of 5), so the result is in.
				double x = a.getX() + (py - a.getY()) * (b.getX() - a.getX()) / (b.getY() - a.getY());
				if (x > px) {
					inside = !inside;
				}
			}
		}
		return inside ? ReturnValue.in.toString() : ReturnValue.out.toString();
	}

	/**
	 * 点是否在线段上
	 */
	private boolean onSegment(APoint p, APoint a, APoint b) {
		// A cross product below 1e-9 means p is collinear with a and b. The bounding-box check
		// then limits it to the segment.
		double cross = (b.getX() - a.getX()) * (p.getY() - a.getY()) - (b.getY() - a.getY()) * (p.getX() - a.getX());
		if (Math.abs(cross) > 1e-9) {
			return false;
		}
		return p.getX() >= Math.min(a.getX(), b.getX()) && p.getX() <= Math.max(a.getX(), b.getX())
				&& p.getY() >= Math.min(a.getY(), b.getY()) && p.getY() <= Math.max(a.getY(), b.getY());
	}
}
