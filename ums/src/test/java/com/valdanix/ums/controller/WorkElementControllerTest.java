/*
 * Tests the work element endpoints, using one polygon element per test. setUp writes a tenant and
 * a top-level organisation straight into the database, then adds a polygon element type through
 * the API. addElement posts the square as lonLatStr with mapType 0. The tests cover coordinate
 * completion, update, paging and delete, the three trees, the point-in-element check, and the
 * query by tenant code and type code.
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

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.google.common.collect.ImmutableMap;

@SuppressWarnings("unchecked")
public class WorkElementControllerTest extends UmsTestBase {

	private static final String URL = "/ums/work/element/";
	/** WGS84 下约 960 米见方的多边形 */
	private static final String SQUARE = "120.0,30.0;120.01,30.0;120.01,30.01;120.0,30.01";

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Field initialisers run for each test instance, and JUnit 4 creates one instance per test
	 * method, so every test works with its own tenant and organisation ids.
	 */
	private String tenantId = "t-" + uid(), orgId = "o-" + uid();
	private String typeCode = "wt" + uid(), typeName = "区域" + uid(), typeId;

	@Before
	public void setUp() {
		jdbc.update("insert into ums_tenant (id, code, name, is_deleted) values (?,?,?,0)", tenantId, tenantId, "租户");
		// parent_id '-1' makes the organisation top-level; the trees below expect it directly
		// under the root.
		jdbc.update("insert into ums_tenant_org (id, tenant_id, name, parent_id, is_deleted) values (?,?,?,'-1',0)", orgId, tenantId, "机构");
		typeId = ok(post("/ums/work/element/type/addWorkElementType", ImmutableMap.of("tenantId", tenantId, "code", typeCode,
				"name", typeName, "shape", "polygon", "orgId", orgId)));
	}

	/**
	 * With mapType 0, lonLatStr is read as WGS84: the read-back wgsCoor equals SQUARE exactly.
	 */
	private String addElement(String code) {
		return ok(post(URL + "addWorkElement", ImmutableMap.builder().put("tenantId", tenantId).put("code", code)
				.put("name", "片区").put("workElementTypeId", typeId).put("orgId", orgId).put("mapType", 0)
				.put("lonLatStr", SQUARE).build()));
	}

	@Test
	public void addFindPageUpdateDelete() {
		String code = "we" + uid();
		String id = addElement(code);
		// 由 mapType 与一种坐标补全另外两种
		Map<String, Object> dto = ok(get(URL + "findAppWorkElementDtoById?id=" + id));
		assertEquals(SQUARE, dto.get("wgsCoor"));
		// The GCJ string keeps the four vertices of the square, one per ';'-separated pair.
		assertEquals(4, ((String) dto.get("gcjCoor")).split(";").length);
		assertNotEquals(dto.get("gcjCoor"), dto.get("bdCoor"));
		assertEquals(typeName, dto.get("workElementTypeName"));
		assertEquals("polygon", dto.get("shape"));
		assertEquals(false, ok(get(URL + "checkCode?tenantId=" + tenantId + "&code=" + code)));

		// A copy of the read-back DTO keeps every field, including id, so the update targets the
		// same element.
		Map<String, Object> update = new HashMap<>(dto);
		update.put("name", "新片区");
		ok(post(URL + "updateWorkElement", update));
		List<Map<String, Object>> items = page();
		assertEquals(1, items.size());
		assertEquals("新片区", items.get(0).get("name"));
		// 使用中的类型不能删除
		assertNotEquals(Result.SUCCESS, post("/ums/work/element/type/deletesWorkElementType", Arrays.asList(typeId)).get("rc"));

		ok(post(URL + "deletesWorkElement", Arrays.asList(id)));
		assertEquals(0, page().size());
		// 空 id
		assertNotEquals(Result.SUCCESS, get(URL + "findAppWorkElementDtoById").get("rc"));
		// Without an id, the same update body is refused.
		update.remove("id");
		assertNotEquals(Result.SUCCESS, post(URL + "updateWorkElement", update).get("rc"));
	}

	private List<Map<String, Object>> page() {
		Map<String, Object> page = ok(get(URL + "findPage?tenantId=" + tenantId + "&pageIndex=1&pageSize=10"));
		return (List<Map<String, Object>>) page.get("items");
	}

	@Test
	public void trees() throws Exception {
		String id = addElement("we" + uid());
		// 机构图元树：根 -> 机构 -> 图元
		for (String url : new String[] { "loadTree?tenantId=", "loadOrgWorkElementTree?tenantId=" }) {
			Map<String, Object> org = children(root(url + tenantId)).get(0);
			assertEquals(orgId, org.get("nodeId"));
			assertEquals(id, children(org).get(0).get("nodeId"));
		}
		// 图元类型树：根 -> 类型 -> 图元
		Map<String, Object> type = children(root("loadWorkElementTypeTree?tenantId=" + tenantId)).get(0);
		assertEquals(typeId, type.get("nodeId"));
		assertEquals(id, children(type).get(0).get("nodeId"));
	}

	private Map<String, Object> root(String url) throws Exception {
		List<Map<String, Object>> roots = tree(ok(get(URL + url)));
		assertEquals(1, roots.size());
		return roots.get(0);
	}

	@Test
	public void isInWorkElementsAndQuery() {
		String id = addElement("we" + uid());
		String url = URL + "isInWorkElements?tenantId=" + tenantId + "&mapType=0&workElementIds=" + id;
		// 120.005,30.005 is the centre of the square spanning 120.0–120.01 by 30.0–30.01, so it
		// lies inside. 120.02 lies east of 120.01, so that point is outside.
		Map<String, Object> in = ok(get(url + "&longitudeDone=120.005&latitudeDone=30.005"));
		assertEquals(true, in.get("isInWorkElements"));
		assertEquals(Arrays.asList(id), in.get("workElementId"));
		Map<String, Object> out = ok(get(url + "&longitudeDone=120.02&latitudeDone=30.005"));
		assertEquals(false, out.get("isInWorkElements"));
		// Leaving out mapType and workElementIds makes the call fail instead of answering false.
		assertNotEquals(Result.SUCCESS, get(URL + "isInWorkElements?tenantId=" + tenantId + "&longitudeDone=1&latitudeDone=1").get("rc"));

		// setUp inserted the tenant with its code equal to its id, so tenantId also serves as
		// tenantCode.
		List<Map<String, Object>> found = ok(get(URL + "query?tenantId=" + tenantId + "&tenantCode=" + tenantId + "&typeCode=" + typeCode));
		assertEquals(1, found.size());
		assertEquals(id, found.get(0).get("id"));
	}
}
