/*
 * Tests the role-group endpoints. A group added under parentId -1 appears in its app's page, and
 * nested groups appear as a tree. Deleting a group is refused while it still has child groups or
 * roles. Teardown therefore runs in dependency order: role, then child, then parent.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdanix.dto.Result;
import com.valdanix.ums.UmsTestBase;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.google.common.collect.ImmutableMap;

public class AppRoleGroupControllerTest extends UmsTestBase {

	@Test
	public void addThenFindPage() {
		// A fresh appId keeps the page limited to the one group added here, so a size of 1 holds.
		String appId = "app-" + uid();
		String id = ok(post("/ums/app/role/group/addAppRoleGroup",
				ImmutableMap.of("code", "g" + uid(), "name", "组一", "appId", appId, "parentId", "-1")));
		Map<String, Object> page = ok(get("/ums/app/role/group/findPage?appId=" + appId + "&pageIndex=1&pageSize=10"));
		List<Map<String, Object>> items = (List<Map<String, Object>>) page.get("items");
		assertEquals(1, items.size());
		assertEquals(id, items.get(0).get("id"));
	}

	/** 角色组树含子组；有子组或角色的组不能删除 */
	@Test
	public void groupWithChildrenOrRolesCannotBeDeleted() {
		String appId = "app-" + uid();
		String parent = ok(post("/ums/app/role/group/addAppRoleGroup", ImmutableMap.of("code", "g" + uid(), "name", "组一", "appId", appId, "parentId", "-1")));
		String child = ok(post("/ums/app/role/group/addAppRoleGroup", ImmutableMap.of("code", "g" + uid(), "name", "组二", "appId", appId, "parentId", parent)));
		String role = ok(post("/ums/app/role/addAppRole", ImmutableMap.of("code", "r" + uid(), "name", "角色", "appId", appId, "groupId", child)));
		String tree = ok(get("/ums/app/role/group/loadTree?appId=" + appId));
		assertTrue(tree.contains("\"nodeId\":\"" + child + "\",\"parentId\":\"" + parent + "\",\"type\":\"roleGroup\""));

		// The parent is refused because it has a child group, and the child is refused because it
		// has a role. Both answers carry rc Result.FAILD.
		assertEquals(Result.FAILD, post("/ums/app/role/group/deletesAppRoleGroup", new String[] { parent }).get("rc"));
		assertEquals(Result.FAILD, post("/ums/app/role/group/deletesAppRoleGroup", new String[] { child }).get("rc"));
		// Removing the role first lets the child, and after it the parent, be deleted.
		ok(post("/ums/app/role/deletesAppRole", new String[] { role }));
		ok(post("/ums/app/role/group/deletesAppRoleGroup", new String[] { child }));
		ok(post("/ums/app/role/group/deletesAppRoleGroup", new String[] { parent }));
	}
}
