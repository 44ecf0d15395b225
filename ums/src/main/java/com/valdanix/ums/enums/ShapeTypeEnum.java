package com.valdanix.ums.enums;

/**
 * 图元外形类型，key 即图元类型 shape 字段存的值
 */
public enum ShapeTypeEnum {
	POLYGON("polygon"),//多边形
	LINE("polyline"),//折线
	RECTANGLE("rectangle"),//矩形
	CIRCLE("circle"),//圆形
	POINT("point");//点

	private final String key;

	private ShapeTypeEnum(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
