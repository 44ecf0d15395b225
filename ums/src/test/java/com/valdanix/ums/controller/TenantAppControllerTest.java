/*
 * Tests the tenant-app endpoints. One app goes through add, paging, listing, code checks, update
 * and delete. A business console app must be refused without manager credentials, and once they
 * are given it gets a manager staff whose user can see the app. The second test first creates
 * template function-group, function and menu records with fixed codes under a throwaway app id,
 * and removes them in finally.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdanix.ums.UmsTestBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.google.common.collect.ImmutableMap;

public class TenantAppControllerTest extends UmsTestBase {

	/**
	 * The pairs are copied into a HashMap so callers can add fields later, as the business test
	 * does with the manager account and password.
	 */
	private Map<String, Object> app(String tenantId, String code, String appType, int console) {
		Map<String, Object> app = new HashMap<>(ImmutableMap.of("code", code, "name", "应用" + code, "tenantId", tenantId,
				"appType", appType, "inside", 1));
		app.put("console", console);
		return app;
	}

	@Test
	public void addPageListUpdateDelete() {
		String tenantCode = "t" + uid();
		String tenantId = ok(post("/ums/tenant/addTenant", ImmutableMap.of("code", tenantCode, "name", "租户")));
		String code = "a" + uid();
		String id = ok(post("/ums/tenant/app/addTenantApp", app(tenantId, code, "outside", 0)));
		Map<String, Object> page = ok(get("/ums/tenant/app/findPage?tenantId=" + tenantId + "&pageIndex=1&pageSize=10"));
		assertEquals(id, ((List<Map<String, Object>>) page.get("items")).get(0).get("id"));
		assertEquals(1, ((List<?>) ok(get("/ums/tenant/app/findList?tenantId=" + tenantId))).size());
		assertEquals(id, ((List<Map<String, Object>>) ok(get("/ums/tenant/app/listApp?tenantId=" + tenantId + "&appCodes=" + code))).get(0).get("id"));
		// 只给租户编码时按该租户查，不取当前用户的租户
		assertEquals(id, ((List<Map<String, Object>>) ok(get("/ums/tenant/app/listApp?tenantCode=" + tenantCode))).get(0).get("id"));
		// getWebFrontAppList takes the tenant id as the posted body and names the id field appId
		// rather than id.
		assertEquals(id, ((List<Map<String, Object>>) ok(post("/ums/tenant/app/getWebFrontAppList", tenantId))).get(0).get("appId"));
		// The code is taken while the app exists. Passing the app's own id makes it free, and
		// after the delete it is free with no id.
		assertEquals(false, ok(get("/ums/tenant/app/checkCode?code=" + code)));
		assertEquals(true, ok(get("/ums/tenant/app/checkCode?code=" + code + "&id=" + id)));

		Map<String, Object> dto = ok(get("/ums/tenant/app/findTenantAppById?id=" + id));
		assertEquals(code, dto.get("code"));
		// 应用密钥为 128 位随机数
		assertTrue(String.valueOf(dto.get("appSecret")).length() > 24);
		dto.put("name", "新名");
		// The whole map read back is posted as the update, so every other field is resent
		// unchanged.
		ok(post("/ums/tenant/app/updateTenantApp", dto));
		assertEquals("新名", ((Map<String, Object>) ok(get("/ums/tenant/app/findTenantAppById?id=" + id))).get("name"));

		ok(post("/ums/tenant/app/deletesTenantApp", Collections.singletonList(id)));
		assertTrue(((List<?>) ok(get("/ums/tenant/app/listApp?tenantId=" + tenantId))).isEmpty());
		assertEquals(true, ok(get("/ums/tenant/app/checkCode?code=" + code)));
	}

	/** 内部后台业务系统：自动建管理员人员、用户、角色组、角色、菜单，管理员可见该应用 */
	@Test
	public void businessConsoleAppGetsManager() {
		// 模板功能组、功能、菜单（用完删除）
		String tplApp = "tpl-" + uid();
		String groupId = ok(post("/ums/app/function/group/addAppFunctionGroup",
				ImmutableMap.of("code", "CFG_UMS_STAFF", "name", "人员", "appId", tplApp, "parentId", "-1")));
		String functionId = ok(post("/ums/app/function/addAppFunction", ImmutableMap.of("code", "f" + uid(), "name", "人员",
				"functionType", "1", "functionGroupId", groupId, "appId", tplApp)));
		String menuId = ok(post("/ums/app/menu/addAppMenu",
				ImmutableMap.of("code", "MENU_UMS_UMS_SYSTEMSTAFF", "name", "人员", "appId", tplApp, "parentId", "-1")));
		try {
			String tenantId = ok(post("/ums/tenant/addTenant", ImmutableMap.of("code", "t" + uid(), "name", "租户")));
			String code = "b" + uid();
			// This business console app is first posted without appMgrAccount and is refused with
			// the message checked below.
			Map<String, Object> app = app(tenantId, code, "business", 1);
			Map<String, Object> r = post("/ums/tenant/app/addTenantApp", app);
			assertEquals("内部后台业务系统管理员账号不能为空", r.get("msg"));
			app.put("appMgrAccount", "m" + uid());
			app.put("appMgrPasswd", "1");
			String id = ok(post("/ums/tenant/app/addTenantApp", app));

			// The first staff item is taken as the generated manager, whose code is the app code
			// followed by _APP_MANAGER; an app code b7 would give b7_APP_MANAGER.
			Map<String, Object> page = ok(get("/ums/staff/findPage?tenantId=" + tenantId + "&pageIndex=1&pageSize=10"));
			Map<String, Object> manager = ((List<Map<String, Object>>) page.get("items")).get(0);
			assertEquals(code + "_APP_MANAGER", manager.get("code"));
			String userId = (String) manager.get("userId");
			// getAppList takes the manager's user id as the posted body and must list the new app
			// first.
			List<Map<String, Object>> apps = ok(post("/ums/tenant/app/getAppList", userId));
			assertEquals(id, apps.get(0).get("appId"));
			apps = ok(post("/ums/tenant/app/getTenantConsoleAppList", tenantId));
			assertEquals(id, apps.get(0).get("appId"));
			page = ok(get("/ums/app/menu/findPage?appId=" + id + "&pageIndex=1&pageSize=10"));
			// 顶级菜单及拷贝的模板菜单
			assertTrue(((Number) page.get("total")).intValue() >= 2);
		} finally {
			// The cleanup posts do not go through ok, so their results are not checked.
			post("/ums/app/menu/deletesAppMenu", Collections.singletonList(menuId));
			post("/ums/app/function/deletesAppFunction", Collections.singletonList(functionId));
			post("/ums/app/function/group/deletesAppFunctionGroup", Collections.singletonList(groupId));
		}
	}
}
