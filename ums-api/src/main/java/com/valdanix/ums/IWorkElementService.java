package com.valdanix.ums;

import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.WorkElementDto;
import com.valdanix.ums.dto.WorkElementExportDto;

import java.util.List;

/**
 * Operations on work elements. checkCode and isCodeExist both take (tenantId, code, id), but
 * isCodeExist returns a bare boxed Boolean. isInWorkElements takes latitude before longitude, both
 * as Strings. In query, weIds is a List but typeCodes and typeIds are single comma-separated
 * Strings. getExportData declares a checked Exception.
 */
public interface IWorkElementService {
	
	/**
	 * 工作要素分页查询
	 * @param tenantId 租户id
	 * @param name 名称
	 * @param typeId 类型id
	 * @param orgId 组织id
	 * @param pageIndex 第N页
	 * @param pageSize 每页条数
	 * @return
	 */
	public Result<QueryResult<WorkElementDto>> findWorkElementPage(String tenantId, String name,String typeId, String orgId,int pageIndex, int pageSize);
	
	/**
	 * 工作要素新增
	 * @param dto
	 * @return
	 */
	public Result<String> addWorkElement(WorkElementDto dto);
	
	/**
	 * 工作要素查询
	 * @param id 工作要素id
	 * @return
	 */
	public Result<WorkElementDto> findWorkElementById(String id);
	
	/**
	 * 工作要素修改
	 * @param workElement
	 * @return
	 */
	public Result<WorkElementDto> updateWorkElement(WorkElementDto workElement);

	/**
	 * 工作要素删除
	 * @param ids 工作要素ids
	 * @return
	 */
	public Result<List<String>> deletesWorkElement(List<String> ids);

	/**
	 * 加载树
	 * @param tenantId
	 * @param name
	 * @param typeId
	 * @return
	 */
	public Result<?> loadTree(String tenantId, String name, String typeId);

	/**
	 * 校验要素编码是否存在
	 */
	public Result<Boolean> checkCode(String tenantId, String code, String id);

	/**
	 * Returns a boxed Boolean, so unboxing it into a boolean throws if an implementation returns
	 * null.
	 */
	public Boolean isCodeExist(String tenantId, String code, String id);
	
	/**
	 * 根据经纬度判断该点是否在任一指定要素（范围）内
	 * @param tenantId 租户ID
	 * @param tenantCode 租户编码
	 * @param mapType 坐标系类型
	 * @param latitudeDone 纬度
	 * @param longitudeDone 经度
	 * @param workElementIds 要素ID（逗号分隔）
	 * @return
	 */
	public Result<?> isInWorkElements(String tenantId, String tenantCode,String mapType,String latitudeDone,String longitudeDone,String workElementIds);
	
	/**
	 * 加载组织要素树
	 * @param tenantId 租户id
	 * @param tenantCode 租户编码
	 * @return
	 */
	public Result<?> loadOrgWorkElementTree(String tenantId,String tenantCode);
	
	/**
	 * 加载要素类型-要素树
	 * @param tenantId 租户id
	 * @param tenantCode 租户编码
	 * @return
	 */
	public Result<?> loadWorkElementTypeTree(String tenantId,String tenantCode);
	
	/**
	 * 根据筛选条件获取符合要求的集合（运维定位下拉菜单列表）
	 * @param tenantId 租户
	 * @param tenantCode 租户编码
	 * @param weIds 要素ID
	 * @param shape 形状
	 * @param typeCode 要素类型编码
	 * @param typeCodes 要素类型编码（逗号分隔）
	 * @param typeIds 要素类型ID（逗号分隔）
	 * @param userId 用户
	 * @return
	 */
	public Result<?> query(String tenantId,String tenantCode,List<String> weIds,String shape,String typeCode,String typeCodes,String typeIds,String userId);
	
	/**
	 *  工作要素查询（excel导出用）
	 * @param dto
	 * @return
	 */
	public List<WorkElementDto> getExportData(WorkElementExportDto dto) throws Exception;
}
