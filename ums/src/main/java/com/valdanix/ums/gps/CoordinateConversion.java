/*
 * Converts points between the three map types named by the MAP_TYPE_* codes, projects degrees onto
 * a metre plane, and parses or prints coordinate strings. convert uses GCJ-02 as the pivot: any
 * source is first brought to GCJ-02 and then taken to the target. The WGS-84 pair share gcjOffset,
 * which feeds coordinates shifted to a fixed origin into two polynomial helpers and turns their
 * output into degrees through the local ellipsoid radii. toPoints and toCoor read and write the
 * same separator-based string format.
 */
package com.valdanix.ums.gps;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 坐标转换：经纬度到高斯投影，WGS-84 / GCJ-02（国测局）/ BD-09（百度）互转，
 * 以及坐标串（"经度,纬度;经度,纬度"）与点列表的互转
 */
public class CoordinateConversion {

	/** 地图类型：WGS-84 */
	public static final String MAP_TYPE_WGS84 = "0";
	/** 地图类型：GCJ-02 */
	public static final String MAP_TYPE_GCJ02 = "1";
	/** 地图类型：BD-09 */
	public static final String MAP_TYPE_BD09 = "2";

	/** 坐标串中点与点的分隔符 */
	public static final String POINT_SEPARATOR = ";";
	/** 坐标串中经度与纬度的分隔符 */
	public static final String LNG_LAT_SEPARATOR = ",";

	/** GCJ-02 偏移所用椭球（克拉索夫斯基） */
	private static final double GCJ_A = 6378245.0;
	/**
	 * Squared eccentricity of the same ellipsoid, used as e² in the radius terms of gcjOffset.
	 */
	private static final double GCJ_EE = 0.00669342162296594323;
	/**
	 * Pi scaled by 3000/180. Both BD-09 formulas multiply a coordinate by it inside sin or cos.
	 */
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	/**
	 * 经纬度（度）按 6 度带高斯-克吕格投影到平面（米），WGS-84 椭球；
	 * x 为横坐标（加 500 公里，不含带号），y 为纵坐标
	 */
	public static APoint BLToGauss(double longitude, double latitude) {
		return BLToGauss(longitude, latitude, CoordinateEnum.WGS84);
	}

