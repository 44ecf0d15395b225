/*
 * Tests tenant divisions. A tenant created with a template divisionId receives a copy of that
 * division and its child, and the copy is then read, extended, edited and pruned. Calls that pass
 * userId as the last argument have the server take the tenant from that user instead of from a
 * tenantId parameter.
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

public class DivisionTenantControllerTest extends UmsTestBase {

	private static final String URL = "/ums/tenant/division/";

	@Test
	@SuppressWarnings("unchecked")
	public void copiedFromTemplateThenMaintained() {
		// 租户建立时复制所选行政区划模板及其下级
		String code = "t" + uid();
		String tplRoot = ok(post("/ums/division/addDivision", ImmutableMap.of("name", "省" + code, "code", code, "parentId", "-1")));
		ok(post("/ums/division/addDivision", ImmutableMap.of("name", "市" + code, "code", code + "1", "parentId", tplRoot)));
		String tenantId = ok(post("/ums/tenant/addTenant", ImmutableMap.of("code", code, "name", "租户" + code, "divisionId", tplRoot)));
		String staffId = ok(post("/ums/staff/addStaff", ImmutableMap.of("code", code, "name", "员" + code, "tenantId", tenantId)));
		String userId = ok(post("/ums/user/addUser",
				ImmutableMap.of("account", "u" + code, "password", "1", "tenantId", tenantId, "staffId", staffId)));

		List<Map<String, Object>> copied = ok(get(URL + "listDivision?tenantId=" + tenantId));
		assertEquals(2, copied.size());
		// The test does not rely on list order; the root is whichever copied entry has parentId
		// -1.
		Map<String, Object> root = copied.get(0).get("parentId").equals("-1") ? copied.get(0) : copied.get(1);
		String rootId = (String) root.get("id");
		// Only the user is given, so the tree comes from that user's tenant.
		String tree = ok(get(URL + "loadDivisionTree", userId));
		assertTrue(tree.contains("省" + code) && tree.contains("市" + code));

		// No tenantId is posted, yet the assert below shows the new division takes the tenant of
		// userId.
		String id = ok(post(URL + "addDivision", ImmutableMap.of("name", "县" + code, "code", code + "2", "parentId", rootId), userId));
		Map<String, Object> added = ok(get(URL + "findDivisionById?id=" + id));
		assertEquals(tenantId, added.get("tenantId"));
		assertEquals("省" + code, added.get("parentName"));
		assertEquals(false, ok(get(URL + "checkCode?code=" + code + "2", userId)));
		assertEquals(true, ok(get(URL + "checkCode?code=" + code + "2&id=" + id, userId)));
		ok(post(URL + "updateDivision", ImmutableMap.of("id", id, "name", "镇" + code, "code", code + "2",
				"parentId", rootId, "nodeCode", added.get("nodeCode"))));
		// The name fragment matches only the renamed division under the copied root, so total is
		// 1.
		Map<String, Object> page = ok(get(URL + "findPage?divisionId=" + rootId + "&name=镇&pageIndex=1&pageSize=10", userId));
		assertEquals(1, ((Number) page.get("total")).intValue());
		assertTrue(((String) ok(get(URL + "loadTree?tenantId=" + tenantId + "&divisionId=" + rootId))).contains("镇" + code));

		ok(post(URL + "deletesDivision", Arrays.asList(id)));
		// Deleting the added division leaves the two copied ones, so the count is back to 2.
		assertEquals(2, ((List<?>) ok(get(URL + "listDivision?tenantId=" + tenantId))).size());
		// 不带租户也没有用户时报错
		assertEquals(Result.FAILD, get(URL + "findPage?pageIndex=1&pageSize=10").get("rc"));
		assertEquals(Result.FAILD, get(URL + "findDivisionById?id=").get("rc"));
	}
}
