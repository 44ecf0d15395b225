package com.valdanix.ums.dao;

import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.WorkElementTypeDto;

import java.util.List;

/**
 * <pre>
 * 
 *	JPA 自定义查询实现类接口
 * </pre>
 */
public interface IWorkElementTypeSqlDao {
	
	/**
	 * pageIndex and pageSize drive paging; the page is wrapped in a Result together with its
	 * QueryResult.
	 */
	public Result<QueryResult<WorkElementTypeDto>> findWorkElementTypePage(String tenantId, String workElementTypeName, String shape, String orgId, String orgName, int pageIndex, int pageSize);

	List<WorkElementTypeDto> findAll();
	
	List<WorkElementTypeDto> findWorkElementTypeByTenantIdAndCode(String tenantId, String tenantCode, List<String> names);
}
