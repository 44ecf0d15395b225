package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppFunctionDto;

import java.util.List;
import java.util.Map;

/**
 * Operations on app functions and user function checks. findNamesByIds returns a bare map, not a
 * Result, so it carries no status. IUserManagerService extends this interface. Its findNamesByIds,
 * checkCode and loadTree share signatures with other parents of IUserManagerService, so one
 * implementation serves them all.
 */
public interface IAppFunctionService {

	/**
	 * 应用功能新增
	 * @param appFunction
	 * @return
	 */
	public Result<String> addAppFunction(AppFunctionDto appFunction);
	/**
	 * 应用功能查询
	 * @param id 应用功能id
	 * @return
	 */
	public Result<AppFunctionDto> findAppFunctionById(String id);
	
	/**
	 * 应用功能修改
	 * @param appFunction
	 * @return
	 */
	public Result<AppFunctionDto> updateAppFunction(AppFunctionDto appFunction);

	/**
	 * 应用功能删除
	 * @param ids 应用功能ids
	 * @return
	 */
	public Result<List<String>> deletesAppFunction(List<String> ids);

	/**
	 * 应用功能分页查询
	 * @param appId 应用id
	 * @param functionGroupId 功能组id
	 * @param code 编码
	 * @param name 名称
	 * @param pageIndex 第N页
	 * @param pageSize 每页条数
	 * @return
	 */
	public Result<?> findAppFunctionPage(String appId,String functionGroupId,String code,String name,int pageIndex,int pageSize);
	
	/**
	 * 应用功能加载树
	 * @param appId
	 * @return
	 */
	public Result<?> loadTree(String appId);

	/**
	 * 查询应用功能及功能组
	 * @param appId 应用ID
	 * @param roleId 角色ID
	 * @return
	 */
	public Result<?> loadFunctionTree(String appId,String roleId);
		
	/**
	 * 取得功能权限
	 */
	public Result<?> loadAppFunctionTree(String roleId);
	
	/**
	 * 批量获取功能名称
	 * @param functionIds
	 * @return
	 */
	public Map<String,String> findNamesByIds(List<String> functionIds); 

	/**
	 * 判断用户是否拥有该功能权限
	 * @param userId 用户ID
	 * @param functionCode 功能编码
	 * @return
	 */
	public Result<Boolean> hasFunction(String userId,String functionCode);
	
	/**
	 * 查询用户在系统（应用编码）下拥有的功能
	 * @param systemCode
	 * @param userId
	 * @return
	 */
	public Result<?> listFunctionByUserIdAndSystem(String systemCode, String userId);
	
	/**
	 * 根据功能ID或功能编码获得功能
	 * @param ids 功能ID
	 * @param codes 功能编码
	 * @return
	 */
	public Result<?> getFunctions(List<String> ids, List<String> codes);

	/**
	 * 根据角色ID获得资源（资源组和资源）
	 * @param roleId 角色ID
	 * @return
	 */
	public Result<?> getFunctionsByRoleId(String roleId);

	/**
	 * 校验功能编码是否存在
	 */
	public Result<Boolean> checkCode(String code, String id);
}
