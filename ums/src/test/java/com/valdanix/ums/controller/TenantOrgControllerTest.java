/*
 * Exercises the tenant organisation endpoints against a freshly added tenant. Two organisations
 * are chained, A under the root marker "-1" and B under A, then read back singly, by page, as a
 * flat list and as trees, then code-checked, renamed and deleted. A second test checks the
 * messages for a missing code and for listOrg with neither tenant nor user. The tenantId field is
 * assigned inside the test and read by addOrg, so addOrg may only be called after that assignment.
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

public class TenantOrgControllerTest extends UmsTestBase {

	private String tenantId;

	/**
	 * Returns the new organisation's id; a parentId of "-1" places it at the top level, as done
	 * for A.
	 */
	private String addOrg(String code, String parentId) {
		return ok(post("/ums/tenant/org/addTenantOrg",
				ImmutableMap.of("code", code, "name", "机构" + code, "parentId", parentId, "tenantId", tenantId)));
	}

	@Test
	public void addPageTreeUpdateDelete() throws Exception {
		tenantId = ok(post("/ums/tenant/addTenant", ImmutableMap.of("code", "t" + uid(), "name", "租户")));
		String codeA = "a" + uid();
		String a = addOrg(codeA, "-1");
		String b = addOrg("b" + uid(), a);
		Map<String, Object> dto = ok(get("/ums/tenant/org/findTenantOrgById?id=" + b));
		assertEquals("机构" + codeA, dto.get("parentName"));
		// Paging with parentId=a lists only A's direct children, so B is the first item.
		Map<String, Object> page = ok(get("/ums/tenant/org/findPage?tenantId=" + tenantId + "&parentId=" + a + "&pageIndex=1&pageSize=10"));
		assertEquals(b, ((List<Map<String, Object>>) page.get("items")).get(0).get("id"));
		// The tenant was created in this test, so its flat list holds exactly A and B.
		assertEquals(2, ((List<?>) ok(get("/ums/tenant/org/listOrg?tenantId=" + tenantId))).size());

		// 整棵树：所有机构 -> A -> B
		List<Map<String, Object>> roots = tree(ok(get("/ums/tenant/org/loadTree?tenantId=" + tenantId)));
		assertEquals(1, roots.size());
		Map<String, Object> nodeA = children(roots.get(0)).get(0);
		assertEquals(a, nodeA.get("nodeId"));
		assertEquals(b, children(nodeA).get(0).get("nodeId"));
		// 以 A 为根的树
		roots = tree(ok(get("/ums/tenant/org/loadTree1?tenantId=" + tenantId + "&orgId=" + a)));
		assertEquals(a, roots.get(0).get("nodeId"));
		assertEquals(b, children(roots.get(0)).get(0).get("nodeId"));
		// Only B hangs under A, so the subtree rooted at A has exactly one child.
		assertEquals(1, children(roots.get(0)).size());

		// 编码在同租户内唯一
		assertEquals(false, ok(get("/ums/tenant/org/checkCode?tenantId=" + tenantId + "&code=" + codeA)));
		assertEquals(true, ok(get("/ums/tenant/org/checkCode?tenantId=" + tenantId + "&code=" + codeA + "&id=" + a)));
		String other = ok(post("/ums/tenant/addTenant", ImmutableMap.of("code", "t" + uid(), "name", "租户")));
		// The same code is free under a second tenant, which shows that the tenantId parameter
		// scopes the check.
		assertEquals(true, ok(get("/ums/tenant/org/checkCode?tenantId=" + other + "&code=" + codeA)));

		dto.put("name", "新名");
		// dto is B as read back, so this renames B and sends its parent unchanged.
		ok(post("/ums/tenant/org/updateOrgTenant", dto));
		assertEquals("新名", ((Map<String, Object>) ok(get("/ums/tenant/org/findTenantOrgById?id=" + b))).get("name"));

		// 有下级时不能删除；删除后从列表消失
		assertEquals(Result.FAILD, post("/ums/tenant/org/deletesTenantOrg", Collections.singletonList(a)).get("rc"));
		// B has to go first: deleting A failed while B still pointed at it, and it succeeds once B
		// is removed.
		ok(post("/ums/tenant/org/deletesTenantOrg", Collections.singletonList(b)));
		ok(post("/ums/tenant/org/deletesTenantOrg", Collections.singletonList(a)));
		assertTrue(((List<?>) ok(get("/ums/tenant/org/listOrg?tenantId=" + tenantId))).isEmpty());
	}

	@Test
	public void missingCodeOrTenant() {
		Map<String, Object> r = post("/ums/tenant/org/addTenantOrg", ImmutableMap.of("name", "x", "tenantId", "t", "parentId", "-1"));
		assertEquals(Result.FAILD, r.get("rc"));
		assertEquals("机构code为空", r.get("msg"));
		// 没有租户也没有用户时取不到租户
		r = get("/ums/tenant/org/listOrg");
		// With no tenantId parameter and no UserId sent, the endpoint has no user to take a tenant
		// from, so it reports the empty userId.
		assertEquals(Result.FAILD, r.get("rc"));
		assertEquals("userId不能为空", r.get("msg"));
	}
}
