/*
 * Tests the app-role endpoints, building every fixture through HTTP calls. One test checks a
 * user's role tree and the role lookups. The other checks that a role held by a user cannot be
 * deleted until that user's roles are reset.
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

public class AppRoleControllerTest extends UmsTestBase {

	/**
	 * A user is posted with the staff id that the first call returns, so each user made here has a
	 * staff record in the same tenant.
	 */
	private String addUser(String tenantId) {
		String staffId = ok(post("/ums/staff/addStaff", ImmutableMap.of("code", "s" + uid(), "name", "人员", "tenantId", tenantId)));
		return ok(post("/ums/user/addUser", ImmutableMap.of("account", "u" + uid(), "password", "p", "tenantId", tenantId, "staffId", staffId)));
	}

	/**
	 * Posts the user's full role list. Calling it with no role ids leaves the user with none,
	 * which is how the deletion test frees a role.
	 */
	private void assignRoles(String userId, String... roleIds) {
		ok(post("/ums/relation/role/user/saveRelationRoleUser", ImmutableMap.of("userId", userId, "roleIds", roleIds)));
	}

	/** 用户角色树按 应用/角色组/角色 排列并勾选用户的角色；listRole 按应用编码列出角色 */
	@Test
	public void roleTreeChecksTheUsersRoles() {
		String tenantId = "t" + uid(), appCode = "a" + uid();
		String appId = ok(post("/ums/tenant/app/addTenantApp", ImmutableMap.builder().put("code", appCode).put("name", "应用")
				.put("tenantId", tenantId).put("appType", "other").put("console", 1).put("inside", 0).build()));
		String userId = addUser(tenantId);
		String groupId = ok(post("/ums/app/role/group/addAppRoleGroup", ImmutableMap.of("code", "g" + uid(), "name", "组", "appId", appId, "parentId", "-1")));
		String held = ok(post("/ums/app/role/addAppRole", ImmutableMap.of("code", "r" + uid(), "name", "角色", "appId", appId, "groupId", groupId)));
		String other = ok(post("/ums/app/role/addAppRole", ImmutableMap.of("code", "r" + uid(), "name", "角色", "appId", appId, "groupId", groupId)));
		// Only held is assigned, so the tree must mark held as checked and other as unchecked.
		assignRoles(userId, held);

		String tree = ok(get("/ums/app/role/loadRoleTree", userId));
		// These checks match raw JSON fragments, so they depend on the serialized field order
		// nodeId, parentId, type, text, qtip, checked.
		assertTrue(tree.contains("\"nodeId\":\"" + groupId + "\",\"parentId\":\"" + appId + "\",\"type\":\"roleGroup\""));
		assertTrue(tree.contains("\"nodeId\":\"" + held + "\",\"parentId\":\"" + groupId + "\",\"type\":\"role\",\"text\":\"角色\",\"qtip\":\"角色\",\"checked\":true"));
		assertTrue(tree.contains("\"nodeId\":\"" + other + "\",\"parentId\":\"" + groupId + "\",\"type\":\"role\",\"text\":\"角色\",\"qtip\":\"角色\",\"checked\":false"));
		List<Map<String, Object>> roles = ok(get("/ums/app/role/listRole?appCode=" + appCode));
		// The app is new and has only these two roles, so listing by its code gives exactly 2.
		assertEquals(2, roles.size());
		assertEquals("组", ((Map<?, ?>) ok(get("/ums/app/role/findAppRoleById?id=" + held))).get("groupName"));
	}

	/** 有用户的角色不能删除，用户移除后可删除；缺 id 的查询与更新报错 */
	@Test
	public void roleWithUsersCannotBeDeleted() {
		String appId = "app" + uid();
		String roleId = ok(post("/ums/app/role/addAppRole", ImmutableMap.of("code", "r" + uid(), "name", "角色", "appId", appId)));
		String userId = addUser("t" + uid());
		// 没有角色组的角色也能按 id 查到
		assertEquals(roleId, ((Map<?, ?>) ok(get("/ums/app/role/findAppRoleById?id=" + roleId))).get("id"));
		assignRoles(userId, roleId);
		// While the user holds the role, the delete answers with rc Result.FAILD, which is read
		// from post directly rather than through ok.
		assertEquals(Result.FAILD, post("/ums/app/role/deletesAppRole", new String[] { roleId }).get("rc"));
		// An empty role list clears the assignment, and that is what lets the next delete succeed.
		assignRoles(userId);
		ok(post("/ums/app/role/deletesAppRole", new String[] { roleId }));
		assertEquals(0, ((Map<?, ?>) ok(get("/ums/app/role/findPage?appId=" + appId + "&pageIndex=1&pageSize=10"))).get("total"));

		// Without an id, the endpoints reply with these exact messages.
		assertEquals("id为空", get("/ums/app/role/findAppRoleById").get("msg"));
		assertEquals("更新数据id为空", post("/ums/app/role/updateAppRole", ImmutableMap.of("code", "c", "name", "n")).get("msg"));
	}
}
