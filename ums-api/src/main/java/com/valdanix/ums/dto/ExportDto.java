/*
 * Settings for one export request: a title, the field names and display names of the columns, and
 * either an export-all switch or a string of ids. Each list is held as one string, and the
 * examples pair names with fields by position.
 */
package com.valdanix.ums.dto;

/**
 * 导出dto
 * @ClassName: ExportDto
 * 
 */
public class ExportDto {
	/**
	 * 文档标题
	 */
	String title;
	
	/**
	 * 所有列名
	 * 例如：["code","name","ownerName"]
	 */
	String columnFields;
	
	/**
	 * 列中文名称，
	 * 例如：["编码","名称","所属父区域"]
	 */
	String columnNames;
	
	/**
	 * 是否导出所有
	 */
	Boolean downloadAll;
	
	/**
	 * 导出dto的id范围
	 */
	String downloadIds;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getColumnFields() {
		return columnFields;
	}

	public void setColumnFields(String columnFields) {
		this.columnFields = columnFields;
	}

	public String getColumnNames() {
		return columnNames;
	}

	public void setColumnNames(String columnNames) {
		this.columnNames = columnNames;
	}

	/**
	 * Boxed Boolean, so an unset value reads as null, which differs from false.
	 */
	public Boolean getDownloadAll() {
		return downloadAll;
	}

	public void setDownloadAll(Boolean downloadAll) {
		this.downloadAll = downloadAll;
	}

	public String getDownloadIds() {
		return downloadIds;
	}

	public void setDownloadIds(String downloadIds) {
		this.downloadIds = downloadIds;
	}
	
	

}
