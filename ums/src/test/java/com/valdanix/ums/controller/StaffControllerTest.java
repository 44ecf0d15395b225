/*
 * Tests the staff endpoints around one staff record tied to an org and a user, plus two small
 * cases: a staff with no org, and an add with no name. The main test creates tenant, org, staff
 * and user in that order, because each post needs the id returned by the one before. The lookups
 * must then join in the org name and the user.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdanix.dto.Result;
import com.valdanix.ums.UmsTestBase;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.google.common.collect.ImmutableMap;

public class StaffControllerTest extends UmsTestBase {

	@Test
	public void staffWithUserPageTreesDelete() throws Exception {
		String tenantId = ok(post("/ums/tenant/addTenant", ImmutableMap.of("code", "t" + uid(), "name", "租户")));
		String orgId = ok(post("/ums/tenant/org/addTenantOrg",
				ImmutableMap.of("code", "o" + uid(), "name", "机构", "parentId", "-1", "tenantId", tenantId)));
		String code = "s" + uid();
		String staffId = ok(post("/ums/staff/addStaff",
				ImmutableMap.of("code", code, "name", "张三", "orgId", orgId, "tenantId", tenantId)));
		String userId = ok(post("/ums/user/addUser",
				ImmutableMap.of("account", "u" + uid(), "password", "1", "staffId", staffId, "tenantId", tenantId)));

		Map<String, Object> staff = ok(get("/ums/staff/findStaffById?id=" + staffId));
		assertEquals("机构", staff.get("orgName"));
		// findStaffById nests the linked user under userDto, which is why that key is removed
		// before the map is posted back as an update.
		assertEquals(userId, ((Map<?, ?>) staff.get("userDto")).get("id"));
		Map<String, Object> page = ok(get("/ums/staff/findPage?tenantId=" + tenantId + "&orgId=" + orgId + "&pageIndex=1&pageSize=10"));
		assertEquals(userId, ((List<Map<String, Object>>) page.get("items")).get(0).get("userId"));
		// With hasUser=1, the single staff here, which has a user, is listed.
		assertEquals(1, ((List<?>) ok(get("/ums/staff/listStaff?tenantId=" + tenantId + "&hasUser=1"))).size());
		assertEquals(staffId, ((List<Map<String, Object>>) ok(get("/ums/staff/listStaffByUserId?userIds=" + userId))).get(0).get("id"));
		assertEquals(staffId, ((List<Map<String, Object>>) ok(get("/ums/staff/listStaffByOrgId?orgIds=" + orgId))).get(0).get("id"));

		// 机构人员树：所有机构 -> 机构 -> 人员
		Map<String, Object> org = children(tree(ok(get("/ums/staff/loadTreeByOrgId?tenantId=" + tenantId))).get(0)).get(0);
		assertEquals(staffId, children(org).get(0).get("nodeId"));
		// 按用户权限（不控制权限时为租户全部机构）
		org = children(tree(ok(get("/ums/staff/loadStaffTreeByPermission?isControlPermission=0", userId))).get(0)).get(0);
		assertEquals(staffId, children(org).get(0).get("nodeId"));
		assertEquals(orgId, children(tree(ok(get("/ums/tenant/org/loadTreeWithPermission?userId=" + userId))).get(0)).get(0).get("nodeId"));
		// listOrgByPermission gets the user only through the last argument, with no query
		// parameters.
		assertEquals(orgId, ((List<Map<String, Object>>) ok(get("/ums/tenant/org/listOrgByPermission", userId))).get(0).get("id"));

		// 编码全局唯一
		assertEquals(false, ok(get("/ums/staff/validateCode?code=" + code)));
		assertEquals(true, ok(get("/ums/staff/validateCode?code=" + code + "&id=" + staffId)));

		// 更新不带租户时取当前用户的租户
		staff.remove("userDto");
		staff.remove("tenantId");
		staff.put("name", "李四");
		ok(post("/ums/staff/updateStaff", staff, userId));
		staff = ok(get("/ums/staff/findStaffById?id=" + staffId));
		assertEquals("李四", staff.get("name"));
		assertEquals(tenantId, staff.get("tenantId"));

		// 删除人员同时删除其用户
		ok(post("/ums/staff/deletesStaff", Collections.singletonList(staffId)));
		assertTrue(((List<?>) ok(get("/ums/staff/listStaff?tenantId=" + tenantId))).isEmpty());
		// After the delete, the staff's code reads as free again.
		assertEquals(true, ok(get("/ums/staff/validateCode?code=" + code)));
		assertTrue(((List<?>) ok(get("/ums/staff/listStaffByUserId?userIds=" + userId))).isEmpty());
	}

	/** 没有机构的人员也能按 id 读出 */
	@Test
	public void staffWithoutOrgIsFound() {
		// The tenant id is a bare string that was never created as a tenant, and the add still
		// succeeds.
		String staffId = ok(post("/ums/staff/addStaff", ImmutableMap.of("code", "s" + uid(), "name", "王五", "tenantId", "t" + uid())));
		assertEquals("王五", ((Map<?, ?>) ok(get("/ums/staff/findStaffById?id=" + staffId))).get("name"));
	}

	@Test
	public void addWithoutNameFails() {
		Map<String, Object> r = post("/ums/staff/addStaff", ImmutableMap.of("code", "s" + uid(), "tenantId", "t"));
		assertEquals(Result.FAILD, r.get("rc"));
		// The rejection must carry this exact message.
		assertEquals("人员name为空", r.get("msg"));
	}
}
