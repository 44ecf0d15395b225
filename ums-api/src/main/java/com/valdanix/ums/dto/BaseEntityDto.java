/*
 * Shared base of most DTOs here: every subclass inherits these eleven fields and their accessors,
 * so adding or renaming one changes the property set of all of them.
 */
package com.valdanix.ums.dto;

/**
 * DTO 基类：主键、编码、名称、描述、排序、删除标记与时间戳
 */
public class BaseEntityDto {

	/**
	 * The fields are protected, so subclasses and classes in this package can change them directly
	 * without going through the setters.
	 */
	protected String id; //主键

	protected String code; //编码

	protected String name; //名称

	protected String description; //描述

	protected Integer orderIndex; //排序

	/**
	 * deleted and valid are separate nullable Booleans, so each has three states, and unboxing a
	 * null into a boolean throws NullPointerException.
	 */
	protected Boolean deleted; //是否删除

	protected Boolean valid; //是否有效

	/**
	 * This is held as raw text; nothing here parses it or checks that it is valid JSON.
	 */
	protected String propertiesJson; //扩展属性 JSON

	/**
	 * The times are stored as Long with no unit fixed here, so writers and readers must agree on
	 * one.
	 */
	protected Long createTime; //创建时间

	protected Long updateTime; //更新时间

	protected Long deleteTime; //删除时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public Boolean getValid() {
		return valid;
	}

	public void setValid(Boolean valid) {
		this.valid = valid;
	}

	public String getPropertiesJson() {
		return propertiesJson;
	}

	public void setPropertiesJson(String propertiesJson) {
		this.propertiesJson = propertiesJson;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public Long getDeleteTime() {
		return deleteTime;
	}

	public void setDeleteTime(Long deleteTime) {
		this.deleteTime = deleteTime;
	}
}
