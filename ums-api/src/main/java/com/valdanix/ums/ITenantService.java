package com.valdanix.ums;

import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantDto;

import java.util.List;

/**
 * Operations on tenants. isEnabled in findTenantPage is a boxed Boolean, so null is a legal third
 * value alongside true and false. checkCode(String, String) has the same signature as the one in
 * ITenantAppService and merges with it in IUserManagerService.
 */
public interface ITenantService {


	/**
	 * 租户新增
	 * @param dto
	 * @return
	 */
	public Result<String> addTenant(TenantDto dto);
	
	/**
	 * 租户查询
	 * @param id 租户id
	 * @return
	 */
	public Result<TenantDto> findTenantById(String id);
	
	/**
	 * 根据名称查询租户
	 * @param name
	 * @return
	 */
	public Result<TenantDto> findTenantByName(String name);
	
	/**
	 * 根据名称模糊查询租户
	 * @param name
	 * @return
	 */
	public Result<List<TenantDto>>findTenantsByNameLike(String name);
	
	/**
	 * 租户修改
	 * @param dto
	 * @return
	 */
	public Result<TenantDto> updateTenant(TenantDto dto);

	/**
	 * 租户删除
	 * @param ids 租户ids
	 * @return
	 */
	public Result<List<String>> deletesTenant(List<String> ids);

	/**
	 * 分页查询
	 * @param tenantName
	 * @param tenantCode
	 * @param isEnabled
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
    public Result<QueryResult<TenantDto>> findTenantPage(String tenantName, String tenantCode, Boolean isEnabled, int pageIndex, int pageSize);

    /**
     * 校验租户编码是否存在
     */
	public Result<Boolean> checkCode(String code,String id);
	
	/**
	 * 批量获取租户信息
	 */
	public Result<List<?>> listTenants(List<String> ids,List<String> codes);
}
