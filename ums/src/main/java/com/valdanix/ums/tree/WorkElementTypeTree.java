/*
 * Singleton tree builder that turns work element types and work elements into CommonTreeNode
 * entries under one root, then passes them to CommonTree.reload. A reload puts the root first,
 * then every type, then every work element. The transform override maps each entry to a node whose
 * parentId is the root id for types and the type id for elements, so elements sit below their
 * type.
 */
package com.valdanix.ums.tree;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.valdanix.ums.dto.WorkElementDto;
import com.valdanix.ums.dto.WorkElementTypeDto;
import com.valdanix.ums.tree.common.CommonTree;
import com.valdanix.ums.tree.common.CommonTreeNode;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 图元类型树：根节点下挂图元类型，图元挂在其类型下
 */
public class WorkElementTypeTree extends CommonTree {

	/**
	 * Id of the default root and the parentId given to every type node; a custom root passed to
	 * the reload method must use this id as well.
	 */
	public static final String ROOT_ID = "-1";
	public static final String ZERO = "0";

	private static WorkElementTypeTree instance;
	/**
	 * One mapper per instance, shared by every transform call; it converts each DTO into the Map
	 * stored as the node's bindData.
	 */
	private ObjectMapper objectMapper = new ObjectMapper();

	private WorkElementTypeTree() {
	}

	/**
	 * Creation runs under the class lock, so concurrent first calls all get the same instance.
	 */
	public static WorkElementTypeTree getInstance() {
		// The lock is taken on every call, not only the first, so every caller pays that cost but
		// always sees the fully built instance.
		synchronized (WorkElementTypeTree.class) {
			if (null == instance) {
				instance = new WorkElementTypeTree();
			}
		}
		return instance;
	}

	/**
	 * Types hang under the "-1" root, work elements under their type. Any other input type yields
	 * an empty node. A CommonTreeNode is returned as the same object.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected CommonTreeNode transform(Object info) {
		CommonTreeNode node = new CommonTreeNode();
		if (info instanceof WorkElementTypeDto) {
			WorkElementTypeDto workElementTypeDto = (WorkElementTypeDto) info;
			node.setNodeId(workElementTypeDto.getId());
			node.setParentId(ROOT_ID);
			node.setType("workElementType");
			node.setText(workElementTypeDto.getName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
		} else if (info instanceof WorkElementDto) {
			WorkElementDto workElementDto = (WorkElementDto) info;
			node.setNodeId(workElementDto.getId());
			// A work element whose type id is null, or not among the types in this reload, gets a
			// parentId that names no node in the list.
			node.setParentId(workElementDto.getWorkElementTypeId());
			node.setType("workElement");
			node.setText(workElementDto.getName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
		} else if (info instanceof CommonTreeNode) {
			node = (CommonTreeNode) info;
		}
		return node;
	}

	/**
	 * 生成root节点
	 * 
	 * @return
	 */
	private CommonTreeNode generateRoot() {
		CommonTreeNode root = new CommonTreeNode();
		root.setNodeId(ROOT_ID);
		root.setText("图元类型");
		root.setParentId(ZERO);
		root.setType("Root");
		return root;
	}

	/**
	 * root 为空时使用默认根节点；给定的根节点需以 "-1" 为 nodeId，图元类型才挂在它下面。
	 * 两个列表都可为空，根节点总会加入。
	 */
	public void reloadWorkElementTypeTree(CommonTreeNode root, List<WorkElementTypeDto> workElementTypeDtos,
			List<WorkElementDto> workElementDtos) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(root == null ? generateRoot() : root);
		if (CollectionUtils.isNotEmpty(workElementTypeDtos)) {
			nodes.addAll(workElementTypeDtos);
		}
		if (CollectionUtils.isNotEmpty(workElementDtos)) {
			nodes.addAll(workElementDtos);
		}
		super.reload(nodes, null);
	}

}
