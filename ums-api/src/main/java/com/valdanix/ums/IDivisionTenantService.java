package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.DivisionTenantDto;

import java.util.List;
import java.util.Map;

/**
 * 行政区化
 *
 */
public interface IDivisionTenantService {
	
	/**
	 * 新增
	 * @param division
	 * @return
	 */
	public Result<String> addDivision(DivisionTenantDto division);
	
	/**
	 * 查询
	 * @param id
	 * @return
	 */
	public Result<DivisionTenantDto> findDivisionById(String id);
	
	/**
	 * 修改
	 * @param division
	 * @return
	 */
	public Result<DivisionTenantDto> updateDivision(DivisionTenantDto division);
	
	/**
	 * 删除
	 * @param ids
	 * @return
	 */
	public Result<List<String>> deletesDivision(List<String> ids);
	
	/**
	 * 分页查询
	 * @param divisionId
	 * @param name
	 * @param code
	 * @param tenantId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<?> findDivisionTenantPage(String divisionId, String name, String code, String tenantId, int pageIndex, int pageSize);
	
	/**
	 * 加载树
	 * @param divisionId
	 * @param tenantId
	 * @return
	 */
	public Result<?> loadTree(String divisionId,String tenantId); 
	
	/**
	 * 加载树（级联）
	 * @param tenantId
	 * @param tenantCode
	 * @param divisionId
	 * @return
	 */
	public Result<?> loadDivisionTree(String tenantId,String tenantCode,String divisionId); 
	
	/**
	 * 批量获取行政区划ID
	 * @param tenantId 租户ID
	 * @param divisionName 行政区划名称
	 * @return
	 */
	public Map<String, String> getIdsByName(String tenantId, List<String> divisionName);
	
	/**
	 * 根据筛选条件获取行政区划集合
	 * @param tenantId
	 * @param tenantCode
	 * @param ids
	 * @param level
	 * @param names
	 * @return
	 */
	public List<DivisionTenantDto> listDivision(String tenantId,String tenantCode,List<String> ids,String level,List<String> names);

	
	/**
	 * 查询所有
	 * @return
	 */
	public List<DivisionTenantDto> findAll();
	
	/**
	 * 查询单个
	 * @param id 主键
	 * @return
	 */
	public DivisionTenantDto findOne(String id);
	
	/**
	 * 查询行政区划
	 * @param nodeCode 节点编码
	 * @param tenantId 租户id
	 * @return
	 */
	public List<DivisionTenantDto> findList(String nodeCode, String tenantId);

	/**
	 * 批量获取区域
	 * @param divisionIds
	 * @return
	 */
	public Map<String, String> findNamesByIds(List<String> divisionIds);

	/**
	 * 检测行政区化编码在租户下是否唯一
	 * @param code 行政区化编码
	 * @param id 行政区化id
	 * @param tenantId 租户id
	 * @return
	 */
	public  Result<Boolean> checkCode(String code,String id,String tenantId);
}
