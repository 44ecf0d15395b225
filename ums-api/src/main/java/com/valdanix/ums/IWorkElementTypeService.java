package com.valdanix.ums;

import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.WorkElementTypeDto;

import java.util.List;
import java.util.Map;

/**
 * 作业设施类型Service
 * @className:    IWorkElementTypeService.java
 * @packageName:  com.valdanix.ums
 * 
 */
public interface IWorkElementTypeService {
	/**
	 * 
	 * @Title: findWorkElementTypePage
	 * @Description: 分页查询作业设施类型
	 * @param workElementTypeName
	 * @param shape
	 * @param orgId
	 * @param orgName
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 * @return: Result<QueryResult<WorkElementTypeDto>>
	 */
	Result<QueryResult<WorkElementTypeDto>> findWorkElementTypePage(String workElementTypeName,String shape,String orgId,
			String orgName,int pageIndex,int pageSize);
	 
	/**
	 * Paged lookup like findWorkElementTypePage, with an extra leading tenantId. pageIndex and
	 * pageSize pick the page, and the page comes wrapped in
	 * Result<QueryResult<WorkElementTypeDto>>.
	 */
	Result<QueryResult<WorkElementTypeDto>> findWorkElementTypePageBySql(String tenantId, String workElementTypeName, String shape,String orgId ,
			String orgName, int pageIndex, int pageSize);
	 
	/**
	 * 
	 * @Title: findAll
	 * @Description: 查询全部作业设施类型
	 * @return: Result<List<WorkElementTypeDto>>
	 */
	Result<List<WorkElementTypeDto>> findAll();
	
	/**
	 * 
	 * @Title: addWorkElementType
	 * @Description: 添加作业设施类型
	 * @param workElementTypeDto
	 * @return
	 * @return: Result<String>
	 */
	Result<String> addWorkElementType(WorkElementTypeDto workElementTypeDto);
	
	/**
	 * 
	 * @Title: findAppWorkElementTypeDtoById
	 * @Description: 根据id查询
	 * @param recId 
	 * @return
	 * @return: Result<WorkElementTypeDto>
	 */
	Result<WorkElementTypeDto> findAppWorkElementTypeDtoById(String recId);
	
	/**
	 * 
	 * @Title: updateWorkElementTypeDto
	 * @Description: 修改作业设施类型
	 * @param workElementTypeDto
	 * @return
	 * @return: Result<WorkElementTypeDto>
	 */
	Result<WorkElementTypeDto> updateWorkElementTypeDto(WorkElementTypeDto workElementTypeDto);
	
	/**
	 * 
	 * @Title: deletesWorkElementTypeDto
	 * @Description: 删除作业设施类型
	 * @param recIds
	 * @return
	 * @return: Result<List<String>>
	 */
	Result<List<String>> deletesWorkElementTypeDto(List<String> recIds);

	/**
	 * 根据设施类型的id获取设施类型的名字
	 * @param typeIds
	 * @return
	 */
	Map<String, String> findNamesByIds(List<String> typeIds);

	/**
	 * 根据设施类型的名字获取id
	 * @param tenantId
	 * @param typeName
	 * @return
	 */
	WorkElementTypeDto getIdsByName(String tenantId, List<String> typeName);

	/**
	 * 获取设施类型列表
	 * @param tenantId
	 * @param tenantCode
	 * @param names
	 * @return
	 */
	List<WorkElementTypeDto> listWorkElementType(String tenantId, String tenantCode, List<String> names);

	/**
	 * 获取设施类型详情
	 * @param typeId
	 * @return
	 */
	WorkElementTypeDto findOne(String typeId);

	/**
	 * 根据租户ID和租户编码获取设施类型
	 * @param tenantId
	 * @param tenantCode
	 * @return
	 */
	List<WorkElementTypeDto> findWorkElementTypeByTenantIdAndCode(String tenantId, String tenantCode);

	/**
	 * 根据类型编码，查询类型id，判断是否重复
	 * @param tenantId 租户id
	 * @param code 类型代码
	 * @param id 类型id
	 * @return
	 */
	Result<Boolean> checkCode(String tenantId, String code, String id);
}
