/*
 * For user roles, role functions and role menus in turn, saves a first id and then a second one,
 * and reads back to confirm only the second remains linked. It ends by showing that a failed menu
 * save leaves the existing relations as they were.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdanix.dto.Result;
import com.valdanix.ums.UmsTestBase;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.google.common.collect.ImmutableMap;

/** 角色分配：角色的功能、菜单与用户的角色，每次保存替换原有的全部关系 */
public class RelationRoleControllerTest extends UmsTestBase {

	@Test
	public void eachSaveReplacesTheWholeSet() {
		String appId = "app" + uid();
		String role = ok(post("/ums/app/role/addAppRole", ImmutableMap.of("code", "r" + uid(), "name", "角色", "appId", appId)));
		String role2 = ok(post("/ums/app/role/addAppRole", ImmutableMap.of("code", "r" + uid(), "name", "角色", "appId", appId)));
		String user = ok(post("/ums/user/addUser", ImmutableMap.of("account", "u" + uid(), "password", "p", "tenantId", "t" + uid())));
		ok(post("/ums/relation/role/user/saveRelationRoleUser", ImmutableMap.of("userId", user, "roleIds", new String[] { role })));
		ok(post("/ums/relation/role/user/saveRelationRoleUser", ImmutableMap.of("userId", user, "roleIds", new String[] { role2 })));
		// findList returns bare role ids, so the whole set can be compared with a one-element
		// list.
		assertEquals(Arrays.asList(role2), ok(get("/ums/relation/role/user/findList", user)));

		// Index 0 of each pair is saved first and index 1 second, so every check expects only
		// index 1 to be linked.
		String[] f = new String[2], m = new String[2];
		for (int i = 0; i < 2; i++) {
			f[i] = ok(post("/ums/app/function/addAppFunction", ImmutableMap.of("code", "f" + uid(), "name", "功能", "appId", appId, "functionType", "1")));
			m[i] = ok(post("/ums/app/menu/addAppMenu", ImmutableMap.of("code", "m" + uid(), "name", "菜单", "appId", appId, "parentId", "-1")));
		}
		ok(post("/ums/relation/role/function/saveRelationRoleFunction", ImmutableMap.of("roleId", role, "functionIds", new String[] { f[0] })));
		ok(post("/ums/relation/role/function/saveRelationRoleFunction", ImmutableMap.of("roleId", role, "functionIds", new String[] { f[1] })));
		List<Map<String, Object>> functions = ok(get("/ums/app/function/getFunctionsByroleId?roleId=" + role));
		assertEquals(1, functions.size());
		assertEquals(f[1], functions.get(0).get("id"));

		ok(post("/ums/relation/role/menu/saveRelationRoleMenu", ImmutableMap.of("roleId", role, "menuIds", new String[] { m[0] })));
		ok(post("/ums/relation/role/menu/saveRelationRoleMenu", ImmutableMap.of("roleId", role, "menuIds", new String[] { m[1] })));
		String tree = ok(get("/ums/app/menu/loadMenuTree?appId=" + appId + "&roleId=" + role));
		// m[0] must read checked false and m[1] checked true, which shows the second save removed
		// the first link.
		assertTrue(tree.contains("\"nodeId\":\"" + m[0] + "\",\"parentId\":\"-1\",\"type\":\"appMenu\",\"text\":\"菜单\",\"qtip\":\"菜单\",\"checked\":false"));
		assertTrue(tree.contains("\"nodeId\":\"" + m[1] + "\",\"parentId\":\"-1\",\"type\":\"appMenu\",\"text\":\"菜单\",\"qtip\":\"菜单\",\"checked\":true"));
		// 新关系存不下（菜单 id 超长）时，原有的菜单关系不丢
		char[] tooLong = new char[300];
		Arrays.fill(tooLong, 'x');
		// The 300-character id makes the save fail with Result.FAILD. Including m[0] in the pair
		// means a partly applied save would show up in the tree.
		assertEquals(Result.FAILD, post("/ums/relation/role/menu/saveRelationRoleMenu",
				ImmutableMap.of("roleId", role, "menuIds", new String[] { m[0], new String(tooLong) })).get("rc"));
		// The whole tree string must equal the one captured before the failed save.
		assertEquals(tree, ok(get("/ums/app/menu/loadMenuTree?appId=" + appId + "&roleId=" + role)));

		// A missing roleId is reported with this exact message, even when menuIds is empty.
		assertEquals("roleId为空", post("/ums/relation/role/menu/saveRelationRoleMenu", ImmutableMap.of("menuIds", new String[0])).get("msg"));
	}
}
