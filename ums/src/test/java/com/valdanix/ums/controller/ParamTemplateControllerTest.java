/*
 * Walks the parameter hierarchy: a root group and a sub-group, a type under the sub-group and a
 * parameter under the type, then a new tenant whose parameters are copied from those templates.
 * Template calls carry no user, while most tenant-parameter calls pass userId so the server can
 * find the tenant. The template parameter is deleted before the tenant page is read, which shows
 * that the tenant keeps its own copy.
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

/**
 * 参数组、参数类型、参数模板，及租户建立时复制出的租户参数
 */
public class ParamTemplateControllerTest extends UmsTestBase {

	/**
	 * Reads a page's total through Number, because the parsed value's exact numeric type is not
	 * fixed.
	 */
	private static int total(Map<String, Object> page) {
		return ((Number) page.get("total")).intValue();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void groupsTypesTemplatesAndTenantParams() {
		String code = "p" + uid();
		String g = "/ums/param/group/", t = "/ums/param/type/", p = "/ums/param/", tp = "/ums/tenant/param/";
		String rootId = ok(post(g + "addParamGroup", ImmutableMap.of("code", code, "name", "组" + code, "parentId", "-1")));
		String groupId = ok(post(g + "addParamGroup", ImmutableMap.of("code", code + "1", "name", "子组" + code, "parentId", rootId)));
		Map<String, Object> root = ok(get(g + "findParamGroupTemplateById?id=" + rootId));
		Map<String, Object> group = ok(get(g + "findParamGroupTemplateById?id=" + groupId));
		// The first sub-group's nodeCode is the root's nodeCode followed by 01.
		assertEquals(root.get("nodeCode") + "01", group.get("nodeCode"));
		assertEquals(1, total(ok(get(g + "findParamGroupTemplatePage?parentId=" + rootId + "&pageIndex=1&pageSize=10"))));
		assertTrue(((String) ok(get(g + "loadTree"))).contains(groupId));
		assertEquals(false, ok(get(g + "checkCode?code=" + code + "1")));

		String typeId = ok(post(t + "addParamType", ImmutableMap.of("code", code, "name", "类型" + code, "groupId", groupId)));
		assertEquals(1, total(ok(get(t + "findParamTypeTemplatePage?groupId=" + groupId + "&pageIndex=1&pageSize=10"))));
		// Passing the type's own id makes its code count as free.
		assertEquals(true, ok(get(t + "checkCode?code=" + code + "&id=" + typeId)));
		String paramId = ok(post(p + "addParam", ImmutableMap.of("code", "a" + code, "name", "参数甲", "typeId", typeId)));
		ok(post(p + "updateParam", ImmutableMap.of("id", paramId, "code", "a" + code, "name", "参数乙", "typeId", typeId)));
		assertEquals("参数乙", ((Map<String, Object>) ok(get(p + "findParamTemplateById?id=" + paramId))).get("name"));
		// The parameter code check takes typeId along with the code, and here the code is already
		// taken.
		assertEquals(false, ok(get(p + "checkCode?code=a" + code + "&typeId=" + typeId)));
		// 在用的组和类型不能删除
		assertEquals(Result.FAILD, post(g + "deletesParamGroup", Arrays.asList(groupId)).get("rc"));
		assertEquals(Result.FAILD, post(t + "deletesParamType", Arrays.asList(typeId)).get("rc"));

		// 新租户复制参数模板
		String tenantId = ok(post("/ums/tenant/addTenant", ImmutableMap.of("code", code, "name", "租户" + code)));
		String staffId = ok(post("/ums/staff/addStaff", ImmutableMap.of("code", code, "name", "员" + code, "tenantId", tenantId)));
		String userId = ok(post("/ums/user/addUser",
				ImmutableMap.of("account", "u" + code, "password", "1", "tenantId", tenantId, "staffId", staffId)));
		ok(post(p + "deletesParam", Arrays.asList(paramId)));
		// The copied parameter is still listed, under the name 参数乙 set by the earlier update, even
		// though its template was just deleted.
		Map<String, Object> page = ok(get(tp + "findParamTenantPage?typeId=" + typeId + "&pageIndex=1&pageSize=10", userId));
		assertEquals(1, total(page));
		String copiedId = (String) ((List<Map<String, Object>>) page.get("items")).get(0).get("id");
		assertEquals("参数乙", ((Map<String, Object>) ok(get(tp + "findParamTenantById?id=" + copiedId))).get("name"));

		// This add takes its tenant from userId, while the update below passes tenantId explicitly
		// instead.
		String id = ok(post(tp + "addParam", ImmutableMap.of("code", "b" + code, "name", "参数丙", "typeId", typeId), userId));
		ok(post(tp + "updateParam", ImmutableMap.of("id", id, "code", "b" + code, "name", "参数丁", "typeId", typeId, "tenantId", tenantId)));
		assertEquals(false, ok(get(tp + "checkCode?code=b" + code + "&typeId=" + typeId, userId)));
		Map<String, List<Map<String, Object>>> byType = ok(get(tp + "getParamListByTypeCodes?typeCodes=" + code, userId));
		// The result is keyed by type code. This type now holds two parameters for the tenant: the
		// copied one and the one just added.
		assertEquals(2, byType.get(code).size());
		List<Map<String, Object>> listed = ok(get(tp + "listTenantParams?tenantCode=" + code + "&codes=" + code, userId));
		assertEquals(2, listed.size());
		assertEquals(code, listed.get(0).get("tenantCode"));
		List<Map<String, Object>> values = ok(get(tp + "listTenantParamValues?tenantId=" + tenantId + "&paramTypeCode=" + code + "&paramNames=参数丁"));
		assertEquals(id, values.get(0).get("id"));
		// Without paramTypeCode, the value lookup answers with Result.FAILD.
		assertEquals(Result.FAILD, get(tp + "listTenantParamValues?tenantId=" + tenantId).get("rc"));
		assertEquals(Result.FAILD, get(tp + "findParamTenantById?id=").get("rc"));

		ok(post(tp + "deletesParam", Arrays.asList(id)));
		// Once the added parameter is deleted, only the copied one remains under the type code.
		assertEquals(1, ((Map<String, List<?>>) ok(get(tp + "getParamListByTypeCodes?typeCodes=" + code, userId))).get(code).size());
	}
}
