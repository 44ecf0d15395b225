/*
 * Drives the spreadsheet import, the template download and the export of work elements. setUp
 * writes a tenant, an organisation named "机构", and a staff record and user that share one id
 * straight into the database, then adds a polygon type. That user id is sent with both the upload
 * and the export. The import test builds a workbook with Apache POI, posts it as multipart, and
 * checks the counts, the per-row messages and the one imported element. The export test reads the
 * returned workbook back with POI.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.valdanix.ums.UmsTestBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;

import com.google.common.collect.ImmutableMap;

/** 图元的 Excel 导入、模板下载与导出 */
@SuppressWarnings("unchecked")
public class WorkElementExcelTest extends UmsTestBase {

	private static final String URL = "/ums/work/element/";
	private static final String SQUARE = "120.0,30.0;120.01,30.0;120.01,30.01;120.0,30.01";

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * These ids are new for every test, since JUnit 4 builds one instance for each test method.
	 */
	private String tenantId = "t-" + uid(), orgId = "o-" + uid(), userId = "u-" + uid(), typeName = "区域" + uid(), typeId;

	@Before
	public void setUp() {
		jdbc.update("insert into ums_tenant (id, code, name, is_deleted) values (?,?,?,0)", tenantId, tenantId, "租户");
		jdbc.update("insert into ums_tenant_org (id, tenant_id, name, is_deleted) values (?,?,?,0)", orgId, tenantId, "机构");
		// The staff record and the user share the id userId, and the user's staff_id points at
		// that staff record.
		jdbc.update("insert into ums_staff (id, tenant_id, is_deleted) values (?,?,0)", userId, tenantId);
		jdbc.update("insert into ums_user (id, staff_id, tenant_id, is_deleted) values (?,?,?,0)", userId, userId, tenantId);
		typeId = ok(post("/ums/work/element/type/addWorkElementType",
				ImmutableMap.of("tenantId", tenantId, "code", "wt" + uid(), "name", typeName, "shape", "polygon")));
	}

	@Test
	public void importRowsReportErrors() throws Exception {
		String code = "imp" + uid(), circleName = "圆" + uid();
		// A circle type is added so that the data row numbered 3 passes the type check and fails
		// only on its radius.
		ok(post("/ums/work/element/type/addWorkElementType",
				ImmutableMap.of("tenantId", tenantId, "code", "wc" + uid(), "name", circleName, "shape", "circle")));
		// Row 0 is the header. The server counts sheet rows from 1, so the data rows numbered 1, 2
		// and 3 are reported as rows 2, 3 and 4. The second data row breaks code, type, map type
		// and coordinates at once.
		String[][] rows = { { "序号", "编码", "名称", "图元类型", "地图类型", "经纬度", "半径", "机构", "区划" },
				{ "1", code, "导入片区", typeName, "0", SQUARE, "", "机构", "" },
				{ "2", "", "坏名字!", "没有的类型", "x", "", "", "", "" },
				{ "3", "c" + code, "圆区", circleName, "0", SQUARE, "五米", "", "" } };
		ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
		try (XSSFWorkbook workbook = new XSSFWorkbook()) {
			Sheet sheet = workbook.createSheet();
			for (int i = 0; i < rows.length; i++) {
				Row row = sheet.createRow(i);
				for (int j = 0; j < rows[i].length; j++) {
					row.createCell(j).setCellValue(rows[i][j]);
				}
			}
			workbook.write(xlsx);
		}
		HttpHeaders part = new HttpHeaders();
		part.setContentType(MediaType.APPLICATION_OCTET_STREAM);
		LinkedMultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
		// ByteArrayResource has no file name by default. Overriding getFilename lets the multipart
		// part be sent with one, so the part arrives as a file.
		body.add("file", new HttpEntity<>(new ByteArrayResource(xlsx.toByteArray()) {
			@Override
			public String getFilename() {
				return "import.xlsx";
			}
		}, part));
		Map<String, Object> result = ok(post(URL + "uploadImportData", body, userId));
		// total counts the three data rows, not the header, and only the first data row imports.
		assertEquals(3, result.get("total"));
		assertEquals(1, result.get("successCount"));
		List<String> messages = (List<String>) result.get("failMessages");
		String message = messages.get(0);
		assertTrue(message, message.startsWith("第3行：") && message.contains("编码不能为空") && message.contains("所属图元类型不存在")
				&& message.contains("地图类型只能输入数字类型") && message.contains("经纬度序列不能为空"));
		// A row with a single error gives the row prefix, the message text and a trailing ';'.
		assertEquals("第4行：半径只能输入数字；", messages.get(1));
		Map<String, Object> page = ok(get(URL + "findPage?tenantId=" + tenantId + "&pageIndex=1&pageSize=10"));
		Map<String, Object> item = ((List<Map<String, Object>>) page.get("items")).get(0);
		assertEquals(code, item.get("code"));
		// The organisation column holds "机构", which matches the name inserted in setUp, so the
		// import resolves it to orgId.
		assertEquals(orgId, item.get("orgId"));
		// The row gave mapType 0 coordinates only, so a non-null bdCoor shows that the import
		// derived the Baidu form.
		assertNotEquals(null, item.get("bdCoor"));
	}

	@Test
	public void downloadTemplateAndExport() throws Exception {
		byte[] zip = rest.getForObject(URL + "downloadTemplate", byte[].class);
		// The template arrives as a zip archive whose first entry is a .xlsx file.
		assertTrue(new ZipInputStream(new ByteArrayInputStream(zip)).getNextEntry().getName().endsWith(".xlsx"));

		String code = "we" + uid();
		// This element is posted with wgsCoor directly, not with mapType and lonLatStr.
		String id = ok(post(URL + "addWorkElement", ImmutableMap.of("tenantId", tenantId, "code", code, "name", "片区",
				"workElementTypeId", typeId, "wgsCoor", SQUARE)));
		HttpHeaders headers = new HttpHeaders();
		headers.set("UserId", userId);
		// columnFields and columnNames are parallel lists: code gets the heading 编号 and
		// workElementTypeName gets 类型.
		byte[] xlsx = rest.exchange(URL + "download?downloadAll=true&downloadIds=" + id + "&columnFields=code,workElementTypeName"
				+ "&columnNames=编号,类型", HttpMethod.GET, new HttpEntity<>(headers), byte[].class).getBody();
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
			Sheet sheet = workbook.getSheetAt(0);
			assertEquals("编号", sheet.getRow(0).getCell(0).getStringCellValue());
			assertEquals(code, sheet.getRow(1).getCell(0).getStringCellValue());
			assertEquals(typeName, sheet.getRow(1).getCell(1).getStringCellValue());
			// getLastRowNum is zero-based, so 1 means the header plus exactly one data row.
			assertEquals(1, sheet.getLastRowNum());
		}
	}
}
