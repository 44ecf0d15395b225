/*
 * Tests tenant constants through add, a paged search by name, listing by tenant and codes, name
 * checks, a value update and a delete. It also checks that an add with no user and no tenant
 * fails. Name checks are scoped by tenantId, and passing a constant's id lets it keep its own
 * name.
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

public class TenantConstantControllerTest extends UmsTestBase {

	@Test
	public void addPageListUpdateDelete() {
		String tenantCode = "t" + uid();
		String tenantId = ok(post("/ums/tenant/addTenant", ImmutableMap.of("code", tenantCode, "name", "租户")));
		String code = "c" + uid();
		String id = ok(post("/ums/tenant/constant/addTenantConstant",
				ImmutableMap.of("code", code, "name", "常量" + code, "value", "1", "tenantId", tenantId)));
		// Filtering by name with only the code still finds the constant named 常量 plus that code,
		// so the name filter matches on part of the name.
		Map<String, Object> page = ok(get("/ums/tenant/constant/findPage?tenantId=" + tenantId + "&name=" + code + "&pageIndex=1&pageSize=10"));
		assertEquals(id, ((List<Map<String, Object>>) page.get("items")).get(0).get("id"));
		List<Map<String, Object>> list = ok(get("/ums/tenant/constant/listConstant?tenantId=" + tenantId + "&tenantCode=" + tenantCode + "&codes=" + code));
		assertEquals("1", list.get(0).get("value"));
		// 名称在同租户内唯一
		assertEquals(false, ok(get("/ums/tenant/constant/checkConstantName?tenantId=" + tenantId + "&name=常量" + code)));
		assertEquals(true, ok(get("/ums/tenant/constant/checkConstantName?tenantId=" + tenantId + "&name=常量" + code + "&id=" + id)));

		Map<String, Object> dto = ok(get("/ums/tenant/constant/findTenantConstantById?id=" + id));
		dto.put("value", "2");
		// The whole record read back is posted with only value changed.
		ok(post("/ums/tenant/constant/updateTenantConstant", dto));
		assertEquals("2", ((Map<String, Object>) ok(get("/ums/tenant/constant/findTenantConstantById?id=" + id))).get("value"));

		ok(post("/ums/tenant/constant/deletesTenantConstant", Collections.singletonList(id)));
		// Once deleted, the constant is gone from the tenant's list and its name is free again.
		assertTrue(((List<?>) ok(get("/ums/tenant/constant/listConstant?tenantId=" + tenantId))).isEmpty());
		assertEquals(true, ok(get("/ums/tenant/constant/checkConstantName?tenantId=" + tenantId + "&name=常量" + code)));
	}

	@Test
	public void missingTenantFails() {
		// The null third argument means no current user. With no tenantId either, the add fails
		// and asks for userId.
		Map<String, Object> r = post("/ums/tenant/constant/addTenantConstant", ImmutableMap.of("code", "c", "name", "n"), null);
		assertEquals(Result.FAILD, r.get("rc"));
		assertEquals("userId不能为空", r.get("msg"));
	}
}
