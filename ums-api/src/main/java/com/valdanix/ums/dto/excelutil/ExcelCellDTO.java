/*
 * Holds one parsed spreadsheet cell as a column index and its text.
 */
package com.valdanix.ums.dto.excelutil;

/**
 * Excel的一个单元格
 */
public class ExcelCellDTO {

	/**
	 * Primitive int, so a cell never given an index reads as column 0.
	 */
	private int cellIndex; //列下标，从0开始

	private String value; //单元格文本，空单元格为空串

	public int getCellIndex() {
		return cellIndex;
	}

	public void setCellIndex(int cellIndex) {
		this.cellIndex = cellIndex;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
