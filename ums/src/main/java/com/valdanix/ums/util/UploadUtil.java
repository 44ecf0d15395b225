/*
 * Imports rows from an uploaded spreadsheet and serves template files. uploadImportData wraps
 * importExcel, which takes the first uploaded file and reads its first sheet after the header
 * through readRow. It builds one DTO per non-blank row, passes each to the import service with a
 * shared batch mark, and tallies the results. Any exception becomes a failed Result, and either
 * outcome is written back as JSON. downloadTemplate streams a classpath file as an attachment.
 */
package com.valdanix.ums.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.IUploadService;
import com.valdanix.ums.dto.UploadTempModelDto;
import com.valdanix.ums.dto.excelutil.ExcelCellDTO;
import com.valdanix.ums.dto.excelutil.ExcelRowDTO;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.util.StreamUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * Excel导入与模板下载
 */
public class UploadUtil {

	private static Logger logger = LoggerFactory.getLogger(UploadUtil.class);

	private static ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * 导入上传的Excel（.xls 或 .xlsx）：读第一个上传文件的第一个工作表，第一行为表头，
	 * 其后每个非空行经 storeCell 生成一个导入model，交给 uploadService 按行导入。
	 * 同一次导入的各行共用一个 marks，行号为Excel中的行号（表头为第1行）。
	 * 结果以json写回：Result 的 ret 为 marks、total、successCount、failCount，
	 * 以及失败行的信息 failMessages。
	 */
	public static <T extends UploadTempModelDto> void uploadImportData(HttpServletRequest request,
			HttpServletResponse response, Class<T> clazz, IUploadService<T> uploadService, String tenantId)
			throws Exception {
		Result<?> result;
		try {
			// Errors raised outside the per-row try, such as no uploaded file or an unreadable
			// workbook, land here and their message becomes the reply.
			result = Result.newSuccess(importExcel(request, clazz, uploadService, tenantId));
		} catch (Exception e) {
			logger.error("导入失败", e);
			result = Result.newFaild(e.getMessage());
		}
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(objectMapper.writeValueAsString(result));
		response.getWriter().flush();
	}

	private static <T extends UploadTempModelDto> Map<String, Object> importExcel(HttpServletRequest request,
			Class<T> clazz, IUploadService<T> uploadService, String tenantId) throws Exception {
		MultipartFile file = getUploadFile(request);
		if (file == null) {
			throw new RuntimeException("没有上传文件");
		}
		// One mark is created per import call and passed with every row, so the service can group
		// that batch's records.
		String marks = Util.newUuid();
		int total = 0;
		int successCount = 0;
		List<String> failMessages = Lists.newArrayList();
		// WorkbookFactory picks the .xls or .xlsx reader from the content. Both resources are
		// closed when the loop ends.
		try (InputStream in = file.getInputStream(); Workbook workbook = WorkbookFactory.create(in)) {
			Sheet sheet = workbook.getSheetAt(0);
			DataFormatter formatter = new DataFormatter();
			// The evaluator makes formula cells yield their computed value, formatted as Excel
			// would display it.
			FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
			// Starting one past the first row skips the header. getLastRowNum is inclusive, so the
			// last row is read too.
			for (int i = sheet.getFirstRowNum() + 1; i <= sheet.getLastRowNum(); i++) {
				ExcelRowDTO rowDTO = readRow(sheet.getRow(i), formatter, evaluator);
				if (rowDTO == null) {
					continue;
				}
				total++;
				// POI rows are 0-based, so i = 1 is the second Excel row and is reported as 2.
				int rowNum = i + 1;
				// This requires a public no-argument constructor on clazz.
				T temp = clazz.newInstance();
				temp.storeCell(rowDTO);
				temp.setTenantId(tenantId);
				try {
					Map<String, Object> rowResult = uploadService.importData(temp, marks, rowNum);
					// A missing or non-Boolean succFlag counts as a failure.
					if (Boolean.TRUE.equals(rowResult.get("succFlag"))) {
						successCount++;
					} else {
						failMessages.add(temp.getMessage());
					}
				} catch (Exception e) {
					// 本行的事务已回滚，没有导入结果记录
					logger.error("第" + rowNum + "行导入失败", e);
					// A row that throws is recorded and the loop moves on, so one bad row does not
					// stop the rows after it.
					failMessages.add("第" + rowNum + "行：" + e.getMessage());
				}
			}
		}
		Map<String, Object> map = Maps.newHashMap();
		map.put("marks", marks);
		map.put("total", total);
		map.put("successCount", successCount);
		// Example: 5 non-blank rows with 3 successes give failCount 2. Blank rows count in neither
		// number.
		map.put("failCount", total - successCount);
		map.put("failMessages", failMessages);
		return map;
	}

	/**
	 * 第一个上传的文件，没有时为 null
	 */
	private static MultipartFile getUploadFile(HttpServletRequest request) {
		// A request that is not multipart has no file, and importExcel turns that into an error.
		if (!(request instanceof MultipartHttpServletRequest)) {
			return null;
		}
		Iterator<MultipartFile> files = ((MultipartHttpServletRequest) request).getFileMap().values().iterator();
		return files.hasNext() ? files.next() : null;
	}

	/**
	 * 一行的单元格文本（按单元格显示的格式），空单元格为空串；空行或全部为空白的行返回 null
	 */
	private static ExcelRowDTO readRow(Row row, DataFormatter formatter, FormulaEvaluator evaluator) {
		// getLastCellNum is -1 for a row without any cells.
		if (row == null || row.getLastCellNum() <= 0) {
			return null;
		}
		List<ExcelCellDTO> cellList = Lists.newArrayList();
		boolean blank = true;
		for (int j = 0; j < row.getLastCellNum(); j++) {
			Cell cell = row.getCell(j);
			// Absent cells become empty strings so each DTO keeps its column index j, matching its
			// position in the sheet.
			String value = cell == null ? "" : formatter.formatCellValue(cell, evaluator);
			if (StringUtils.isNotBlank(value)) {
				blank = false;
			}
			ExcelCellDTO cellDTO = new ExcelCellDTO();
			cellDTO.setCellIndex(j);
			cellDTO.setValue(value);
			cellList.add(cellDTO);
		}
		if (blank) {
			return null;
		}
		ExcelRowDTO rowDTO = new ExcelRowDTO();
		// This is POI's 0-based index, one less than the row number passed to the import service.
		rowDTO.setRowIndex(row.getRowNum());
		rowDTO.setCellList(cellList);
		return rowDTO;
	}

	/**
	 * 下载模板：把 classpath 根下名为 fileName 的文件作为附件发送
	 */
	public static void downloadTemplate(HttpServletRequest request, HttpServletResponse response, String fileName)
			throws Exception {
		ClassPathResource resource = new ClassPathResource(fileName);
		String encodedName = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition",
				"attachment;filename=" + encodedName + ";filename*=UTF-8''" + encodedName);
		// The resource is copied through a buffer rather than loaded whole into memory.
		try (InputStream in = resource.getInputStream()) {
			StreamUtils.copy(in, response.getOutputStream());
		}
		response.flushBuffer();
	}
}
