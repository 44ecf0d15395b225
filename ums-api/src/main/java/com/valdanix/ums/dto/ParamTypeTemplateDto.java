/*
 * Holds a template parameter type on the base entity fields, linked to its parameter group by
 * groupId.
 */
package com.valdanix.ums.dto;

/**
 * 参数类型模板，属于一个参数组
 */
public class ParamTypeTemplateDto extends BaseEntityDto {

	private String groupId; //参数组id

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
