/*
 * Plain holder for one tree node. CommonTree links nodes through parentId and children, and
 * TreeService copies every field into JSON.
 */
package com.valdanix.ums.tree.common;

import java.util.List;
import java.util.Map;

import com.google.common.collect.Lists;

/**
 * 通用树节点
 */
public class CommonTreeNode {

	/** 节点ID */
	private String nodeId;

	/** 父节点ID */
	private String parentId;

	/** 节点类型，如 Root、app、role */
	private String type;

	/** 显示文本 */
	private String text;

	/** 提示文本 */
	private String qtip;

	/** 是否勾选，null 表示未指定 */
	private Boolean checked;

	/** 节点绑定的原始数据 */
	private Map<String, Object> bindData;

	/** 子节点 */
	private List<CommonTreeNode> children = Lists.newArrayList();

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getQtip() {
		return qtip;
	}

	public void setQtip(String qtip) {
		this.qtip = qtip;
	}

	/**
	 * Null means no explicit state, and TreeService then uses the caller's default checked value.
	 */
	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public Map<String, Object> getBindData() {
		return bindData;
	}

	public void setBindData(Map<String, Object> bindData) {
		this.bindData = bindData;
	}

	/**
	 * Returns the live list, which CommonTree appends to directly. TreeService treats an empty
	 * list as a leaf.
	 */
	public List<CommonTreeNode> getChildren() {
		return children;
	}

	/**
	 * CommonTree resets this to a fresh list on each reload, so children from an earlier load do
	 * not stay attached.
	 */
	public void setChildren(List<CommonTreeNode> children) {
		this.children = children;
	}
}
