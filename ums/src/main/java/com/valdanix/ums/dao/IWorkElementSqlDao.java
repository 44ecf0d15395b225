/*
 * Contract for custom SQL lookups that return work element DTOs, filtered by tenant id and code
 * together with element ids, shape, type codes or ids, and a user id.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.dto.WorkElementDto;

import java.util.List;

public interface IWorkElementSqlDao {
	
	/**
	 * @desc 根据租户id，租户code，工作元素id获取dto
	 * @param tenantId
	 * @param tenantCode
	 * @param workElementIds
	 * @return List<WorkElementDto>
	 */
	List<WorkElementDto> listWorkElement(String tenantId, String tenantCode, String workElementIds);
	
	
	List<WorkElementDto> query(String tenantId, String tenantCode, List<String> weIds, String shape, String typeCode, String typeCodes,
			String typeIds, String userId);
}
