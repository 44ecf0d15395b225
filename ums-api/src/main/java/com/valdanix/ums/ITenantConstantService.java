package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantConstantDto;

import java.util.List;

/**
 * Operations on tenant constants. checkConstantName is keyed by tenantId, like the page and list
 * queries. listConstant's element type is left open, so callers must cast each entry.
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
	 * @param tenantId
	 * @param name
	 * @param id
	 * @return
	 */
	public Result<Boolean> checkConstantName(String tenantId, String name, String id);
	
	/**
	 * 分页查询
	 * @param name
	 * @param tenantId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<?> findConstantPage(String name, String tenantId, int pageIndex, int pageSize);
	
	/**
	 * 获取集合
	 * @param tenantId
	 * @param tenantCode
	 * @param codes
	 * @return
	 */
	public Result<List<?>> listConstant(String tenantId, String tenantCode, List<String> codes);
	
}
