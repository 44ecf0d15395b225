/*
 * Drives the tenant endpoints over HTTP through the helpers of UmsTestBase. One test takes a
 * tenant through add, lookup, paging, listing, code check, update and delete. Two others check the
 * failure messages for an unknown id and for a missing name. Every tenant code carries a uid()
 * suffix, so repeated runs against one database do not collide.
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

public class TenantControllerTest extends UmsTestBase {

	@Test
	public void addFindListCheckDelete() {
		String code = "t" + uid();
		String id = ok(post("/ums/tenant/addTenant", ImmutableMap.of("code", code, "name", "租户" + code)));
		Map<String, Object> dto = ok(get("/ums/tenant/findTenantById?id=" + id));
		assertEquals(code, dto.get("code"));
		// The name was built as a prefix plus the code, so filtering on the code alone is expected
		// to match exactly this one tenant.
		Map<String, Object> page = ok(get("/ums/tenant/findPage?tenantName=" + code + "&isEnabled=true&pageIndex=1&pageSize=10"));
		assertEquals(1, ((List<?>) page.get("items")).size());
		List<Map<String, Object>> list = ok(get("/ums/tenant/listTenants?codes=" + code));
		assertEquals(id, list.get(0).get("id"));
		// 编码唯一：他人不可用，自身可用
		assertEquals(false, ok(get("/ums/tenant/checkCode?code=" + code)));
		// Passing the tenant's own id leaves it out of the clash, so its current code counts as
		// free for itself.
		assertEquals(true, ok(get("/ums/tenant/checkCode?code=" + code + "&id=" + id)));
		// dto is the map read back from findTenantById, so the update sends every field again with
		// only the name changed.
		dto.put("name", "新名" + code);
		ok(post("/ums/tenant/updateTenant", dto));
		assertEquals("新名" + code, ((Map<String, Object>) ok(get("/ums/tenant/findTenantById?id=" + id))).get("name"));
		// 删除后从列表和分页中消失，编码可再用
		ok(post("/ums/tenant/deletesTenant", Collections.singletonList(id)));
		assertTrue(((List<?>) ok(get("/ums/tenant/listTenants?codes=" + code))).isEmpty());
		page = ok(get("/ums/tenant/findPage?tenantName=" + code + "&pageIndex=1&pageSize=10"));
		assertEquals(0, ((Number) page.get("total")).intValue());
		assertEquals(true, ok(get("/ums/tenant/checkCode?code=" + code)));
	}

	@Test
	public void unknownIdIsReported() {
		String id = "no" + uid();
		assertEquals("根据ID[" + id + "]没有找到对应的租户", get("/ums/tenant/findTenantById?id=" + id).get("msg"));
	}

	@Test
	public void addWithoutNameFails() {
		Map<String, Object> r = post("/ums/tenant/addTenant", ImmutableMap.of("code", "t" + uid()));
		assertEquals(Result.FAILD, r.get("rc"));
		assertEquals("租户名称为空", r.get("msg"));
	}
}
