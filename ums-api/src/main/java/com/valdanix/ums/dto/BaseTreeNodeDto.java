/*
 * Adds the parent link and node code that the tree DTOs share; nothing here checks that parentId
 * names an existing node or that the links form no cycle.
 */
package com.valdanix.ums.dto;

/**
 * 树节点 DTO 基类：父节点ID与节点编码
 */
public class BaseTreeNodeDto extends BaseEntityDto {

	protected String parentId; //父节点ID

	protected String nodeCode; //节点编码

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
