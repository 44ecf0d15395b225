/*
 * Tests the division-template endpoints with one add-to-delete walk over a two-level tree, plus a
 * set of rejected requests. Later steps read back fields the server derives: parent names, node
 * codes and the other coordinate forms.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valdanix.dto.Result;
import com.valdanix.ums.UmsTestBase;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.google.common.collect.ImmutableMap;

public class DivisionTemplateControllerTest extends UmsTestBase {

	private static final String URL = "/ums/division/";

	@Test
	@SuppressWarnings("unchecked")
	public void addFindUpdateTreeDelete() {
		String code = "d" + uid();
		String rootId = ok(post(URL + "addDivision", ImmutableMap.of("name", "省" + code, "code", code, "parentId", "-1",
				"mapType", 0, "lonLatStr", "120.1,30.2")));
		String childId = ok(post(URL + "addDivision", ImmutableMap.of("name", "市" + code, "code", code + "1", "parentId", rootId)));

		Map<String, Object> root = ok(get(URL + "findDivisionById?id=" + rootId));
		Map<String, Object> child = ok(get(URL + "findDivisionById?id=" + childId));
		assertEquals("中国", root.get("parentName"));
		// 由原坐标补全另两种坐标
		assertEquals("120.1,30.2", root.get("wgsCoor"));
		assertTrue(root.get("gcjCoor") != null && root.get("bdCoor") != null && !root.get("gcjCoor").equals(root.get("bdCoor")));
		assertEquals("省" + code, child.get("parentName"));
		// Node codes nest, so the first child's code is its parent's code followed by 01.
		assertEquals(root.get("nodeCode") + "01", child.get("nodeCode"));

		List<Map<String, Object>> children = ok(get(URL + "findDivisionsByParentId?parentId=" + rootId));
		assertEquals(1, children.size());
		Map<String, Object> page = ok(get(URL + "findPage?divisionId=" + rootId + "&pageIndex=1&pageSize=10"));
		assertEquals(1, ((Number) page.get("total")).intValue());

		// The update resends parentId and the nodeCode read earlier, together with the new name.
		ok(post(URL + "updateDivision", ImmutableMap.of("id", childId, "name", "区" + code, "code", code + "1",
				"parentId", rootId, "nodeCode", child.get("nodeCode"))));
		assertEquals("区" + code, ((Map<String, Object>) ok(get(URL + "findDivisionById?id=" + childId))).get("name"));
		assertTrue(((String) ok(get(URL + "loadTree"))).contains(childId));
		// checkCode gives false while a division holds the code. Adding that division's own id
		// gives true, so editing a record does not clash with itself.
		assertEquals(false, ok(get(URL + "checkCode?code=" + code + "1")));
		assertEquals(true, ok(get(URL + "checkCode?code=" + code + "1&id=" + childId)));

		// 有下级的区划不能删除
		assertEquals(Result.FAILD, post(URL + "deletesDivision", Arrays.asList(rootId)).get("rc"));
		ok(post(URL + "deletesDivision", Arrays.asList(childId)));
		// A deleted division stays readable by id. It is flagged deleted, keeps its createTime,
		// gains a deleteTime and drops out of its parent's child list.
		Map<String, Object> deleted = ok(get(URL + "findDivisionById?id=" + childId));
		assertEquals(true, deleted.get("deleted"));
		assertEquals(child.get("createTime"), deleted.get("createTime"));
		assertNotNull(deleted.get("deleteTime"));
		assertEquals(0, ((List<?>) ok(get(URL + "findDivisionsByParentId?parentId=" + rootId))).size());
		// With its only child gone, the root that was refused above can now be deleted.
		ok(post(URL + "deletesDivision", Arrays.asList(rootId)));
	}

	@Test
	public void errorPaths() {
		// An empty id, an add with no name or parentId, and an update with no id all answer with
		// Result.FAILD.
		assertEquals(Result.FAILD, get(URL + "findDivisionById?id=").get("rc"));
		assertEquals(Result.FAILD, post(URL + "addDivision", ImmutableMap.of("code", "x" + uid())).get("rc"));
		assertEquals(Result.FAILD, post(URL + "updateDivision", ImmutableMap.of("name", "x")).get("rc"));
	}
}
