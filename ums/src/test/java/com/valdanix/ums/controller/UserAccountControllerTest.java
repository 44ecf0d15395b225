/*
 * Checks the account endpoints that client applications call: looking up an application by its
 * key, and password login by JSON and by form POST. Each test builds its own data through the
 * public add endpoints, and uid() suffixes keep codes and accounts unique. The login test links
 * the user to a staff record, so the logged-in user comes back with the staff name.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;

import com.valdanix.ums.UmsTestBase;

import java.util.Map;

import org.junit.Test;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.google.common.collect.ImmutableMap;

public class UserAccountControllerTest extends UmsTestBase {

	@Test
	public void getAppByKey() {
		String u = uid();
		String tenantId = ok(post("/ums/tenant/addTenant", ImmutableMap.of("code", "t" + u, "name", "租户" + u)));
		String appId = ok(post("/ums/tenant/app/addTenantApp", ImmutableMap.builder().put("code", "app" + u)
				.put("name", "应用" + u).put("tenantId", tenantId).put("appType", "web").put("inside", 0)
				.put("console", 0).put("appAuthServiceUrl", "http://localhost/auth").build()));
		// The id returned by addTenantApp is used as the appKey.
		Map<String, Object> app = ok(get("/ums/user/account/getAppByKey?appKey=" + appId));
		assertEquals("app" + u, app.get("code"));
		assertEquals("http://localhost/auth", app.get("appAuthServiceUrl"));
		// 查不到的 key 只得到空的应用信息
		assertEquals("系统信息不完整！", get("/ums/user/account/getAppByKey?appKey=no" + u).get("msg"));
	}

	/** 登录时传明文密码，与 addUser 存的 MD5 比对；移动端登录以表单 POST */
	@Test
	public void loginAndMobileLogin() {
		String u = uid();
		String staffId = ok(post("/ums/staff/addStaff", ImmutableMap.of("code", "s" + u, "name", "李四" + u, "tenantId", "t" + u)));
		String userId = ok(post("/ums/user/addUser",
				ImmutableMap.of("staffId", staffId, "account", "a" + u, "password", "123456", "tenantId", "t" + u)));

		Map<String, Object> user = ok(post("/ums/user/account/login", ImmutableMap.of("account", "a" + u, "password", "123456")));
		assertEquals(userId, user.get("id"));
		assertEquals("李四" + u, user.get("name"));
		assertEquals("用户名或者密码错误！",
				post("/ums/user/account/login", ImmutableMap.of("account", "a" + u, "password", "654321")).get("msg"));

		user = ok(post("/ums/user/account/mobileLogin", form("account", "a" + u, "password", "123456", "regId", "r" + u)));
		assertEquals(userId, user.get("id"));
		Map<String, Object> found = ok(get("/ums/user/findUserById?id=" + userId));
		// mobileLogin stores the regId sent with the form on the user, and findUserById reads it
		// back as mobilePushMsgId.
		assertEquals("r" + u, found.get("mobilePushMsgId"));
		assertEquals("传入数据regId为空", post("/ums/user/account/mobileLogin", form("account", "a" + u, "password", "123456")).get("msg"));
	}

	/**
	 * Builds a form body from alternating key and value arguments: form("a","1","b","2") yields
	 * a=1 and b=2. An odd number of arguments throws ArrayIndexOutOfBoundsException at the last
	 * key.
	 */
	private static MultiValueMap<String, String> form(String... keyValues) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			form.add(keyValues[i], keyValues[i + 1]);
		}
		return form;
	}
}
