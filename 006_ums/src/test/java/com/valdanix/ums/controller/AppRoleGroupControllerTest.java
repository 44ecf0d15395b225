package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;

import com.valdanix.ums.UmsTestBase;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.google.common.collect.ImmutableMap;

public class AppRoleGroupControllerTest extends UmsTestBase {

	@Test
	public void addThenFindPage() {
		String appId = "app-" + uid();
		String id = ok(post("/ums/app/role/group/addAppRoleGroup",
				ImmutableMap.of("code", "g" + uid(), "name", "组一", "appId", appId, "parentId", "-1")));
		Map<String, Object> page = ok(get("/ums/app/role/group/findPage?appId=" + appId + "&pageIndex=1&pageSize=10"));
		List<Map<String, Object>> items = (List<Map<String, Object>>) page.get("items");
		assertEquals(1, items.size());
		assertEquals(id, items.get(0).get("id"));
	}
}
