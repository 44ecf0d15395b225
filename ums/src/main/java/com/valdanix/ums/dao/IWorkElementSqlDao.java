package com.valdanix.ums.dao;

import com.valdanix.ums.dto.WorkElementDto;

import java.util.List;

public interface IWorkElementSqlDao {
	
	/**
	 * @desc 根据租户id，组织id，类型code获取dto
	 * @param tenantId
	 * @param orgId
	 * @param code
	 * @return List<WorkElementDto>
	 */
	List<WorkElementDto> listWorkElement(String tenantId, String orgId, String code);
	
	
	/**
	 * Eight positional filters, seven of them String; swapping two arguments still compiles.
	 */
	List<WorkElementDto> query(String tenantId, String orgId, List<String> ids, String name, String code, String typeId,
			String parentId, String keyword);
}
