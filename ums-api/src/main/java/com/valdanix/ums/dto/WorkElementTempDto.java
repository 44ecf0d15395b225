/*
 * Target of one Excel import row for a facility. storeCell walks the row's cells and hands each
 * one to setByIndex. setByIndex maps the cell's column position to a property name and calls that
 * property's setter by reflection, so one instance fills up in place and is returned. Only the
 * first nine columns are read. Fields that no column maps to keep their values until a caller sets
 * them directly.
 */
package com.valdanix.ums.dto;

import com.valdanix.ums.dto.excelutil.ExcelCellDTO;
import com.valdanix.ums.dto.excelutil.ExcelRowDTO;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 设施Excel导入model
 */
public class WorkElementTempDto extends UploadTempModelDto {
	/**
	 * 坐标在行的下标index
	 */
	private static final int INDEX_COOR = 5;

	/**
	 * 坐标转换类型
	 */
	private static final String BD09LL = "2";
	private static final String GCJ02 = "1";
	private static final String WGS84 = "0";
	
	/**
	 * 设施坐标类型
	 */
	private static final String WGSCOOR = "wgsCoor";
	private static final String GCJCOOR = "gcjCoor";
	private static final String BDCOOR = "bdCoor";
	
	//序号
	private String orderIndexStr;
	
	//租户id
	private String tenantId;
	
	// 设施编码
	private String code;
	
	// 设施名称
	private String name;
	
	//坐标转换类型
	private String mapType;
	
	//原坐标
	private String coor;
	
	//世界坐标系
	private String wgsCoor;
	
	//国测局坐标
	private String gcjCoor;
	
	//百度地图坐标
	private String bdCoor;
	
	// 设施影响半径
	private String radius;
	
	// 设施类型名称
	private String workElementTypeName;
	
	//片区名称
	private String divisionName;
	
	// 设施所属组织名称
	private String orgName;

	/**
	 * A null or empty cell list leaves the object unchanged. Cells are applied in list order, so
	 * if two cells share an index, the later one's value wins.
	 */
	@Override
	public UploadTempModelDto storeCell(ExcelRowDTO rowDTO) throws Exception {
		List<ExcelCellDTO> cellList = rowDTO.getCellList();
		if(cellList != null && cellList.size() > 0) {
			for(ExcelCellDTO cellDTO : cellList) {
				setByIndex(cellDTO.getCellIndex(), cellDTO.getValue());
			}
		}
		return this;
	}

	/**
	 * 根据excel单元格的下标设置相应的数据值
	 */
	@Override
	public void setByIndex(int index, String content) throws Exception {
		// The position in this array is the Excel column index: column 1 goes to setCode, and
		// column 5 goes to setCoor, the same column that INDEX_COOR names.
		String [] indexFieldName = {"serialNum", "code", "name", "workElementTypeName",
				"mapType", "coor", "radius", "orgName", "divisionName"};
		// Columns at index 9 or beyond are skipped without error, but a negative index would throw
		// ArrayIndexOutOfBoundsException.
		if(index < indexFieldName.length) {
			// PropertyDescriptor needs both a getter and a setter for the name, or it throws
			// IntrospectionException, which leaves through the throws clause.
			PropertyDescriptor pd = new PropertyDescriptor(
					indexFieldName[index], this.getClass());
			Method method = pd.getWriteMethod();
			method.setAccessible(true);
			// Values are trimmed before they are stored, so " A01 " becomes "A01". A null content
			// throws NullPointerException here.
			method.invoke(this, content.trim());
		}
		
	}

	/**
	 * orderIndexStr is not in the column list, so an import never fills it.
	 */
	public String getOrderIndexStr() {
		return orderIndexStr;
	}

	public void setOrderIndexStr(String orderIndexStr) {
		this.orderIndexStr = orderIndexStr;
	}

	@Override
	public String getTenantId() {
		return tenantId;
	}

	@Override
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getWorkElementTypeName() {
		return workElementTypeName;
	}

	public void setWorkElementTypeName(String workElementTypeName) {
		this.workElementTypeName = workElementTypeName;
	}

	public String getDivisionName() {
		return divisionName;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getRadius() {
		return radius;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public String getMapType() {
		return mapType;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	/**
	 * wgsCoor, gcjCoor and bdCoor are not column targets either; the import leaves them untouched
	 * and stores only the raw coor and mapType.
	 */
	public String getWgsCoor() {
		return wgsCoor;
	}

	public void setWgsCoor(String wgsCoor) {
		this.wgsCoor = wgsCoor;
	}

	public String getBdCoor() {
		return bdCoor;
	}

	public void setBdCoor(String bdCoor) {
		this.bdCoor = bdCoor;
	}

	public String getGcjCoor() {
		return gcjCoor;
	}

	public void setGcjCoor(String gcjCoor) {
		this.gcjCoor = gcjCoor;
	}

	public String getCoor() {
		return coor;
	}

	public void setCoor(String coor) {
		this.coor = coor;
	}

}
