package com.valdanix.ums;

import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppInfoDto;
import com.valdanix.ums.dto.TenantAppDto;

import java.util.List;
import java.util.Map;

/**
 * Operations on tenant apps. IUserManagerService extends this interface.
 * findNamesByIds(List<String>) and checkCode(String, String) have the same signatures as those in
 * IAppFunctionService, and checkCode also matches ITenantService, so each resolves to one shared
 * method there. findList, getTenantConsoleAppList and getWebFrontAppList are keyed by tenant;
 * getAppList is keyed by user.
 */
public interface ITenantAppService {

	/**
	 * 应用分页查询
	 * @param appName 名称
	 * @param appCode 编码
	 * @param tenantId 租户id
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<QueryResult<TenantAppDto>> findAppPage(String appName, String appCode, String tenantId, int pageIndex, int pageSize);
	
	/**
	 * 应用新增
	 * @param dto
	 * @return
	 */
	public Result<String> addTenantApp(TenantAppDto dto);
	
	/**
	 * 应用查询
	 * @param id 应用id
	 * @return
	 */
	public Result<TenantAppDto> findTenantAppById(String id);
	
	/**
	 * 应用查询
	 * @param appKey 应用key
	 * @return
	 */
	public Result<TenantAppDto> findTenantAppByAppKey(String appKey);
	
	/**
	 * 应用修改
	 * @param dto
	 * @return
	 */
	public Result<TenantAppDto> updateTenantApp(TenantAppDto dto);
	
	/**
	 * 应用删除
	 * @param ids 应用ids
	 * @return
	 */
	public Result<List<String>> deletesTenantApp(List<String> ids);
	
	/**
	 * 加载应用树
	 * @param tenantId 租户id
	 * @return
	 */
	public Result<?> findList(String tenantId);
	
    /**
     * @param appIds
     * @return
     * @Purpose:批量获取应用名称
     */
    public Map<String, String> findNamesByIds(List<String> appIds);

    /**
     * 获取应用
     * @param tenantId 租户ID
     * @param tenantCode 租户编码
     * @param appIds 应用ID
     * @param appCodes 应用编码
     * @return
     */
    public List<TenantAppDto> listApp(String tenantId,String tenantCode,List<String> appIds,List<String> appCodes);
    
    /**
     * 校验应用编码是否存在
     */
	public Result<Boolean> checkCode(String code, String id);
	
	/**
	 * 根据用户ID获取应用列表
	 * @param userId
	 * @return
	 */
	public List<AppInfoDto> getAppList(String userId);
	/**
	 * 根据租户ID获取租户控制台应用列表
	 * @param tenantId
	 * @return
	 */
	public List<AppInfoDto> getTenantConsoleAppList(String tenantId);
	/**
	 * 根据租户ID获取Web前台应用列表
	 * @param tenantId
	 * @return
	 */
	public List<AppInfoDto> getWebFrontAppList(String tenantId);
}
