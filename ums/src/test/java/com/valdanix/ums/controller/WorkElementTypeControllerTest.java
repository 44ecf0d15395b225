/*
 * Runs one element type through add, lookup, code check, update, paging and delete, then checks
 * that a type without an organisation still reads back. The organisation row is written straight
 * into the database so the lookup can report its name. No tenant row is inserted for these calls.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.valdanix.dto.Result;
import com.valdanix.ums.UmsTestBase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.common.collect.ImmutableMap;

public class WorkElementTypeControllerTest extends UmsTestBase {

	private static final String URL = "/ums/work/element/type/";

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	public void addFindPageUpdateDelete() {
		String tenantId = "t-" + uid(), orgId = "o-" + uid(), code = "wt" + uid();
		jdbc.update("insert into ums_tenant_org (id, tenant_id, name, is_deleted) values (?,?,?,0)", orgId, tenantId, "养护机构");
		String id = ok(post(URL + "addWorkElementType", ImmutableMap.of("tenantId", tenantId, "code", code, "name", "道路",
				"shape", "polyline", "orgId", orgId)));
		Map<String, Object> dto = ok(get(URL + "findAppWorkElementTypeDtoById?id=" + id));
		// orgName is filled from the inserted organisation row, found through orgId.
		assertEquals("养护机构", dto.get("orgName"));
		assertEquals(false, ok(get(URL + "checkCode?tenantId=" + tenantId + "&code=" + code)));
		// Passing the type's own id excludes it from the check, so its code counts as free for
		// itself.
		assertEquals(true, ok(get(URL + "checkCode?tenantId=" + tenantId + "&code=" + code + "&id=" + id)));

		Map<String, Object> update = new HashMap<>(dto);
		update.put("name", "河道");
		// The shape can change on update: polyline becomes polygon, and the page shows the new
		// value.
		update.put("shape", "polygon");
		ok(post(URL + "updateWorkElementType", update));
		List<Map<String, Object>> items = page(tenantId);
		assertEquals(1, items.size());
		assertEquals("河道", items.get(0).get("name"));
		assertEquals("polygon", items.get(0).get("shape"));

		ok(post(URL + "deletesWorkElementType", Arrays.asList(id)));
		assertEquals(0, page(tenantId).size());
		// 空 id
		assertNotEquals(Result.SUCCESS, get(URL + "findAppWorkElementTypeDtoById").get("rc"));
		// 没有机构的图元类型也能读出
		String noOrg = ok(post(URL + "addWorkElementType", ImmutableMap.of("tenantId", tenantId, "code", "n" + code, "name", "道路", "shape", "polyline")));
		assertEquals(noOrg, ((Map<?, ?>) ok(get(URL + "findAppWorkElementTypeDtoById?id=" + noOrg))).get("id"));
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> page(String tenantId) {
		Map<String, Object> page = ok(get(URL + "findPage?tenantId=" + tenantId + "&pageIndex=1&pageSize=10"));
		return (List<Map<String, Object>>) page.get("items");
	}
}
