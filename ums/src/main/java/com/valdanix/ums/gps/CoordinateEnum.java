package com.valdanix.ums.gps;

/**
 * Coordinate systems a position can be expressed in.
 */
public enum CoordinateEnum {
	Beijing54,//北京54
	Xian80,//西安80
	WGS84,//GPS
	GCJWEB;//谷歌地图
}
