/*
 * Checks the function group endpoints and the per-thread tree. One test builds a parent and a
 * child group, then walks through lookup, paging, tree JSON, code checks and the delete rules. The
 * other loads a tree directly on the test thread while an HTTP request loads another app's tree.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdanix.dto.Result;
import com.valdanix.ums.UmsTestBase;
import com.valdanix.ums.dao.IAppFunctionGroupDao;
import com.valdanix.ums.tree.AppFunctionGroupTree;
import com.valdanix.ums.tree.common.ITreeService;

import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.google.common.collect.ImmutableMap;

public class AppFunctionGroupControllerTest extends UmsTestBase {

	/**
	 * Injected so the second test can load and render a tree in-process, bypassing HTTP.
	 */
	@Autowired
	private IAppFunctionGroupDao appFunctionGroupDao;
	@Autowired
	private ITreeService treeService;

	private String addGroup(String appId, String parentId, String code) {
		return ok(post("/ums/app/function/group/addAppFunctionGroup", ImmutableMap.of("code", code, "name", "组" + code, "appId", appId, "parentId", parentId)));
	}

	/** 功能组的树、查询与编码；有子组或功能的组不能删除 */
	@Test
	public void groupsFormATreeAndKeepTheirChildren() {
		// The app id is only a label here; no tenant app is created for it.
		String appId = "app" + uid(), code = "g" + uid();
		String parent = addGroup(appId, "-1", code);
		String child = addGroup(appId, parent, "g" + uid());
		Map<String, Object> found = ok(get("/ums/app/function/group/findAppFunctionGroupById?id=" + child));
		assertEquals("组" + code, found.get("parentName"));
		// Filtering by parentId leaves only the child group.
		Map<String, Object> page = ok(get("/ums/app/function/group/findPage?appId=" + appId + "&parentId=" + parent + "&pageIndex=1&pageSize=10"));
		assertEquals(1, page.get("total"));
		String tree = ok(get("/ums/app/function/group/loadTree?appId=" + appId));
		assertTrue(tree.contains("\"nodeId\":\"" + child + "\",\"parentId\":\"" + parent + "\",\"type\":\"functionGroup\""));
		// An existing code is reported as unavailable, but the same code passes when checked with
		// its owner's id.
		assertEquals(false, ok(get("/ums/app/function/group/checkCode?code=" + code)));
		assertEquals(true, ok(get("/ums/app/function/group/checkCode?code=" + code + "&id=" + parent)));

		String function = ok(post("/ums/app/function/addAppFunction",
				ImmutableMap.of("code", "f" + uid(), "name", "功能", "appId", appId, "functionGroupId", child, "functionType", "1")));
		// The parent still has a child group and the child still has a function, so both deletes
		// fail; removal has to go bottom up.
		assertEquals(Result.FAILD, post("/ums/app/function/group/deletesAppFunctionGroup", new String[] { parent }).get("rc"));
		assertEquals(Result.FAILD, post("/ums/app/function/group/deletesAppFunctionGroup", new String[] { child }).get("rc"));
		ok(post("/ums/app/function/deletesAppFunction", new String[] { function }));
		ok(post("/ums/app/function/group/deletesAppFunctionGroup", new String[] { child }));
		ok(post("/ums/app/function/group/deletesAppFunctionGroup", new String[] { parent }));
		// No rows are left once the function, child and parent are gone.
		assertEquals(0, ((Map<?, ?>) ok(get("/ums/app/function/group/findPage?appId=" + appId + "&pageIndex=1&pageSize=10"))).get("total"));
	}

	/** 单例树：本线程加载 A 应用后，另一请求加载 B 应用，本线程读到的仍是 A 的功能组 */
	@Test
	public void treeLoadedByOneRequestIsNotAnothers() {
		String appA = "app" + uid(), appB = "app" + uid();
		String groupA = addGroup(appA, "-1", "g" + uid());
		String groupB = addGroup(appB, "-1", "g" + uid());
		AppFunctionGroupTree tree = AppFunctionGroupTree.getInstance();
		tree.reloadAppFunctionGroupTree(appFunctionGroupDao.findByAppIdAndIsDeletedFalseOrderByOrderIndexAsc(appA));
		// The request runs on a server thread, so its reload fills that thread's slot and not the
		// test thread's.
		assertTrue(((String) ok(get("/ums/app/function/group/loadTree?appId=" + appB))).contains(groupB));
		String json = treeService.generateJsonCheckboxTree(tree, false);
		// Rendered from the test thread, the tree still holds only app A's group.
		assertTrue(json, json.contains(groupA) && !json.contains(groupB));
	}
}
