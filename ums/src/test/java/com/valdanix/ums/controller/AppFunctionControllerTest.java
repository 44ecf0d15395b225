/*
 * Exercises the function endpoints end to end. The test builds a tenant app, a user, a role, a
 * group and two functions, then grants one function to the role and the role to the user. It
 * checks permission lookups, tree output, paging, reading by id and the delete rules.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdanix.ums.UmsTestBase;

import java.util.Map;

import org.junit.Test;

import com.google.common.collect.ImmutableMap;

public class AppFunctionControllerTest extends UmsTestBase {

	/**
	 * Posts a new function under the group and returns its id from ret.
	 */
	private String addFunction(String appId, String groupId, String code) {
		return ok(post("/ums/app/function/addAppFunction", ImmutableMap.builder().put("code", code).put("name", "功能").put("appId", appId)
				.put("functionGroupId", groupId).put("functionType", "1").put("forRoot", 0).build()));
	}

	/** 树 json 中某节点自 nodeId 到 bindData 之前的部分 */
	private static String node(String json, String id) {
		// Works on the raw JSON text, cut from the node's nodeId key up to its bindData key. It
		// therefore depends on TreeService writing keys in a fixed order, with checked before
		// bindData.
		int i = json.indexOf("\"nodeId\":\"" + id + "\"");
		assertTrue(id + " 不在树中", i >= 0);
		return json.substring(i, json.indexOf("\"bindData\"", i));
	}

	/** 角色分配的功能：功能树中勾选，用户 hasfunction 为真；未分配的为假；被角色关联的功能不能删除 */
	@Test
	public void roleFunctionsAreCheckedAndHeldByItsUsers() {
		String tenantId = "t" + uid();
		String appId = ok(post("/ums/tenant/app/addTenantApp", ImmutableMap.builder().put("code", "a" + uid()).put("name", "应用")
				.put("tenantId", tenantId).put("appType", "other").put("console", 1).put("inside", 0).build()));
		String userId = ok(post("/ums/user/addUser", ImmutableMap.of("account", "u" + uid(), "password", "p", "tenantId", tenantId)));
		String roleId = ok(post("/ums/app/role/addAppRole", ImmutableMap.of("code", "r" + uid(), "name", "角色", "appId", appId)));
		String groupId = ok(post("/ums/app/function/group/addAppFunctionGroup",
				ImmutableMap.of("code", "g" + uid(), "name", "组", "appId", appId, "parentId", "-1")));
		String held = "f" + uid(), other = "f" + uid();
		String heldId = addFunction(appId, groupId, held);
		String otherId = addFunction(appId, groupId, other);
		// Only heldId is granted, so otherId serves as the unassigned case.
		ok(post("/ums/relation/role/function/saveRelationRoleFunction", ImmutableMap.of("roleId", roleId, "functionIds", new String[] { heldId })));
		ok(post("/ums/relation/role/user/saveRelationRoleUser", ImmutableMap.of("userId", userId, "roleIds", new String[] { roleId })));

		// The UserId header picks whose roles are checked.
		assertEquals(true, ok(get("/ums/app/function/hasfunction?functionCode=" + held, userId)));
		assertEquals(false, ok(get("/ums/app/function/hasfunction?functionCode=" + other, userId)));
		String roleTree = ok(get("/ums/app/function/loadFunctionTree?appId=" + appId + "&roleId=" + roleId));
		// A group created with parent -1 hangs under the app node in this tree.
		assertTrue(node(roleTree, groupId).contains("\"parentId\":\"" + appId + "\""));
		assertTrue(node(roleTree, heldId).contains("\"parentId\":\"" + groupId + "\",\"type\":\"function\""));
		assertTrue(node(roleTree, heldId).contains("\"checked\":true"));
		assertTrue(node(roleTree, otherId).contains("\"checked\":false"));
		assertTrue(node(ok(get("/ums/app/function/loadTree?appId=" + appId)), otherId).contains("\"parentId\":\"" + groupId + "\""));
		Map<String, Object> page = ok(get("/ums/app/function/findPage?appId=" + appId + "&pageIndex=1&pageSize=10"));
		// The total is exactly 2 because the app is new and holds only these two functions.
		assertEquals(2, page.get("total"));
		// 主功能（没有 mainFunctionId）也能按 id 读出
		assertEquals(held, ((Map<?, ?>) ok(get("/ums/app/function/findAppFunctionById?id=" + heldId))).get("code"));

		// heldId is still linked to the role, so the delete is refused with this message.
		assertEquals("存在不能删除的功能", post("/ums/app/function/deletesAppFunction", new String[] { heldId }).get("msg"));
		// otherId has no role link and is deleted normally.
		ok(post("/ums/app/function/deletesAppFunction", new String[] { otherId }));
	}
}
