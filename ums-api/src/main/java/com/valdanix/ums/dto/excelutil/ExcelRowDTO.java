/*
 * Holds one spreadsheet row as its index and the list of cells in it.
 */
package com.valdanix.ums.dto.excelutil;

import java.util.List;

/**
 * Excel的一行
 */
public class ExcelRowDTO {

	private int rowIndex; //行下标，从0开始

	/**
	 * Starts as null, not an empty list, until a list is set.
	 */
	private List<ExcelCellDTO> cellList; //单元格

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public List<ExcelCellDTO> getCellList() {
		return cellList;
	}

	public void setCellList(List<ExcelCellDTO> cellList) {
		this.cellList = cellList;
	}
}
