/*
 * Builds a tenant's administrative division tree from DivisionTenantDto items.
 * reloadDivisionTenantTree takes an optional DTO for the top node plus the child list. It builds
 * the root from the first, appends the non-empty list, and passes the list to the inherited
 * reload. transform maps each DTO to a "division" node whose bind data the shared ObjectMapper
 * copies from the DTO.
 */
package com.valdanix.ums.tree;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.valdanix.ums.dto.DivisionTenantDto;
import com.valdanix.ums.tree.common.CommonTree;
import com.valdanix.ums.tree.common.CommonTreeNode;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 *  租户行政区划树
 */
public class DivisionTenantTree extends CommonTree {
	
	private static DivisionTenantTree instance;
	private ObjectMapper objectMapper = new ObjectMapper();

	private DivisionTenantTree() {
	}

	public static DivisionTenantTree getInstance() {
		synchronized (DivisionTenantTree.class) {
			if (null == instance) {
				instance = new DivisionTenantTree();
			}
		}
		return instance;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected CommonTreeNode transform(Object info) {
		CommonTreeNode node = new CommonTreeNode();
		if (info instanceof DivisionTenantDto) {
			DivisionTenantDto divisionTenantDto = (DivisionTenantDto) info;
			node.setNodeId(divisionTenantDto.getId());
			node.setParentId(divisionTenantDto.getParentId());
			node.setType("division");
			node.setText(divisionTenantDto.getName());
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
	private CommonTreeNode generateRoot(DivisionTenantDto divisionTenantDto) {
		CommonTreeNode root = new CommonTreeNode();
		if(divisionTenantDto != null){
			root.setNodeId(divisionTenantDto.getId());
			root.setText(divisionTenantDto.getName());
			root.setParentId("0");
			root.setType("行政区划");	
		}else{
			root.setNodeId("-1");
			root.setText("行政区划");
			root.setParentId("0");
			root.setType("Root");
		}

		return root;
	}

	/**
	 * A null divisionTenantDto selects the fixed root, and a null or empty dtos list leaves only
	 * that root in the list.
	 */
	public void reloadDivisionTenantTree(DivisionTenantDto divisionTenantDto, List<DivisionTenantDto> dtos) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot(divisionTenantDto));
		if(CollectionUtils.isNotEmpty(dtos)){
			nodes.addAll(dtos);
		}
		super.reload(nodes, null);
	}

}
