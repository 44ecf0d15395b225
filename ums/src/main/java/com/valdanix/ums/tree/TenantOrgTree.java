/*
 * Builds a tree of tenant organizations under which staff, users or work elements can hang,
 * through one lazily created instance shared by every caller of getInstance. Each reload method
 * puts a root node first, then the org list and then any attached list, and passes the mixed list
 * to the inherited reload. The overridden transform turns each element into a node keyed by nodeId
 * and parentId, so children attach to orgs by id.
 */
package com.valdanix.ums.tree;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.valdanix.ums.dto.StaffDto;
import com.valdanix.ums.dto.TenantOrgDto;
import com.valdanix.ums.dto.UserDto;
import com.valdanix.ums.dto.WorkElementDto;
import com.valdanix.ums.tree.common.CommonTree;
import com.valdanix.ums.tree.common.CommonTreeNode;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 *  租户机构树，可挂人员、用户或图元
 */
public class TenantOrgTree extends CommonTree {

	private static TenantOrgTree instance;
	private ObjectMapper objectMapper = new ObjectMapper();

	private TenantOrgTree() {
	}

	public static TenantOrgTree getInstance() {
		// The check and the creation sit inside one class-level lock, so two threads calling this
		// for the first time cannot both construct an instance.
		synchronized (TenantOrgTree.class) {
			if (null == instance) {
				instance = new TenantOrgTree();
			}
		}
		return instance;
	}

	/**
	 * Staff and work elements hang under their orgId, users under the orgId of their staff. Any
	 * other input type yields an empty node. A CommonTreeNode is returned as the same object.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected CommonTreeNode transform(Object info) {
		CommonTreeNode node = new CommonTreeNode();
		if (info instanceof TenantOrgDto) {
			TenantOrgDto tenantOrgDto = (TenantOrgDto) info;
			node.setNodeId(tenantOrgDto.getId());
			node.setParentId(tenantOrgDto.getParentId());
			node.setType("org");
			node.setText(tenantOrgDto.getName());
			node.setQtip(node.getText());
			// Jackson copies the DTO's readable properties into a Map, which is kept on the node
			// as its bound data.
			node.setBindData(objectMapper.convertValue(info, Map.class));
		} else if (info instanceof StaffDto) {
			StaffDto staffDto = (StaffDto) info;
			node.setNodeId(staffDto.getId());
			node.setParentId(staffDto.getOrgId());
			node.setType("staff");
			node.setText(staffDto.getName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
		} else if (info instanceof UserDto) {
			UserDto userDto = (UserDto) info;
			node.setNodeId(userDto.getId());
			// A user's parent is the org of its staff record, so a UserDto whose getStaffDto()
			// returns null throws NullPointerException here.
			node.setParentId(userDto.getStaffDto().getOrgId());
			node.setType("user");
			// The label is the staff name, not a name of the user record itself.
			node.setText(userDto.getStaffName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
		} else if (info instanceof WorkElementDto) {
			WorkElementDto workElementDto = (WorkElementDto) info;
			node.setNodeId(workElementDto.getId());
			node.setParentId(workElementDto.getOrgId());
			node.setType("workElement");
			node.setText(workElementDto.getName());
			node.setQtip(node.getText());
			node.setBindData(objectMapper.convertValue(info, Map.class));
		} else if (info instanceof CommonTreeNode) {
			// The root built by generateRoot is already a CommonTreeNode, so it passes through
			// with its fields unchanged.
			node = (CommonTreeNode) info;
		}
		return node;
	}

	/**
	 * 生成root节点
	 * 
	 * @return
	 */
	private CommonTreeNode generateRoot(TenantOrgDto tenantOrgDto) {
		CommonTreeNode root = new CommonTreeNode();
		// A given org becomes the root with its own id and name; the orgs below it name its id as
		// their parentId. With null, the generic "-1" root is used, which top-level orgs name.
		if (tenantOrgDto != null) {
			root.setNodeId(tenantOrgDto.getId());
			root.setText(tenantOrgDto.getName());
			// Both root kinds get parentId "0", which differs from the "-1" id of the generic
			// root.
			root.setParentId("0");
			root.setType("org");
		} else {
			root.setNodeId("-1");
			root.setText("所有机构");
			root.setParentId("0");
			root.setType("Root");
		}
		return root;
	}

	/**
	 * tenantOrgDto may be null. dtos may be null or empty, and the root is still added first.
	 */
	public void reloadTenantOrgTree(TenantOrgDto tenantOrgDto, List<TenantOrgDto> dtos) {
		List<Object> nodes = Lists.newArrayList();
		// The root is added before any org, staff, user or work element, so it is always the
		// list's first element.
		nodes.add(generateRoot(tenantOrgDto));
		if (CollectionUtils.isNotEmpty(dtos)) {
			nodes.addAll(dtos);
		}
		super.reload(nodes, null);
	}

	/**
	 * 机构人员树
	 */
	public void reloadTenantOrgStaffTree(TenantOrgDto tenantOrgDto, List<TenantOrgDto> orgs, List<StaffDto> staffs) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot(tenantOrgDto));
		if (CollectionUtils.isNotEmpty(orgs)) {
			nodes.addAll(orgs);
		}
		if (CollectionUtils.isNotEmpty(staffs)) {
			nodes.addAll(staffs);
		}
		super.reload(nodes, null);
	}

	/**
	 * 机构用户树
	 */
	public void reloadTenantOrgUserTree(TenantOrgDto tenantOrgDto, List<TenantOrgDto> orgs, List<UserDto> users) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot(tenantOrgDto));
		if (CollectionUtils.isNotEmpty(orgs)) {
			nodes.addAll(orgs);
		}
		if (CollectionUtils.isNotEmpty(users)) {
			nodes.addAll(users);
		}
		super.reload(nodes, null);
	}

	/**
	 * 机构图元树
	 */
	public void reloadTenantOrgWorkElementTree(TenantOrgDto tenantOrgDto, List<TenantOrgDto> orgs,
			List<WorkElementDto> workElements) {
		List<Object> nodes = Lists.newArrayList();
		nodes.add(generateRoot(tenantOrgDto));
		if (CollectionUtils.isNotEmpty(orgs)) {
			nodes.addAll(orgs);
		}
		if (CollectionUtils.isNotEmpty(workElements)) {
			nodes.addAll(workElements);
		}
		super.reload(nodes, null);
	}

}
