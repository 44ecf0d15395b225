/*
 * One page of query results. total counts every match, not just items, so items may hold 10
 * entries while total is 45.
 */
package com.valdanix.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 分页查询结果
 */
@SuppressWarnings("serial")
public class QueryResult<T> implements Serializable {

	/** 当前页数据 */
	private List<T> items;

	/** 总数 */
	private long total;

	public QueryResult() {
	}

	public QueryResult(List<T> items, long total) {
		this.items = items;
		this.total = total;
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}
}
