/*
 * Streams an .xlsx download built from a list of beans. The column specs are split into property
 * names and headers, and a header row is written. Each bean's properties are then read through a
 * Spring BeanWrapper into one row. Finally the workbook is written to the response with attachment
 * headers.
 */
package com.valdanix.ums.util;

import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;

import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * 文件操作：导出Excel
 */
public class FileOperateUtil {

	/**
	 * 把 rows 的指定列导出为 Excel（.xlsx，文件名为 title）写回响应。
	 * 第一行为列名，其后每行一条数据。
	 * columnFields、columnNames 按位置一一对应，可为 ["code","name"] 或 code,name 的写法。
	 * 数据没有的属性、值为 null 的属性导出为空单元格。
	 */
	public static void exportExcel(HttpServletRequest request, HttpServletResponse response, String title,
			String columnFields, String columnNames, List<?> rows) throws Exception {
		List<String> fields = splitColumns(columnFields);
		List<String> names = splitColumns(columnNames);
		try (Workbook workbook = new XSSFWorkbook()) {
			Sheet sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(title));
			Row header = sheet.createRow(0);
			for (int i = 0; i < fields.size(); i++) {
				// A missing header name falls back to the field name, and extra names are ignored.
				// For example, fields [code,name] with names [编码] give the headers 编码 and name.
				header.createCell(i).setCellValue(i < names.size() ? names.get(i) : fields.get(i));
			}
			if (rows != null) {
				int rowIndex = 1;
				for (Object data : rows) {
					Row row = sheet.createRow(rowIndex++);
					BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(data);
					for (int i = 0; i < fields.size(); i++) {
						// An unknown property is read as null, so its cell is created but left
						// empty instead of throwing.
						Object value = bean.isReadableProperty(fields.get(i)) ? bean.getPropertyValue(fields.get(i)) : null;
						Cell cell = row.createCell(i);
						// Numbers become numeric cells so Excel can sum or sort them; every other
						// value becomes text through toString.
						if (value instanceof Number) {
							cell.setCellValue(((Number) value).doubleValue());
						} else if (value != null) {
							cell.setCellValue(value.toString());
						}
					}
				}
			}
			// URLEncoder turns spaces into '+', which would show literally in the saved file name,
			// so each one becomes %20.
			String fileName = URLEncoder.encode(title + ".xlsx", "UTF-8").replace("+", "%20");
			response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			response.setHeader("Content-Disposition",
					"attachment;filename=" + fileName + ";filename*=UTF-8''" + fileName);
			workbook.write(response.getOutputStream());
		}
		response.flushBuffer();
	}

	/**
	 * ["a","b"] 或 a,b 拆成列表，去掉空项
	 */
	private static List<String> splitColumns(String columns) {
		List<String> list = Lists.newArrayList();
		if (StringUtils.isBlank(columns)) {
			return list;
		}
		// Brackets and quotes are stripped first, so ["code","name"] becomes code,name and then
		// [code, name].
		for (String item : columns.replaceAll("[\\[\\]\"]", "").split(",")) {
			if (StringUtils.isNotBlank(item)) {
				list.add(item.trim());
			}
		}
		return list;
	}
}
