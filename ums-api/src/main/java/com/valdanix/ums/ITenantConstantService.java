package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantConstantDto;

import java.util.List;

/**
 * Operations on tenant constants. checkConstantName is keyed by scopeId and scopeType, not by
 * tenantId like the page and list queries. listConstant's element type is left open, so callers
 * must cast each entry.
 */
public interface ITenantConstantService {

	/**
	 * 新增
	 * @param constant
	 * @return
	 */
	public Result<String> addTenantConstant(TenantConstantDto constant);
	
	/**
	 * 修改
	 * @param constant
	 * @return
	 */
	public Result<TenantConstantDto> updateTenantConstant(TenantConstantDto constant);
	
	/**
	 * 删除
	 * @param ids
	 * @return
	 */
	public Result<List<String>> deletesTenantConstant(List<String> ids);
	
	/**
	 * 查询
	 * @param id
	 * @return
	 */
	public Result<TenantConstantDto> findTenantConstantById(String id);

	/**
	 * 检查常量名称是否存在
	 * @param scopeId
	 * @param scopeType
	 * @param constantName
	 * @return
	 */
	public Result<Boolean> checkConstantName(String scopeId, String scopeType, String constantName);
	
	/**
	 * 分页查询
	 * @param tenantId
	 * @param keyword
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<?> findConstantPage(String tenantId, String keyword, int pageIndex, int pageSize);
	
	/**
	 * 获取集合
	 * @param tenantId
	 * @param keyword
	 * @param ids
	 * @return
	 */
	public Result<List<?>> listConstant(String tenantId, String keyword, List<String> ids);
	
}
