/*
 * Builds the role group trees: groups alone, groups with their roles, or the application-role-menu
 * DTO view that mixes applications, role groups and roles. Each reload method starts its list with
 * a synthetic root, appends the non-empty inputs, and hands the list to the inherited reload.
 * transform is the override that maps each object to a CommonTreeNode by runtime type and copies
 * its properties into bind data through the shared ObjectMapper.
 */
package com.valdanix.ums.tree;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.valdanix.ums.dto.AppRoleMenuTreeDto;
import com.valdanix.ums.model.AppRole;
import com.valdanix.ums.model.AppRoleGroup;
import com.valdanix.ums.tree.common.CommonTree;
import com.valdanix.ums.tree.common.CommonTreeNode;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class AppRoleGroupTree extends CommonTree{
	private static AppRoleGroupTree instance;
	/**
	 * Serves as the root id and as the DTO marker for an absent application, role group or parent.
	 */
	public static final String NEGATIVE = "-1";
	public static final String ZERO = "0";
	private ObjectMapper objectMapper = new ObjectMapper();
	
	private AppRoleGroupTree() {
	}
	
	public static AppRoleGroupTree getInstance() {
		synchronized (AppRoleGroupTree.class) {
			if (instance == null) {
				instance = new AppRoleGroupTree();
			}
		}
		return instance;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected CommonTreeNode transform(Object info) {
		CommonTreeNode node = new CommonTreeNode();
		if (info instanceof AppRoleGroup) {
			AppRoleGroup roleGroup = (AppRoleGroup) info;
			node.setNodeId(roleGroup.getId());
			node.setParentId(roleGroup.getParentId());
			node.setType("roleGroup");
			node.setText(roleGroup.getName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
		} else if (info instanceof CommonTreeNode) {
			node = (CommonTreeNode) info;
		} else if (info instanceof AppRole) {
			AppRole appRole = (AppRole) info;
			node.setNodeId(appRole.getId());
			node.setParentId(appRole.getGroupId());
			node.setType("role");
			node.setText(appRole.getName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
		} else if (info instanceof AppRoleMenuTreeDto) {
			AppRoleMenuTreeDto appRoleMenuTreeDto = (AppRoleMenuTreeDto) info;
			node.setNodeId(appRoleMenuTreeDto.getId());
			if (NEGATIVE.equals(appRoleMenuTreeDto.getAppId())) {// app
				node.setParentId(appRoleMenuTreeDto.getParentId());
				node.setType("app");
			} else if (NEGATIVE.equals(appRoleMenuTreeDto.getRoleGroupId()) 
					&& NEGATIVE.equals(appRoleMenuTreeDto.getParentId())) {// 角色组父目录
				node.setParentId(appRoleMenuTreeDto.getAppId());
				node.setType("roleGroup");
			} else if (NEGATIVE.equals(appRoleMenuTreeDto.getRoleGroupId()) 
					&& !NEGATIVE.equals(appRoleMenuTreeDto.getParentId())) {// 角色组子目录
				node.setParentId(appRoleMenuTreeDto.getParentId());
				node.setType("roleGroup");
			} else {
				node.setParentId(appRoleMenuTreeDto.getRoleGroupId());
				node.setType("role");
				// Only role leaves carry a checked state: "0" is unchecked and any other value
				// checked. A null value throws NullPointerException.
				if(appRoleMenuTreeDto.getChecked().equals(ZERO)){
					node.setChecked(false);
				}else{
					node.setChecked(true);
				}
			}
			node.setText(appRoleMenuTreeDto.getName());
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
		root.setNodeId(NEGATIVE);
		root.setText("角色组");
		root.setParentId(ZERO);
		root.setType("Root");
		return root;
	}

	public void reloadAppRoleGroupTree(List<AppRoleGroup> appRoleGroups) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot());
		if(CollectionUtils.isNotEmpty(appRoleGroups)){
			nodes.addAll(appRoleGroups);
		}
		// Passes a second, freshly built root as reload's second argument, whereas
		// reloadAppRoleTree passes null.
		super.reload(nodes, generateRoot());		

	}
	
	/**
	 * A null or empty DTO list leaves only the root in the list.
	 */
	public void reloadAppRoleGroupRoleTree(List<AppRoleMenuTreeDto> dtos) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot());
		if(CollectionUtils.isNotEmpty(dtos)){
			nodes.addAll(dtos);
		}
		super.reload(nodes, generateRoot());		

	}

	/**
	 * Adds groups before roles, so the list reads root, groups, roles; null or empty lists are
	 * skipped.
	 */
	public void reloadAppRoleTree(List<AppRoleGroup> appRoleGroups,
			List<AppRole> appRoles) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot());
		if(CollectionUtils.isNotEmpty(appRoleGroups)){
			nodes.addAll(appRoleGroups);
		}
		if(CollectionUtils.isNotEmpty(appRoles)){
			nodes.addAll(appRoles);
		}
		super.reload(nodes, null);		
	}



}
