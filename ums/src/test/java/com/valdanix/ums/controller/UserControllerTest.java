/*
 * Covers the user endpoints on top of a fixture that @Before builds afresh for every test: a
 * tenant, a top-level organisation, a staff member in it, and a user for that staff with password
 * 123456. The fixture's ids are kept in fields that the tests read. u, the shared uid() suffix,
 * makes the account, the phone and the codes unique. The tests go through lookup, paging,
 * uniqueness checks, update and delete, password change, the user trees, the RongLian account,
 * user info, and the messages for missing ids.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.valdanix.common.util.MD5Utils;
import com.valdanix.dto.Result;
import com.valdanix.ums.UmsTestBase;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.google.common.collect.ImmutableMap;

public class UserControllerTest extends UmsTestBase {

	/**
	 * These are set by newUser before each test. JUnit 4 creates a new instance for every test
	 * method, so no value carries over from one test to the next.
	 */
	private String u, tenantId, orgId, staffId, userId, account, phone;

	/** 租户、机构、人员，以及人员的用户（密码 123456） */
	@Before
	public void newUser() {
		u = uid();
		tenantId = ok(post("/ums/tenant/addTenant", ImmutableMap.of("code", "t" + u, "name", "租户" + u)));
		orgId = ok(post("/ums/tenant/org/addTenantOrg",
				ImmutableMap.of("code", "o" + u, "name", "机构" + u, "tenantId", tenantId, "parentId", "-1")));
		staffId = ok(post("/ums/staff/addStaff",
				ImmutableMap.of("code", "s" + u, "name", "张三" + u, "tenantId", tenantId, "orgId", orgId)));
		account = "a" + u;
		// The phone is "139" followed by the uid() suffix, so it is unique as long as the suffix
		// is.
		phone = "139" + u;
		userId = ok(post("/ums/user/addUser", ImmutableMap.of("staffId", staffId, "account", account,
				"password", "123456", "phone", phone, "tenantId", tenantId)));
	}

	@Test
	public void crud() {
		Map<String, Object> user = ok(get("/ums/user/findUserById?id=" + userId));
		// The stored password is the MD5Utils.Md5 digest of the plain text sent to addUser, and
		// findUserById returns it in that form.
		assertEquals(MD5Utils.Md5("123456"), user.get("password"));
		assertEquals("张三" + u, user.get("staffName"));
		// 不给租户时取 UserId 头中用户的租户
		Map<String, Object> page = ok(get("/ums/user/findPage?pageIndex=1&pageSize=10", userId));
		// The fixture tenant holds just this one user, so one item is expected.
		assertEquals(1, ((List<?>) page.get("items")).size());

		// validateAccount answers false while the account is taken; when the owner's id is passed
		// it answers true.
		assertEquals(false, ok(get("/ums/user/validateAccount?account=" + account)));
		assertEquals(true, ok(get("/ums/user/validateAccount?account=" + account + "&id=" + userId)));
		assertEquals(false, ok(get("/ums/user/validatePhone?phone=" + phone)));

		user.put("name", "改名");
		ok(post("/ums/user/updateUser", user));
		assertEquals("改名", ((Map<?, ?>) ok(get("/ums/user/findUserById?id=" + userId))).get("name"));
		List<String> names = ok(get("/ums/user/findUserNameByIds?ids=" + userId));
		// Each name is rendered as the staff name followed by the account in parentheses, that is,
		// the staff name then "(a" + u + ")".
		assertEquals("[张三" + u + "(" + account + ")]", names.toString());
		assertEquals(account, ((List<Map<?, ?>>) ok(get("/ums/user/findUserByIds?ids=" + userId))).get(0).get("account"));
		List<Map<String, Object>> list = ok(get("/ums/user/listUser?tenantId=" + tenantId));
		assertEquals(userId, list.get(0).get("id"));
		// listUser nests the staff record as staffDto, which carries the organisation id and the
		// staff code.
		assertEquals(orgId, ((Map<?, ?>) list.get(0).get("staffDto")).get("orgId"));
		assertEquals("s" + u, ((Map<?, ?>) list.get(0).get("staffDto")).get("code"));

		// deletesUser takes a JSON array of ids. Afterwards the user is gone from the tenant's
		// page and its account is free again.
		ok(post("/ums/user/deletesUser", new String[] { userId }));
		page = ok(get("/ums/user/findPage?tenantId=" + tenantId + "&pageIndex=1&pageSize=10"));
		assertEquals(0, ((List<?>) page.get("items")).size());
		assertEquals(true, ok(get("/ums/user/validateAccount?account=" + account)));
	}

	@Test
	public void changePassword() {
		// changePassword acts on the user named by the UserId argument, and a wrong old password
		// is rejected with this message.
		assertEquals("旧密码不正确", post("/ums/user/changePassword", ImmutableMap.of("oldPwd", "x", "newPwd", "6"), userId).get("msg"));
		ok(post("/ums/user/changePassword", ImmutableMap.of("oldPwd", "123456", "newPwd", "654321"), userId));
		// The new password is stored as its MD5Utils.Md5 digest, the same way addUser stores it.
		assertEquals(MD5Utils.Md5("654321"), ((Map<?, ?>) ok(get("/ums/user/findUserById?id=" + userId))).get("password"));
	}

	/** 两种用户树都把用户（以人员姓名）挂在其人员的机构下 */
	@Test
	public void userTrees() throws Exception {
		String tree = ok(get("/ums/user/loadUserTree?tenantId=" + tenantId));
		// The tree comes back as a JSON string, and the message argument prints it if the
		// assertion fails.
		assertTrue(tree, tree.contains(userId) && tree.contains("机构" + u));
		tree = ok(get("/ums/user/loadUserTree?tenantId=" + tenantId + "&orgId=" + orgId));
		// 给机构时以该机构为根
		assertTrue(tree, tree.startsWith("[{\"nodeId\":\"" + orgId) && tree.contains(userId));
		// Here the user comes from the UserId argument instead of a tenantId parameter, and the
		// user's node is labelled with the staff name.
		String byPermission = ok(get("/ums/user/loadUserTreeByPermission?isControlPermission=1", userId));
		assertTrue(byPermission, byPermission.contains("张三" + u) && byPermission.contains(userId));
		// 子机构的树只有子机构及其用户，上级机构的用户不在树中
		String childOrg = ok(post("/ums/tenant/org/addTenantOrg",
				ImmutableMap.of("code", "c" + u, "name", "子机构" + u, "tenantId", tenantId, "parentId", orgId)));
		String childStaff = ok(post("/ums/staff/addStaff",
				ImmutableMap.of("code", "cs" + u, "name", "李四" + u, "tenantId", tenantId, "orgId", childOrg)));
		String childUser = ok(post("/ums/user/addUser",
				ImmutableMap.of("staffId", childStaff, "account", "c" + account, "password", "1", "tenantId", tenantId)));
		// childOrg sits under orgId, so the fixture user of orgId must not appear: the single root
		// has only the child user beneath it.
		List<Map<String, Object>> top = tree(ok(get("/ums/user/loadUserTree?tenantId=" + tenantId + "&orgId=" + childOrg)));
		assertEquals(1, top.size());
		assertEquals(1, children(top.get(0)).size());
		assertEquals(childUser, children(top.get(0)).get(0).get("nodeId"));
	}

	@Test
	public void rongLianAndUserInfo() {
		Map<String, Object> user = ok(get("/ums/user/updateRongLianAccount?rongLianAccount=rl" + u + "&userId=" + userId));
		assertEquals("rl" + u, user.get("rongLianAccount"));
		// getUserInfo accepts the user either as a query parameter or as the UserId argument, and
		// the two calls check both.
		assertEquals(tenantId, ((Map<?, ?>) ok(post("/ums/user/getUserInfo?userId=" + userId, null))).get("tenantId"));
		assertEquals(userId, ((Map<?, ?>) ok(post("/ums/user/getUserInfo", null, userId))).get("userId"));
		// 没有人员的用户，租户取自用户本身
		String loneUser = ok(post("/ums/user/addUser", ImmutableMap.of("account", "n" + u, "password", "1", "tenantId", tenantId)));
		assertEquals(tenantId, ((Map<?, ?>) ok(post("/ums/user/getUserInfo?userId=" + loneUser, null))).get("tenantId"));
	}

	@Test
	public void errorPaths() {
		// An empty id only has to yield some non-success code; the exact message is not checked.
		assertNotEquals(Result.SUCCESS, get("/ums/user/findUserById?id=").get("rc"));
		assertEquals("userId不能为空", post("/ums/user/getUserInfo", null).get("msg"));
		assertEquals("userId不能为空", get("/ums/user/findPage?pageIndex=1&pageSize=10").get("msg"));
		assertEquals("更新数据userId为空", get("/ums/user/updateRongLianAccount?rongLianAccount=x").get("msg"));
	}
}
