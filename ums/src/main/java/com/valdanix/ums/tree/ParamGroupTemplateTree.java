/*
 * Builds the parameter group template tree from ParamGroupTemplateDto items.
 * reloadParamGroupTemplateTree puts a synthetic root first, appends the non-empty DTO list, and
 * passes the list to the inherited reload. transform maps each DTO to a "paramGroup" node whose
 * bind data is the DTO's properties, converted to a Map by the shared ObjectMapper.
 */
package com.valdanix.ums.tree;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.valdanix.ums.dto.ParamGroupTemplateDto;
import com.valdanix.ums.tree.common.CommonTree;
import com.valdanix.ums.tree.common.CommonTreeNode;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class ParamGroupTemplateTree extends CommonTree {
	private static ParamGroupTemplateTree instance;
	private ObjectMapper objectMapper = new ObjectMapper();

	private ParamGroupTemplateTree() {
	}

	public static ParamGroupTemplateTree getInstance() {
		synchronized (ParamGroupTemplateTree.class) {
			if (null == instance) {
				instance = new ParamGroupTemplateTree();
			}
		}
		return instance;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected CommonTreeNode transform(Object info) {
		CommonTreeNode node = new CommonTreeNode();
		if (info instanceof ParamGroupTemplateDto) {
			ParamGroupTemplateDto paramGroupTemplate = (ParamGroupTemplateDto) info;
			node.setNodeId(paramGroupTemplate.getId());
			node.setParentId(paramGroupTemplate.getParentId());
			node.setType("paramGroup");
			node.setText(paramGroupTemplate.getName());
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
		root.setNodeId("-1");
		root.setText("参数组");
		root.setParentId("0");
		root.setType("Root");
		return root;
	}

	/**
	 * A null or empty list leaves only the root.
	 */
	public void reloadParamGroupTemplateTree(List<ParamGroupTemplateDto> dtos) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot());
		if(CollectionUtils.isNotEmpty(dtos)){
			nodes.addAll(dtos);
		}
		super.reload(nodes, null);
	}

}
