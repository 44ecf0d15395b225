package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppRoleGroupDto;

import java.util.List;

/**
 * Operations on app role groups. validateCode pairs the code with an id, not an appId.
 * findAllByAppId returns a plain list rather than a Result.
 */
public interface IAppRoleGroupService {

	/**
	 * 应用角色组分页查询
	 * @param appId 应用id
	 * @param code 编码
	 * @param roleGroupName 名称
	 * @param parentId 父级id
	 * @param pageIndex 第N页
	 * @param pageSize 每页条数
	 * @return
	 */
	public Result<?> findRoleGroupPage(String appId,String code,String roleGroupName,String parentId,int pageIndex,int pageSize);
	
	/**
	 * 应用角色组新增
	 * @param appRoleGroup
	 * @return
	 */
	public Result<String> addAppRoleGroup(AppRoleGroupDto appRoleGroup);
	
	/**
	 * 应用角色组查询
	 * @param id 应用角色组id
	 * @return
	 */
	public Result<AppRoleGroupDto> findAppRoleGroupById(String id);
	
	/**
	 * 应用角色组修改
	 * @param appRoleGroup
	 * @return
	 */
	public Result<AppRoleGroupDto> updateAppRoleGroup(AppRoleGroupDto appRoleGroup);

	/**
	 * 应用角色组删除
	 * @param ids 应用角色组ids
	 * @return
	 */
	public Result<List<String>> deletesAppRoleGroup(List<String> ids);

	/**
	 * 应用角色组加载树
	 * @param appId
	 * @return
	 */
	public Result<?> loadTree(String appId);

	/**
	 * 校验角色组编码唯一性
	 */
	public Result<Boolean> validateCode(String code, String id);
	
	/**
	 * 根据应用id获取角色组
	 * @param appId
	 * @return
	 */
	public List<AppRoleGroupDto> findAllByAppId(String appId);
}
