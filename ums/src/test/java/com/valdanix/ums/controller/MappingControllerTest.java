/*
 * Seeds mapping rows with a NULL code through JdbcTemplate, calls the list endpoint, then reads
 * back the codes it wrote.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;

import com.valdanix.ums.UmsTestBase;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class MappingControllerTest extends UmsTestBase {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Test
	public void listWritesCodesOfListedUrls() {
		String[] urls = { "/ums/mapping/list", "/ums/division/findPage", "/ums/tenant/param/getParamListByTypeCodes" };
		for (String url : urls) {
			// REPLACE INTO resets code to NULL even when an earlier run already filled it.
			jdbcTemplate.update("REPLACE INTO mapping (url, code) VALUES (?, NULL)", url);
		}
		get("/ums/mapping/list");
		String sql = "SELECT code FROM mapping WHERE url = ?";
		assertEquals("CF_UMS_MAPPING_CONTROLLER_LIST", jdbcTemplate.queryForObject(sql, String.class, urls[0]));
		// The code follows the handling controller and method, not the URL path:
		// /ums/division/findPage becomes ..._DIVISION_TEMPLATE_CONTROLLER_FIND_PAGE.
		assertEquals("CF_UMS_DIVISION_TEMPLATE_CONTROLLER_FIND_PAGE", jdbcTemplate.queryForObject(sql, String.class, urls[1]));
		assertEquals("CF_UMS_PARAM_TENANT_CONTROLLER_GET_PARAM_LIST_BY_TYPE_CODES",
				jdbcTemplate.queryForObject(sql, String.class, urls[2]));
	}
}
