package com.valdanix.ums;

import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.WorkElementDto;
import com.valdanix.ums.dto.WorkElementExportDto;

import java.util.List;

/**
 * Operations on work elements. checkCode and isCodeExist both take (code, orgId, id), but
 * isCodeExist returns a bare boxed Boolean. isInWorkElements takes longitude before latitude, both
 * as Strings. In query, ids is a List but typeIds is a single String. getExportData declares a
 * checked Exception.
 */
public interface IWorkElementService {
	
	/**
	 * 工作要素分页查询
	 * @param name 名称
	 * @param code 编码
	 * @param typeId 类型id
	 * @param orgId 组织id
	 * @param pageIndex 第N页
	 * @param pageSize 每页条数
	 * @return
	 */
	public Result<QueryResult<WorkElementDto>> findWorkElementPage(String name, String code,String typeId, String orgId,int pageIndex, int pageSize);
	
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
	 * @param orgId
	 * @param typeId
	 * @param parentId
	 * @return
	 */
	public Result<?> loadTree(String orgId, String typeId, String parentId);

	/**
	 * 校验要素编码是否存在
	 */
	public Result<Boolean> checkCode(String code, String orgId, String id);

	/**
	 * Returns a boxed Boolean, so unboxing it into a boolean throws if an implementation returns
	 * null.
	 */
	public Boolean isCodeExist(String code, String orgId, String id);
	
	/**
	 * 根据经纬度判断输入编号的要素（站点）是否在任一要素（范围）内
	 * @param code 要素编号
	 * @param keyword 关键字
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param id 要素ID
	 * @param name 要素名称
	 * @return
	 */
	public Result<?> isInWorkElements(String code, String keyword,String longitude,String latitude,String id,String name);
	
	/**
	 * 加载组织要素树
	 * @param orgId 组织id
	 * @param keyword 关键字
	 * @return
	 */
	public Result<?> loadOrgWorkElementTree(String orgId,String keyword);
	
	/**
	 * 加载要素类型-要素树
	 * @param orgId 组织id
	 * @param keyword 关键字
	 * @return
	 */
	public Result<?> loadWorkElementTypeTree(String orgId,String keyword);
	
	/**
	 * 根据筛选条件获取符合要求的集合（运维定位下拉菜单列表）
	 * @param keyword 关键字
	 * @param code 编号
	 * @param ids 要素ID
	 * @param typeIds 要素类型
	 * @param orgId 组织
	 * @param tenantId 租户
	 * @param orNotIn
	 * @param userId 用户
	 * @return
	 */
	public Result<?> query(String keyword,String code,List<String> ids,String typeIds,String orgId,String tenantId,String orNotIn,String userId);
	
	/**
	 *  工作要素查询（excel导出用）
	 * @param dto
	 * @return
	 */
	public List<WorkElementDto> getExportData(WorkElementExportDto dto) throws Exception;
}
