/*
 * Computes a signed distance from a vehicle's position to a map element that is a polygon,
 * polyline, rectangle, circle or point. Both the vehicle's longitude/latitude and the element's
 * points, taken from getTransferPoints for the caller's map type, are converted to Gauss
 * projection coordinates so that distances are planar. The shape string picks the branch. The
 * polygon, rectangle and circle branches return a negative value inside and a positive value
 * outside, while the line and point branches return the plain distance. A wrong point count, a
 * null point or an unknown shape raises an Exception.
 */
package com.valdanix.ums.service;

import com.valdanix.ums.IAreaOrLineAlarmService;
import com.valdanix.ums.dto.Position;
import com.valdanix.ums.dto.WorkElementDto;
import com.valdanix.ums.enums.ShapeTypeEnum;
import com.valdanix.ums.gps.APoint;
import com.valdanix.ums.gps.AlgorithmForPolygon;
import com.valdanix.ums.gps.AlgorithmForPolyline;
import com.valdanix.ums.gps.BasePoint;
import com.valdanix.ums.gps.Basic;
import com.valdanix.ums.gps.CoordinateConversion;
import com.valdanix.ums.gps.Polygon;
import com.valdanix.ums.gps.Polyline;
import com.valdanix.ums.gps.ReturnValue;
import com.valdanix.ums.model.WorkElement;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class AreaOrLineAlarmService implements IAreaOrLineAlarmService {


	/**
	 * 离线图元的距离
	 * 方法会自动将点转换成投影坐标系,再进行相关运算
	 *
	 * @param position 					车辆当前信息
	 * @param mapType 					车辆提供的坐标系类型
	 * @param elementDto 				离线图元信息
	 */
	@Override
	public double overMeter(Position position, String mapType, WorkElementDto elementDto) throws Exception {
		AlgorithmForPolyline algorithmForPolyline = new AlgorithmForPolyline();// 折线关系判断对象
		AlgorithmForPolygon algorithmForPolygon = new AlgorithmForPolygon();// 多边形关系判断对象
		String shape = elementDto.getShape();// 要判断离线图元是什么形状

		//先转成高斯投影
		APoint aPoint = this.conversionPositionToAPoint(position);

		//装高斯投影的点
		List<APoint> allPoint = new ArrayList<>();

		//转换对象
		WorkElement workElement = new WorkElement();
		// The DTO is copied into a WorkElement because getTransferPoints(mapType) is called on the
		// model, not on the DTO.
		BeanUtils.copyProperties(elementDto, workElement);

		//直接拿转换过的对象进行转换
		for (BasePoint point : workElement.getTransferPoints(mapType)) {
			// A single null point aborts the call before the shape is even checked.
			if(point != null){
				allPoint.add(this.conversionPointToAPoint(point));
			}else{
				throw new Exception("有点为空");
			}
		}

		if (shape.equals(ShapeTypeEnum.POLYGON.getKey())) {// 多边形
			// Point counts are checked only after every point has already been converted.
			if(workElement.getTransferPoints(mapType).size() < 3){
				throw new Exception("多边形图元不能少于3个点");
			}

			Polygon polygon = new Polygon();// 多边形
			polygon.setAllPoint(allPoint);
			Polyline polyline = new Polyline();// 折线
			polyline.setAllPoint(allPoint);
			polyline.getAllPoint().add(allPoint.get(0));// 首尾需要添加一个点,使折线成为一条闭合线
			String relation = algorithmForPolygon.ptAndPoly(polygon, aPoint);
			// Any relation other than out takes the negative branch below, not only a strictly
			// inside one.
			if (relation.equals(ReturnValue.out.toString())) {// 车辆在多边形外部
				return algorithmForPolyline.getDistanceToLine(aPoint, polyline);// 使用车辆的位置与多边形构成的闭合线进行计算,在外部是到多边形边的最短距离
			}
			return -algorithmForPolyline.getDistanceToLine(aPoint, polyline);// 车辆在多边形内部,返回负数
		} else if (shape.equals(ShapeTypeEnum.LINE.getKey())) {// 折线
			if(workElement.getTransferPoints(mapType).size() < 2){
				throw new Exception("多折线图元不能少于2个点");
			}

			Polyline polyline = new Polyline();// 折线
			polyline.setAllPoint(allPoint);
			return algorithmForPolyline.getDistanceToLine(aPoint, polyline);// 计算距离折线的距离
		} else if (shape.equals(ShapeTypeEnum.RECTANGLE.getKey())) {// 矩形
			if(workElement.getTransferPoints(mapType).size() != 2){
				throw new Exception("矩形图元必须2个点");
			}

			//取 对角点的值然后  得到矩形的四个点
			APoint a = allPoint.get(0);
			// The two points are opposite corners. With a=(0,0) and b=(10,5), the corners run
			// (0,0),(0,5),(10,5),(10,0), an order that walks the outline, so both the polygon test
			// and the closed polyline see a proper rectangle.
			APoint b = allPoint.get(1);
			Polygon polygon = new Polygon();// 多边形(矩形)
			List<APoint> corners = new ArrayList<>();
			corners.add(a);
			corners.add(new APoint(a.getX(),b.getY()));
			corners.add(b);
			corners.add(new APoint(b.getX(),a.getY()));
			polygon.setAllPoint(corners);
			Polyline polyline = new Polyline();// 折线(矩形边)
			polyline.setAllPoint(corners);
			polyline.getAllPoint().add(corners.get(0));// 首尾需要添加一个点,使折线成为一条闭合线
			String relation = algorithmForPolygon.ptAndPoly(polygon, aPoint);
			if (relation.equals(ReturnValue.out.toString())) {// 车辆在矩形外部
				return algorithmForPolyline.getDistanceToLine(aPoint, polyline);// 使用车辆的位置与矩形构成的闭合线进行计算,在外部是到矩形边的最短距离
			}
			return -algorithmForPolyline.getDistanceToLine(aPoint, polyline);// 车辆在矩形内部,返回负数
		} else if (shape.equals(ShapeTypeEnum.CIRCLE.getKey())) {// 圆形
			// Needs exactly one center point and a non-null radius.
			if(workElement.getTransferPoints(mapType).size() != 1 || workElement.getRadius() == null){
				throw new Exception("圆形图元必须1个点及半径");
			}

			APoint center = allPoint.get(0);
			// A center 120 units away with radius 100 gives 20, which is outside; 80 units away
			// gives -20, which is inside.
			return Basic.getDistance(aPoint, center) - workElement.getRadius();// 计算距离圆心的距离与半径做差,结果小于零,在圆内部,大于零在圆外部
		} else if (shape.equals(ShapeTypeEnum.POINT.getKey())) {// 点
			if(workElement.getTransferPoints(mapType).size() != 1){
				throw new Exception("点图元必须1个点");
			}

			return Basic.getDistance(aPoint, allPoint.get(0));//计算两点距离
		}  else {
			throw new Exception("图元外形类型不正确");
		}
	}


	/**
	 * 将车辆的 经纬度投影成 高斯投影
	 */
	private APoint conversionPositionToAPoint(Position position){
		// BLToGauss takes longitude first. The vehicle uses its longitudeDone/latitudeDone values,
		// while element points use plain longitude/latitude in conversionPointToAPoint.
		return CoordinateConversion.BLToGauss(position.getLongitudeDone().doubleValue(),position.getLatitudeDone().doubleValue());
	}

	private APoint conversionPointToAPoint(BasePoint point){
		return CoordinateConversion.BLToGauss(point.getLongitude().doubleValue(),point.getLatitude().doubleValue());
	}
}
