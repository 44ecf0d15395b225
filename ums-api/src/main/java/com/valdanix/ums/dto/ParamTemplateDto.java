/*
 * Holds a template parameter on the base entity fields, placed under one parameter type by typeId.
 */
package com.valdanix.ums.dto;

/**
 * 参数模板，新建租户时拷贝为租户参数
 */
public class ParamTemplateDto extends BaseEntityDto {

	private String typeId; //参数类型id

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
