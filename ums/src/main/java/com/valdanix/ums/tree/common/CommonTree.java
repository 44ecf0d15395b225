/*
 * Builds a parent-child tree from flat records. Subclasses turn each record into a node through
 * transform, reload indexes the nodes by ID and links each one under its parent, and getRoots
 * returns the result. The result is held in a ThreadLocal, so reload and getRoots must run on the
 * same thread.
 */
package com.valdanix.ums.tree.common;

import java.util.List;
import java.util.Map;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

/**
 * 通用树：把平铺的数据转换为节点，再按 parentId 挂到父节点下
 */
public abstract class CommonTree {

	/** 顶层节点：最先放入树中的根节点。树是单例，每个线程各有自己加载的节点 */
	private ThreadLocal<List<CommonTreeNode>> roots = ThreadLocal.withInitial(Lists::newArrayList);

	/**
	 * 把一条数据转换为树节点
	 */
	protected abstract CommonTreeNode transform(Object info);

	/**
	 * 重新加载树。root 不为空时先放入树中，列表中同 ID 的节点会替换它。
	 * 最先放入的节点（root，或列表的第一个节点）为顶层节点，其余节点挂到 parentId 所指的节点下，
	 * 找不到父节点的节点不进入树。
	 */
	protected void reload(List<Object> infos, Object root) {
		// Insertion order decides which node is on top. A duplicate ID replaces the earlier node
		// but keeps its first slot.
		Map<String, CommonTreeNode> map = Maps.newLinkedHashMap();
		if (root != null) {
			putNode(map, transform(root));
		}
		if (infos != null) {
			for (Object info : infos) {
				putNode(map, transform(info));
			}
		}
		List<CommonTreeNode> tops = Lists.newArrayList();
		// Example: root -1, A(parent -1), C(parent Z) gives tops [-1], with A under -1 and C
		// dropped.
		for (CommonTreeNode node : map.values()) {
			CommonTreeNode parent = map.get(node.getParentId());
			if (tops.isEmpty()) {
				tops.add(node);
			} else if (parent != null && parent != node) {
				parent.getChildren().add(node);
			}
		}
		this.roots.set(tops);
	}

	private void putNode(Map<String, CommonTreeNode> map, CommonTreeNode node) {
		// 不支持的数据转换为无ID的空节点，不进入树
		if (node == null || node.getNodeId() == null) {
			return;
		}
		node.setChildren(Lists.newArrayList());
		map.put(node.getNodeId(), node);
	}

	/**
	 * 顶层节点：只有根节点，空树时为空；为当前线程最近一次加载的树
	 */
	public List<CommonTreeNode> getRoots() {
		return roots.get();
	}
}
