/*
 * Builds the administrative division template tree from DivisionTemplateDto items.
 * reloadDivisionTemplateTree puts a synthetic root first, appends the non-empty DTO list, and
 * passes the list to the inherited reload. transform maps each DTO to a "division" node and the
 * shared ObjectMapper copies its properties into bind data.
 */
package com.valdanix.ums.tree;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.valdanix.ums.dto.DivisionTemplateDto;
import com.valdanix.ums.tree.common.CommonTree;
import com.valdanix.ums.tree.common.CommonTreeNode;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class DivisionTemplateTree extends CommonTree {
	private static DivisionTemplateTree instance;
	private ObjectMapper objectMapper = new ObjectMapper();

	private DivisionTemplateTree() {
	}

	public static DivisionTemplateTree getInstance() {
		synchronized (DivisionTemplateTree.class) {
			if (null == instance) {
				instance = new DivisionTemplateTree();
			}
		}
		return instance;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected CommonTreeNode transform(Object info) {
		CommonTreeNode node = new CommonTreeNode();
		if (info instanceof DivisionTemplateDto) {
			DivisionTemplateDto divisionTemplate = (DivisionTemplateDto) info;
			node.setNodeId(divisionTemplate.getId());
			node.setParentId(divisionTemplate.getParentId());
			node.setType("division");
			node.setText(divisionTemplate.getName());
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
		root.setText("行政区划");
		root.setParentId("0");
		root.setType("Root");
		return root;
	}

	/**
	 * A null or empty list leaves only the root.
	 */
	public void reloadDivisionTemplateTree(List<DivisionTemplateDto> dtos) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot());
		if(CollectionUtils.isNotEmpty(dtos)){
			nodes.addAll(dtos);
		}
		super.reload(nodes, null);
	}

}
