/*
 * Adds parent id and node code columns to those of BaseEntity for entities arranged in a tree. The
 * inherited lifecycle callback neither fills nor checks either field.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * 树节点实体基类：父节点ID与节点编码
 */
@MappedSuperclass
@SuppressWarnings("serial")
public abstract class BaseTreeNode extends BaseEntity {

	/** 父节点ID */
	@Column
	private String parentId;

	/** 节点编码，每级两位 */
	@Column
	private String nodeCode;

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}
}
