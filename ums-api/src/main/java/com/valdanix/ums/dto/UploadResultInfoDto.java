/*
 * Stores the outcome of importing one Excel row: the tenant, the batch the row belongs to, its row
 * number, a success flag, a message and a time.
 */
package com.valdanix.ums.dto;

import java.util.Date;

/**
 * 导入结果：一次导入（marks）中一行的结果
 */
public class UploadResultInfoDto extends BaseEntityDto {

	private String tenantId; //租户id

	private String marks; //导入批次标识

	private Integer rowNum; //Excel行号

	/**
	 * This is a nullable Boolean; a row with no result set reads as null, which is neither success
	 * nor failure.
	 */
	private Boolean successful; //是否导入成功

	private String message; //导入结果信息

	/**
	 * This is a mutable java.util.Date kept by reference, so changing the passed Date later also
	 * changes this record.
	 */
	private Date uploadTime; //导入时间

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getMarks() {
		return marks;
	}

	public void setMarks(String marks) {
		this.marks = marks;
	}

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
