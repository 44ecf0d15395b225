/*
 * Builds the application function tree views from function groups, functions, or the two
 * role-function DTO types. Each reload method builds a list that starts with a synthetic root
 * node, appends whichever inputs are non-empty, and passes the list to the inherited reload.
 * transform is the override that maps one such object to a CommonTreeNode according to its runtime
 * type. getInstance hands out one shared instance, and its single ObjectMapper copies each input's
 * properties into the node's bind data.
 */
package com.valdanix.ums.tree;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.valdanix.ums.dto.AppRoleFunctionTreeDto;
import com.valdanix.ums.dto.RoleFunctionTreeDto;
import com.valdanix.ums.model.AppFunction;
import com.valdanix.ums.model.AppFunctionGroup;
import com.valdanix.ums.tree.common.CommonTree;
import com.valdanix.ums.tree.common.CommonTreeNode;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 应用功能组树管理器
 *
 */
public class AppFunctionGroupTree extends CommonTree {
	
	/**
	 * Serves as the root node's id and as the DTO marker for an absent application, group or
	 * parent, so entries whose parent id is "-1" name the root as their parent.
	 */
	public static final String NEGATIVE = "-1";
	/**
	 * Is the root's parent id, and also the checked value that maps to unchecked.
	 */
	public static final String ZERO = "0";

	private static AppFunctionGroupTree instance;
	private ObjectMapper objectMapper = new ObjectMapper();

	private AppFunctionGroupTree() {}

	/**
	 * Creates the singleton lazily, with the whole check-and-create under the class lock, so
	 * concurrent first calls get the same instance.
	 */
	public static AppFunctionGroupTree getInstance() {
		synchronized (AppFunctionGroupTree.class) {
			if (null == instance) {
				instance = new AppFunctionGroupTree();
			}
		}
		return instance;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected CommonTreeNode transform(Object info) {
		CommonTreeNode node = new CommonTreeNode();
		if (info instanceof AppFunctionGroup) {
			AppFunctionGroup appFunctionGroup = (AppFunctionGroup) info;
			node.setNodeId(appFunctionGroup.getId());
			node.setParentId(appFunctionGroup.getParentId());
			node.setType("functionGroup");
			node.setText(appFunctionGroup.getName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
		} else if (info instanceof CommonTreeNode) {
			node = (CommonTreeNode) info;
		} else if (info instanceof AppFunction) {
			AppFunction appFunction = (AppFunction) info;
			node.setNodeId(appFunction.getId());
			node.setParentId(appFunction.getFunctionGroupId());
			node.setType("function");
			node.setText(appFunction.getName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
		} else if (info instanceof RoleFunctionTreeDto) {
			RoleFunctionTreeDto roleFunctionTreeDto = (RoleFunctionTreeDto) info;
			node.setNodeId(roleFunctionTreeDto.getId());
			if (NEGATIVE.equals(roleFunctionTreeDto.getAppId())) {// app
				node.setParentId(roleFunctionTreeDto.getParentId());
				node.setType("app");
			} else if (NEGATIVE.equals(roleFunctionTreeDto.getFunctionGroupId()) 
					&& NEGATIVE.equals(roleFunctionTreeDto.getParentId())) {// 功能组父目录
				node.setParentId(roleFunctionTreeDto.getAppId());
				node.setType("functionGroup");
			} else if (NEGATIVE.equals(roleFunctionTreeDto.getFunctionGroupId()) 
					&& !NEGATIVE.equals(roleFunctionTreeDto.getParentId())) {// 功能组子目录
				node.setParentId(roleFunctionTreeDto.getParentId());
				node.setType("functionGroup");
			} else {
				node.setParentId(roleFunctionTreeDto.getFunctionGroupId());
				node.setType("function");
				// Only function leaves get a checked state. "0" means unchecked and any other
				// value checked; a null checked value throws NullPointerException here.
				if(roleFunctionTreeDto.getChecked().equals(ZERO)){
					node.setChecked(false);
				}else{
					node.setChecked(true);
				}
			}
			node.setText(roleFunctionTreeDto.getName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
		}else if(info instanceof AppRoleFunctionTreeDto){//角色树对象
			AppRoleFunctionTreeDto appRoleFunctionTreeDto = (AppRoleFunctionTreeDto) info;
			node.setNodeId(appRoleFunctionTreeDto.getId());
			if (NEGATIVE.equals(appRoleFunctionTreeDto.getAppId())) {// app
				node.setParentId(appRoleFunctionTreeDto.getParentId());
				node.setType("app");
			} else if (NEGATIVE.equals(appRoleFunctionTreeDto.getFunctionGroupId()) 
					&& NEGATIVE.equals(appRoleFunctionTreeDto.getParentId())) {// 功能组父目录
				node.setParentId(appRoleFunctionTreeDto.getAppId());
				node.setType("functionGroup");
			} else if (NEGATIVE.equals(appRoleFunctionTreeDto.getFunctionGroupId()) 
					&& !NEGATIVE.equals(appRoleFunctionTreeDto.getParentId())) {// 功能组子目录
				node.setParentId(appRoleFunctionTreeDto.getParentId());
				node.setType("functionGroup");
			} else {
				node.setParentId(appRoleFunctionTreeDto.getFunctionGroupId());
				node.setType("function");
				if(appRoleFunctionTreeDto.getChecked().equals(ZERO)){
					node.setChecked(false);
				}else{
					node.setChecked(true);
				}
			}
			node.setText(appRoleFunctionTreeDto.getName());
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
		root.setText("功能组");
		root.setParentId(ZERO);
		root.setType("Root");
		return root;
	}

	/**
	 * A null or empty list leaves a tree of only the root, which is always added first.
	 */
	public void reloadAppFunctionGroupTree(List<AppFunctionGroup> appFunctionGroups) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot());
		if(CollectionUtils.isNotEmpty(appFunctionGroups)){
			nodes.addAll(appFunctionGroups);
		}
		super.reload(nodes, null);
	}

	/**
	 * Adds groups before functions, so the list reads root, groups, then functions.
	 */
	public void reloadAppFunctionTree(List<AppFunctionGroup> appFunctionGroups,
			List<AppFunction> appFunctions) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot());
		if(CollectionUtils.isNotEmpty(appFunctionGroups)){
			nodes.addAll(appFunctionGroups);
		}
		if(CollectionUtils.isNotEmpty(appFunctions)){
			nodes.addAll(appFunctions);
		}
		super.reload(nodes, null);
	}

	public void reloadAppFunctionTree(List<RoleFunctionTreeDto> dtos) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot());
		if(CollectionUtils.isNotEmpty(dtos)){
			nodes.addAll(dtos);
		}
		super.reload(nodes, null);
	}

	public void reloadAppRoleFunctionTree(List<AppRoleFunctionTreeDto> dtos) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot());
		if(CollectionUtils.isNotEmpty(dtos)){
			nodes.addAll(dtos);
		}
		super.reload(nodes, null);
	}


}
