/*
 * Builds the menu tree, either from plain menus or from role-menu DTOs that carry a checked flag.
 * Both reload methods put a synthetic root first, append the non-empty input, and pass the list to
 * the inherited reload. transform maps each kind of object to a node of type "appMenu" and copies
 * its properties into bind data.
 */
package com.valdanix.ums.tree;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.valdanix.ums.dto.RoleMenuTreeDto;
import com.valdanix.ums.model.AppMenu;
import com.valdanix.ums.tree.common.CommonTree;
import com.valdanix.ums.tree.common.CommonTreeNode;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class AppMenuTree extends CommonTree {
	private static AppMenuTree instance;
	/**
	 * Holds the root node id. It is not final, so generateRoot uses whatever value it holds at
	 * call time.
	 */
	public static String ROOT_ID = "-1";
	private ObjectMapper objectMapper = new ObjectMapper();
	public static final String ZERO = "0";
	
	private AppMenuTree() {
	}
	
	public static AppMenuTree getInstance() {
		synchronized (AppMenuTree.class) {
			if (instance == null) {
				instance = new AppMenuTree();
			}
		}
		return instance;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected CommonTreeNode transform(Object info) {
		CommonTreeNode node = new CommonTreeNode();
		if (info instanceof AppMenu) {
			AppMenu appMenu = (AppMenu) info;
			node.setNodeId(appMenu.getId());
			node.setParentId(appMenu.getParentId());
			node.setType("appMenu");
			node.setText(appMenu.getName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
		} else if (info instanceof CommonTreeNode) {
			node = (CommonTreeNode) info;
		}else if(info instanceof RoleMenuTreeDto){
			RoleMenuTreeDto roleMenuTreeDto = (RoleMenuTreeDto) info;
			node.setNodeId(roleMenuTreeDto.getId());
			node.setParentId(roleMenuTreeDto.getParentId());
			node.setType("appMenu");
			// "0" marks the menu unchecked and any other value checked; a null value throws
			// NullPointerException.
			if(roleMenuTreeDto.getChecked().equals(ZERO)){
				node.setChecked(false);
			}else{
				node.setChecked(true);
			}
			node.setText(roleMenuTreeDto.getName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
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
		root.setText("菜单树");
		root.setParentId(ZERO);
		root.setType("Root");
		return root;
	}

	public void reloadAppMenuTree(List<AppMenu> appMenus) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot());
		if(CollectionUtils.isNotEmpty(appMenus)){
			nodes.addAll(appMenus);
		}
		super.reload(nodes, null);
	}
	
	/**
	 * A null or empty DTO list yields a tree that holds only the root.
	 */
	public void reloadRoleMenuTree(List<RoleMenuTreeDto> roleMenuTreeDtos){
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot());
		if(CollectionUtils.isNotEmpty(roleMenuTreeDtos)){
			nodes.addAll(roleMenuTreeDtos);
		}
		super.reload(nodes, null);		
	}


	
	
}
