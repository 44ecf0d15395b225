/*
 * Small helpers shared by services: a null check that throws with a given message, UUID keys, and
 * coorComplete. coorComplete reads a DTO through a Spring BeanWrapper and finds one given
 * coordinate string. It then writes that string and its conversions into the three coordinate
 * fields.
 */
package com.valdanix.ums.util;

import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.gps.BasePoint;
import com.valdanix.ums.gps.CoordinateConversion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * 通用工具：非空校验、主键生成、坐标补全
 */
public class Util {

	/** 地图类型属性 */
	private static final String MAP_TYPE = "mapType";
	/** 原始坐标串属性（导入时使用） */
	private static final String LON_LAT_STR = "lonLatStr";
	/** 地图类型 -> 对应坐标属性 */
	private static final Map<String, String> COOR_FIELDS = new LinkedHashMap<>();

	static {
		// Order matters here: when there is no mapType, coorComplete takes the first non-blank
		// field in this order.
		COOR_FIELDS.put(CoordinateConversion.MAP_TYPE_WGS84, "wgsCoor");
		COOR_FIELDS.put(CoordinateConversion.MAP_TYPE_GCJ02, "gcjCoor");
		COOR_FIELDS.put(CoordinateConversion.MAP_TYPE_BD09, "bdCoor");
	}

	/**
	 * 值为 null 时抛出 RuntimeException，异常信息为 message
	 */
	public static void checkNotNull(Object value, String message) {
		if (value == null) {
			throw new RuntimeException(message);
		}
	}

	/**
	 * 新主键
	 */
	public static String newUuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 完善坐标：由给出的一种坐标（mapType 指定的 lonLatStr 或对应坐标属性；无 mapType 时取第一个非空的
	 * wgsCoor/gcjCoor/bdCoor）算出另外两种，写回 dto 的 wgsCoor、gcjCoor、bdCoor。
	 * 坐标串格式 "经度,纬度;经度,纬度"；没有给出坐标时不做处理
	 */
	public static void coorComplete(Object dto) {
		BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(dto);
		// The DTO must expose a readable mapType property, or the BeanWrapper throws.
		Object mapTypeValue = bean.getPropertyValue(MAP_TYPE);
		String mapType = mapTypeValue == null ? null : mapTypeValue.toString();
		String coor = null;
		if (COOR_FIELDS.containsKey(mapType)) {
			// A raw import string takes priority over the stored field of the same map type; DTOs
			// without lonLatStr skip this step.
			if (bean.isReadableProperty(LON_LAT_STR)) {
				coor = (String) bean.getPropertyValue(LON_LAT_STR);
			}
			if (StringUtils.isBlank(coor)) {
				coor = (String) bean.getPropertyValue(COOR_FIELDS.get(mapType));
			}
		} else if (mapType == null) {
			for (Map.Entry<String, String> entry : COOR_FIELDS.entrySet()) {
				coor = (String) bean.getPropertyValue(entry.getValue());
				if (StringUtils.isNotBlank(coor)) {
					mapType = entry.getKey();
					break;
				}
			}
		}
		if (StringUtils.isBlank(coor)) {
			return;
		}
		List<BasePoint> points = CoordinateConversion.toPoints(coor);
		for (Map.Entry<String, String> entry : COOR_FIELDS.entrySet()) {
			if (entry.getKey().equals(mapType)) {
				// Example: with mapType equal to MAP_TYPE_GCJ02 and lonLatStr " 116.3,39.9 ",
				// gcjCoor gets the trimmed string, while wgsCoor and bdCoor get the converted
				// points.
				bean.setPropertyValue(entry.getValue(), coor.trim());
				continue;
			}
			List<BasePoint> converted = new ArrayList<>();
			for (BasePoint point : points) {
				converted.add(CoordinateConversion.convert(point, mapType, entry.getKey()));
			}
			bean.setPropertyValue(entry.getValue(), CoordinateConversion.toCoor(converted));
		}
	}
}
