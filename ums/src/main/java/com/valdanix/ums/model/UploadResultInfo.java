/*
 * Maps one row of ums_upload_result_info: the outcome of importing one spreadsheet row, grouped
 * with the other rows of the same import by marks and scoped by tenantId. Each row records its row
 * number, a success flag, a message of at most 1024 characters, and a timestamp with both date and
 * time.
 */
package com.valdanix.ums.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 导入结果：一次导入（marks）中一行的结果
 */
@Entity
@Table(name = "ums_upload_result_info")
@SuppressWarnings("serial")
public class UploadResultInfo extends BaseEntity {

	/** 表名 */
	public static final String TABLE_NAME = "ums_upload_result_info";

	/** 租户ID */
	@Column
	private String tenantId;

	/** 导入批次标识 */
	@Column
	private String marks;

	/** Excel行号 */
	@Column
	private Integer rowNum;

	/** 是否导入成功 */
	@Column
	private Boolean successful;

	/** 导入结果信息 */
	@Column(length = 1024)
	private String message;

	/** 导入时间 */
	@Column
	@Temporal(TemporalType.TIMESTAMP)
	private Date uploadTime;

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

	/**
	 * The type is Boolean, so the value can be null as well as true or false; unboxing a null
	 * value throws, so handle that case explicitly.
	 */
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
