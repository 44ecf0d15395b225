/*
 * Checks the menu endpoints end to end. It covers the user's menu JSON, the role menu tree with
 * checked marks, hierarchical node codes and the missing-id error. It also covers AppMenuDto
 * ordering when orderIndex is absent.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdanix.dto.Result;
import com.valdanix.ums.UmsTestBase;
import com.valdanix.ums.dto.AppMenuDto;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.google.common.collect.ImmutableMap;

public class AppMenuControllerTest extends UmsTestBase {

	/**
	 * isControlled 1 makes the menu require a role grant. Each menu uses the app as its front app
	 * and the uri p.
	 */
	private String addMenu(String appId, String parentId, int controlled) {
		return ok(post("/ums/app/menu/addAppMenu", ImmutableMap.builder().put("code", "m" + uid()).put("name", "菜单").put("appId", appId)
				.put("parentId", parentId).put("webFrontAppId", appId).put("uri", "p").put("orderIndex", 1).put("isControlled", controlled).build()));
	}

	/**
	 * appIp is the prefix added to menu uris in the menu JSON.
	 */
	private String addApp(String tenantId) {
		return ok(post("/ums/tenant/app/addTenantApp", ImmutableMap.builder().put("code", "a" + uid()).put("name", "应用")
				.put("tenantId", tenantId).put("appType", "other").put("console", 1).put("inside", 0).put("appIp", "http://h").build()));
	}

	private Map<String, Object> findMenu(String id) {
		return ok(get("/ums/app/menu/findAppMenuById?id=" + id));
	}

	/** 用户菜单：不受控菜单人人可见，受控菜单须经角色分配，父菜单只出现一次，按 orderIndex 倒序 */
	@SuppressWarnings("unchecked")
	@Test
	public void menuJsonHoldsTheUsersMenusOnce() {
		String tenantId = "t" + uid();
		String appId = addApp(tenantId);
		String userId = ok(post("/ums/user/addUser", ImmutableMap.of("account", "u" + uid(), "password", "p", "tenantId", tenantId)));
		String roleId = ok(post("/ums/app/role/addAppRole", ImmutableMap.of("code", "r" + uid(), "name", "角色", "appId", appId)));
		String parent = addMenu(appId, "-1", 0);
		String child = addMenu(appId, parent, 1);
		// A controlled sibling with no grant, which must not reach the user.
		addMenu(appId, parent, 1);
		// 不给 orderIndex 的菜单按 0 存，排在后面
		String noOrder = ok(post("/ums/app/menu/addAppMenu", ImmutableMap.builder().put("code", "m" + uid()).put("name", "菜单")
				.put("appId", appId).put("parentId", "-1").put("webFrontAppId", appId).put("uri", "q").put("isControlled", 0).build()));
		ok(post("/ums/relation/role/menu/saveRelationRoleMenu", ImmutableMap.of("roleId", roleId, "menuIds", new String[] { child })));
		ok(post("/ums/relation/role/user/saveRelationRoleUser", ImmutableMap.of("userId", userId, "roleIds", new String[] { roleId })));

		// appKey takes the app id, and the UserId header chooses whose roles apply.
		Map<String, Object> root = ok(get("/ums/app/menu/getMenuJson?appKey=" + appId, userId));
		List<Map<String, Object>> top = (List<Map<String, Object>>) root.get("children");
		assertEquals(2, top.size());
		// parent has orderIndex 1 while noOrder has none, so parent comes first.
		assertEquals(parent, top.get(0).get("id"));
		assertEquals(noOrder, top.get(1).get("id"));
		List<Map<String, Object>> sub = (List<Map<String, Object>>) top.get(0).get("children");
		// Only the granted child appears; the ungranted sibling is left out.
		assertEquals(1, sub.size());
		assertEquals(child, sub.get(0).get("id"));
		assertEquals("http://h/p", sub.get(0).get("uri"));
		String tree = ok(get("/ums/app/menu/loadMenuTree?appId=" + appId + "&roleId=" + roleId));
		// Matches a raw substring, so it relies on the tree's key order and on qtip repeating the
		// name.
		assertTrue(tree.contains("\"nodeId\":\"" + child + "\",\"parentId\":\"" + parent + "\",\"type\":\"appMenu\",\"text\":\"菜单\",\"qtip\":\"菜单\",\"checked\":true"));
		assertEquals("应用", findMenu(child).get("webFrontAppName"));
	}

	/** 节点编码：首个子节点为父编码加 01，下一个兄弟末两位加一 */
	@Test
	public void nodeCodesNumberChildrenUnderTheirParent() {
		String appId = addApp("t" + uid());
		String parent = addMenu(appId, "-1", 1);
		// Whatever code the top menu gets, each child level extends it by two digits.
		String code = (String) findMenu(parent).get("nodeCode");
		String first = addMenu(appId, parent, 1);
		String second = addMenu(appId, parent, 1);
		String grandChild = addMenu(appId, first, 1);
		assertEquals(code + "01", findMenu(first).get("nodeCode"));
		assertEquals(code + "02", findMenu(second).get("nodeCode"));
		assertEquals(code + "0101", findMenu(grandChild).get("nodeCode"));
		// Without an id the call returns a failed Result carrying this message.
		Map<String, Object> noId = get("/ums/app/menu/findAppMenuById");
		assertEquals(Result.FAILD, noId.get("rc"));
		assertEquals("id为空", noId.get("msg"));
	}

	/** 排序：orderIndex 为空的菜单与有 orderIndex 的菜单比较时，两个方向结果相反 */
	@Test
	public void menusWithoutOrderIndexCompare() {
		AppMenuDto none = new AppMenuDto(), three = new AppMenuDto();
		three.setOrderIndex(3);
		// A missing orderIndex sorts before a present one in this direction and after it in the
		// other, while two missing values compare equal.
		assertEquals(-1, none.compareTo(three));
		assertEquals(1, three.compareTo(none));
		assertEquals(0, none.compareTo(new AppMenuDto()));
	}
}
