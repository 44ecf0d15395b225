/*
 * Mapped superclass that gives each entity a string primary key, common descriptive columns,
 * deleted and valid flags, and millisecond timestamps. The lifecycle callback runs before both
 * insert and update and fills only missing values, so an id or creation time set by the caller is
 * kept. The two flags start as false and true on construction and are reset to those defaults if
 * they are null.
 */
package com.valdanix.ums.model;

import java.io.Serializable;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

/**
 * 实体基类：主键、编码、名称、描述、排序、删除标记与时间戳
 */
@MappedSuperclass
@SuppressWarnings("serial")
public abstract class BaseEntity implements Serializable {

	/** 主键 */
	@Id
	@Column(length = 64)
	private String id;

	/** 编码 */
	@Column
	private String code;

	/** 名称 */
	@Column
	private String name;

	/** 描述 */
	@Column
	private String description;

	/** 排序 */
	@Column
	private Integer orderIndex;

	/** 是否删除 */
	@Column
	private Boolean isDeleted = false;

	/** 是否有效 */
	@Column
	private Boolean isValid = true;

	/** 扩展属性 JSON */
	@Column
	private String propertiesJson;

	/** 创建时间 */
	@Column
	private Long createTime;

	/** 更新时间 */
	@Column
	private Long updateTime;

	/** 删除时间 */
	@Column
	private Long deleteTime;

	/**
	 * 保存时补全主键、创建时间、删除标记与有效标记
	 */
	@PrePersist
	@PreUpdate
	protected void prePersist() {
		// A random UUID string has 36 characters, which fits the 64-character id column.
		if (id == null) {
			id = UUID.randomUUID().toString();
		}
		// Epoch milliseconds. Because only null is filled, an update keeps the original creation
		// time; updateTime and deleteTime are not set by this callback.
		if (createTime == null) {
			createTime = System.currentTimeMillis();
		}
		if (isDeleted == null) {
			isDeleted = false;
		}
		if (isValid == null) {
			isValid = true;
		}
	}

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

	/**
	 * These accessors are named getDeleted and setDeleted, so bean introspection sees the property
	 * as deleted rather than isDeleted. The same holds for valid.
	 */
	public Boolean getDeleted() {
		return isDeleted;
	}

	public void setDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Boolean getValid() {
		return isValid;
	}

	public void setValid(Boolean isValid) {
		this.isValid = isValid;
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
