package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppRoleDto;

import java.util.List;

/**
 * Operations on app roles. IUserManagerService extends this interface, and loadTree(String) has
 * the same signature as the one in IAppFunctionService, so both share one implementation. listRole
 * filters by include and exclude id lists. findRolePage takes a sort field but no parentId.
 */
public interface IAppRoleService {

	/**
	 * 应用角色分页查询
	 * @param name 名称
	 * @param code 编码
	 * @param appId 应用id
	 * @param sort 排序字段
	 * @param pageIndex 第N页
	 * @param pageSize 每页条数
	 * @return
	 */
	public Result<?> findRolePage(String name,String code,String appId,String sort,int pageIndex,int pageSize);
	
	/**
	 * 应用角色新增
	 * @param appRole
	 * @return
	 */
	public Result<String> addAppRole(AppRoleDto appRole);
	
	/**
	 * 应用角色查询
	 * @param id 应用角色id
	 * @return
	 */
	public Result<AppRoleDto> findAppRoleById(String id);
	
	/**
	 * 应用角色修改
	 * @param appRole
	 * @return
	 */
	public Result<AppRoleDto> updateAppRole(AppRoleDto appRole);

	/**
	 * 应用角色删除
	 * @param ids 应用角色ids
	 * @return
	 */
	public Result<List<String>> deletesAppRole(List<String> ids);

	/**
	 * 应用角色加载树
	 * @param appId
	 * @return
	 */
	public Result<?> loadTree(String appId);
	
	/**
	 * 查询应用管理员平台系统或租户系统下的角色/用户角色
	 * @param orgId 部组织id
	 * @param appKey 应用key
	 * @return
	 */
	public Result<?> loadRoleTree(String orgId,String appKey);
	
	/**
	 * 应用角色关联租户组织发起审批时所需下拉菜单
	 * @param tenantId 租户编码
	 * @param appKey 应用key
	 * @param includeIds 包含的ID
	 * @param excludeIds 不包含的ID
	 * @return
	 */
	public List<AppRoleDto> listRole(String tenantId,String appKey,List<String> includeIds,List<String> excludeIds);
	/**
	 * 查询租户下的角色
	 * @param appKey 应用key
	 * @param userId 用户ID
	 * @return
	 */
	public List<AppRoleDto> listRoleByUserId(String appKey, String userId);
	
	/**
	 * 校验角色编码的唯一性
	 */
	public Result<Boolean> validateCode(String code, String id);
	
}