	/**
	 * The switch sets semi-major axis a and flattening f. Any value other than the two named cases
	 * falls through to WGS-84.
	 */
	private static APoint BLToGauss(double longitude, double latitude, CoordinateEnum coordinate) {
		double a;
		double f;
		switch (coordinate) {
		case Beijing54:
			a = 6378245.0;
			f = 1 / 298.3;
			break;
		case Xian80:
			a = 6378140.0;
			f = 1 / 298.257;
			break;
		default:
			a = 6378137.0;
			f = 1 / 298.257223563;
			break;
		}
		// e2 is the first eccentricity squared and ep2 the second, both derived from f.
		double e2 = 2 * f - f * f;
		double ep2 = e2 / (1 - e2);
		// Example: longitude 120.1 gives zone floor(20.02)+1 = 21, so the central meridian l0 =
		// 21*6-3 = 123 degrees. The zone number is not part of the result.
		int zone = (int) Math.floor(longitude / 6) + 1;
		double l0 = Math.toRadians(zone * 6 - 3);
		double b = Math.toRadians(latitude);
		double l = Math.toRadians(longitude);

		double sinB = Math.sin(b);
		double cosB = Math.cos(b);
		double n = a / Math.sqrt(1 - e2 * sinB * sinB);
		double t = Math.tan(b) * Math.tan(b);
		double c = ep2 * cosB * cosB;
		// al is the longitude difference from the central meridian, scaled by cos(B). The easting
		// and northing series below are powers of it.
		double al = (l - l0) * cosB;
		double e4 = e2 * e2;
		double e6 = e4 * e2;
		// 子午线弧长
		double m = a * ((1 - e2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * b
				- (3 * e2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * b)
				+ (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * b)
				- (35 * e6 / 3072) * Math.sin(6 * b));

		// The easting gets a fixed 500000 m offset. The northing below is the meridian arc plus
		// the series term, with no offset.
		double x = n * (al + (1 - t + c) * Math.pow(al, 3) / 6
				+ (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(al, 5) / 120) + 500000;
		double y = m + n * Math.tan(b) * (al * al / 2
				+ (5 - t + 9 * c + 4 * c * c) * Math.pow(al, 4) / 24
				+ (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(al, 6) / 720);
		return new APoint(x, y);
	}

	/**
	 * WGS-84 转 GCJ-02，国外的点不偏移
	 */
	public static BasePoint wgs84ToGcj02(BasePoint point) {
		// Unboxing throws NullPointerException if either coordinate is null.
		double lng = point.getLongitude();
		double lat = point.getLatitude();
		if (outOfChina(lng, lat)) {
			return new BasePoint(lng, lat);
		}
		double[] d = gcjOffset(lng, lat);
		return new BasePoint(lng + d[0], lat + d[1]);
	}

	/**
	 * GCJ-02 转 WGS-84（以 GCJ-02 点处的偏移量反算）
	 */
	public static BasePoint gcj02ToWgs84(BasePoint point) {
		double lng = point.getLongitude();
		double lat = point.getLatitude();
		if (outOfChina(lng, lat)) {
			return new BasePoint(lng, lat);
		}
		double[] d = gcjOffset(lng, lat);
		return new BasePoint(lng - d[0], lat - d[1]);
	}

	/**
	 * GCJ-02 转 BD-09
	 */
	public static BasePoint gcj02ToBd09(BasePoint point) {
		double x = point.getLongitude();
		double y = point.getLatitude();
		// Works in polar form: the radius z and the angle theta are perturbed, then the fixed
		// shift is added as degrees. bd09ToGcj02 removes that shift first and reverses the signs.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
		return new BasePoint(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
	}

	/**
	 * BD-09 转 GCJ-02
	 */
	public static BasePoint bd09ToGcj02(BasePoint point) {
		double x = point.getLongitude() - 0.0065;
		double y = point.getLatitude() - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		return new BasePoint(z * Math.cos(theta), z * Math.sin(theta));
	}

	/**
	 * 把点从一种地图类型转换到另一种（MAP_TYPE_*）
	 */
	public static BasePoint convert(BasePoint point, String fromMapType, String toMapType) {
		// Equal codes, including both null, return a copy with no conversion.
		if (StringUtils.equals(fromMapType, toMapType)) {
			return new BasePoint(point.getLongitude(), point.getLatitude());
		}
		BasePoint gcj;
		// A from code other than WGS-84 or BD-09, including GCJ-02 and unknown codes, is treated
		// as already GCJ-02.
		if (MAP_TYPE_WGS84.equals(fromMapType)) {
			gcj = wgs84ToGcj02(point);
		} else if (MAP_TYPE_BD09.equals(fromMapType)) {
			gcj = bd09ToGcj02(point);
		} else {
			gcj = point;
		}
		// Example: WGS-84 to BD-09 runs wgs84ToGcj02 and then gcj02ToBd09. A to code that is
		// neither WGS-84 nor BD-09 yields the GCJ-02 point.
		if (MAP_TYPE_WGS84.equals(toMapType)) {
			return gcj02ToWgs84(gcj);
		} else if (MAP_TYPE_BD09.equals(toMapType)) {
			return gcj02ToBd09(gcj);
		}
		// Every branch returns a new BasePoint, so the caller's point is left unchanged.
		return new BasePoint(gcj.getLongitude(), gcj.getLatitude());
	}

	/**
	 * 坐标串转点列表，如 "120.1,30.2;120.3,30.4"；空串得到空列表
	 */
	public static List<BasePoint> toPoints(String coor) {
		List<BasePoint> points = new ArrayList<>();
		if (StringUtils.isBlank(coor)) {
			return points;
		}
		// Blank items from doubled separators are skipped, so "120.1,30.2;;120.3,30.4" gives two
		// points.
		for (String item : coor.split(POINT_SEPARATOR)) {
			if (StringUtils.isBlank(item)) {
				continue;
			}
			String[] lngLat = item.split(LNG_LAT_SEPARATOR);
			// Only the first two comma parts are read. An item without a comma throws
			// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
			points.add(new BasePoint(Double.valueOf(lngLat[0].trim()), Double.valueOf(lngLat[1].trim())));
		}
		return points;
	}

	/**
	 * 点列表转坐标串，经纬度保留 6 位小数
	 */
	public static String toCoor(List<BasePoint> points) {
		StringBuilder sb = new StringBuilder();
		for (BasePoint point : points) {
			// The separator goes before every point except the first, so an empty list gives an
			// empty string.
			if (sb.length() > 0) {
				sb.append(POINT_SEPARATOR);
			}
			sb.append(scale(point.getLongitude())).append(LNG_LAT_SEPARATOR).append(scale(point.getLatitude()));
		}
		return sb.toString();
	}

	private static String scale(double value) {
		// BigDecimal.valueOf starts from the double's shortest decimal form, then rounds half up.
		// For example, 120.1234567 becomes 120.123457. toPlainString avoids exponent notation.
		return BigDecimal.valueOf(value).setScale(6, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	private static boolean outOfChina(double lng, double lat) {
		// A rectangular longitude/latitude box. Every point inside it gets the offset.
		return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
	}

	/**
	 * GCJ-02 在该点的经纬度偏移量（度）
	 */
	private static double[] gcjOffset(double lng, double lat) {
		// Both helpers take coordinates relative to a fixed origin and return raw values. The
		// lines below turn these into degree offsets.
		double dLat = transformLat(lng - 105.0, lat - 35.0);
		double dLng = transformLng(lng - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * Math.PI;
		double magic = Math.sin(radLat);
		magic = 1 - GCJ_EE * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// dLat is divided by the meridian radius a(1-e²)/(1-e²sin²B)^1.5 and dLng by the parallel
		// radius (a/√(1-e²sin²B))·cos B; the factor 180/π turns each resulting arc into degrees.
		dLat = (dLat * 180.0) / ((GCJ_A * (1 - GCJ_EE)) / (magic * sqrtMagic) * Math.PI);
		dLng = (dLng * 180.0) / (GCJ_A / sqrtMagic * Math.cos(radLat) * Math.PI);
		// Longitude comes first, matching how both callers read d[0] and d[1].
		return new double[] { dLng, dLat };
	}

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLng(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}
}
