package com.valdanix.ums.tree.common;

/**
 * 树服务：把加载好的树生成前端使用的json
 */
public interface ITreeService {

	/**
	 * 生成带复选框的树json：顶层节点的数组，子节点在 children 中。
	 * 
	 * @param tree 已加载的树
	 * @param checked 未指定勾选状态的节点所取的勾选值
	 * @return json
	 */
	String generateJsonCheckboxTree(CommonTree tree, boolean checked);
}
