/*
 * Base for one Excel import row. Each subclass decides how cells map to its fields by implementing
 * storeCell and setByIndex. It must also supply storage for tenant, code and name, because this
 * class declares only their abstract accessors.
 */
package com.valdanix.ums.dto;

import com.valdanix.ums.dto.excelutil.ExcelRowDTO;

import java.util.Date;

/**
 * Excel导入model基类：一行数据先经 storeCell 填入子类，导入后记录这一行的导入结果。
 * 租户、编码、名称由子类自己保存；其余导入结果字段与 UploadResultInfoDto 同名，
 * 以便 BeanUtils.copyProperties 拷贝。
 */
public abstract class UploadTempModelDto {

	//序号（Excel第一列）
	private String serialNum;

	//导入批次标识
	private String marks;

	//Excel行号
	private Integer rowNum;

	//是否导入成功
	private Boolean successful;

	//导入结果信息
	private String message;

	//导入时间
	private Date uploadTime;

	/**
	 * 把Excel一行的单元格填入本对象
	 */
	public abstract UploadTempModelDto storeCell(ExcelRowDTO rowDTO) throws Exception;

	/**
	 * 根据excel单元格的下标设置相应的数据值
	 */
	public abstract void setByIndex(int index, String content) throws Exception;

	/**
	 * These accessors are abstract, so each subclass picks the field that backs tenantId; a
	 * name-based copy still sees a tenantId property through them.
	 */
	public abstract String getTenantId();

	public abstract void setTenantId(String tenantId);

	public abstract String getCode();

	public abstract void setCode(String code);

	public abstract String getName();

	public abstract void setName(String name);

	/**
	 * serialNum has no counterpart in UploadResultInfoDto, so a copy into that class by property
	 * name drops it.
	 */
	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public String getMarks() {
		return marks;
	}

	public void setMarks(String marks) {
		this.marks = marks;
	}

	/**
	 * rowNum is a boxed Integer and stays null until it is set.
	 */
	public Integer getRowNum() {
		return rowNum;
	}

	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	public Boolean getSuccessful() {
		return successful;
	}

	public void setSuccessful(Boolean successful) {
		this.successful = successful;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}
}
