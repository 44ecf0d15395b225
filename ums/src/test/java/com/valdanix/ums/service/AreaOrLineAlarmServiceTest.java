/*
 * Checks the sign and size of the distance that overMeter returns for each element shape, using
 * WGS84 coordinates throughout. distance builds a WorkElementDto and a Position from plain values
 * and calls the service, so each assertion covers one shape, one point and one expected range.
 */
package com.valdanix.ums.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdanix.ums.IAreaOrLineAlarmService;
import com.valdanix.ums.UmsTestBase;
import com.valdanix.ums.dto.Position;
import com.valdanix.ums.dto.WorkElementDto;
import com.valdanix.ums.gps.CoordinateConversion;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class AreaOrLineAlarmServiceTest extends UmsTestBase {

	@Autowired
	private IAreaOrLineAlarmService alarmService;

	/** 面状图元内部为负、外部为正；圆为到圆心距离减半径；折线与点为非负距离 */
	@Test
	public void distanceSign() throws Exception {
		double[] inside = { 120.005, 30.005 }, outside = { 120.02, 30.005 };
		// Pairs of shape and coordinates. The rectangle is given by two opposite corners, which
		// make the same box as the polygon.
		String[] polygons = { "polygon", "120.0,30.0;120.01,30.0;120.01,30.01;120.0,30.01", "rectangle", "120.0,30.0;120.01,30.01" };
		for (int i = 0; i < polygons.length; i += 2) {
			assertTrue(polygons[i], distance(polygons[i], polygons[i + 1], null, inside) < 0);
			assertTrue(polygons[i], distance(polygons[i], polygons[i + 1], null, outside) > 0);
		}
		// The circle is centred on the inside point, so the distance is 0 − 100 = −100 metres.
		assertEquals(-100, distance("circle", "120.005,30.005", 100.0, inside), 1e-6);
		assertTrue(distance("circle", "120.005,30.005", 100.0, outside) > 0);
		// 0.0001° of latitude is about 11 metres, so the point just north of the line falls
		// between 0 and 20.
		double nearLine = distance("polyline", "120.0,30.005;120.01,30.005", null, new double[] { 120.005, 30.0051 });
		assertTrue(nearLine > 0 && nearLine < 20);
		// The outside point lies 0.01° of longitude past the line's east end, which is about 960 m
		// at latitude 30, so the distance exceeds 900.
		assertTrue(distance("polyline", "120.0,30.005;120.01,30.005", null, outside) > 900);
		assertEquals(0, distance("point", "120.005,30.005", null, inside), 1e-6);
		assertTrue(distance("point", "120.005,30.005", null, outside) > 900);
	}

	/**
	 * radius is used only by the circle case, and the other shapes pass null.
	 */
	private double distance(String shape, String wgsCoor, Double radius, double[] lonLat) throws Exception {
		WorkElementDto dto = new WorkElementDto();
		dto.setShape(shape);
		dto.setWgsCoor(wgsCoor);
		dto.setRadius(radius);
		Position position = new Position();
		position.setLongitudeDone(lonLat[0]);
		position.setLatitudeDone(lonLat[1]);
		return alarmService.overMeter(position, CoordinateConversion.MAP_TYPE_WGS84, dto);
	}
}
