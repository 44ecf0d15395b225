package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppRoleDto;

import java.util.List;

/**
 * Operations on app roles. IUserManagerService extends this interface, and loadTree(String) has
 * the same signature as the one in IAppFunctionService, so both share one implementation. listRole
 * filters by role ids and role codes. findRolePage filters by role group id.
 */
public interface IAppRoleService {

	/**
	 * 应用角色分页查询
	 * @param roleName 名称
	 * @param code 编码
	 * @param appId 应用id
	 * @param groupId 角色组id
	 * @param pageIndex 第N页
	 * @param pageSize 每页条数
	 * @return
	 */
	public Result<?> findRolePage(String roleName,String code,String appId,String groupId,int pageIndex,int pageSize);
	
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
	 * @param userId 用户id
	 * @param tenantId 租户id
	 * @return
	 */
	public Result<?> loadRoleTree(String userId,String tenantId);
	
	/**
	 * 应用角色关联租户组织发起审批时所需下拉菜单
	 * @param appId 应用ID
	 * @param appCode 应用编码
	 * @param ids 角色ID
	 * @param codes 角色编码
	 * @return
	 */
	public List<AppRoleDto> listRole(String appId,String appCode,List<String> ids,List<String> codes);
	/**
	 * 查询用户在应用下的角色
	 * @param userId 用户ID
	 * @param appId 应用ID
	 * @return
	 */
	public List<AppRoleDto> listRoleByUserId(String userId, String appId);
	
	/**
	 * 校验角色编码的唯一性
	 */
	public Result<Boolean> validateCode(String code, String id);
	
}
