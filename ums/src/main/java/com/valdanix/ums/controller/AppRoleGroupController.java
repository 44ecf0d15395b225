package com.valdanix.ums.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.IAppRoleGroupService;
import com.valdanix.ums.dto.AppRoleGroupDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/app/role/group")
public class AppRoleGroupController extends BaseController
{
	@Autowired
	private IAppRoleGroupService appRoleGroupService;
	
	/**
	 * 分页查询 应用角色分组 对象
	 * 
	 * @param appId 应用ID
	 * @param code 应用角色编码
	 * @param appRoleGroupName 应用角色组名称
	 * @param parentId 父ID
	 * @param pageIndex 当前页
	 * @param pageSize 每页数量
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String appId, String code, String appRoleGroupName, String parentId, int pageIndex, int pageSize)
	{
		try
		{
			return appRoleGroupService.findRoleGroupPage(appId, code, appRoleGroupName, parentId, pageIndex, pageSize);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增 应用角色分组 信息
	 * 
	 * @param dto 应用角色分组DTO
	 * @return Result
	 */
	@PostMapping("addAppRoleGroup")
	public Result<String> addAppRoleGroup(@RequestBody AppRoleGroupDto dto)
	{
		try
		{
			return appRoleGroupService.addAppRoleGroup(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询 应用角色分组 对象
	 * 
	 * @param id 应用角色分组ID
	 * @return Result
	 */
	@GetMapping("findAppRoleGroupById")
	public Result<AppRoleGroupDto> findAppRoleGroupById(String id)
	{
		try
		{
			return appRoleGroupService.findAppRoleGroupById(id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据主键更新 应用角色分组 信息
	 * 
	 * @param dto 应用角色分组DTO
	 * @return Result
	 */
	@PostMapping("updateAppRoleGroup")
	public Result<AppRoleGroupDto> updateAppRoleGroup(@RequestBody AppRoleGroupDto dto)
	{
		try
		{
			return appRoleGroupService.updateAppRoleGroup(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID集合 批量删除 应用角色分组 信息
	 * 
	 * @param ids ID集合
	 * @return Result
	 */
	@PostMapping("deletesAppRoleGroup")
	public Result<List<String>> deletesAppRoleGroup(@RequestBody List<String> ids)
	{
		try
		{
			return appRoleGroupService.deletesAppRoleGroup(ids);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载应用角色分组树结构
	 * 
	 * @param appId 应用ID
	 * @return Result
	 */
	@GetMapping("loadTree")
	public Result<?> loadTree(String appId)
	{
		try
		{
			return appRoleGroupService.loadTree(appId);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 校验应用角色分组编码的唯一性
	 * 
	 * @param code 应用角色分组编码
	 * @param id 应用角色分组ID
	 * @return Result
	 */
	@GetMapping("validateCode")
	public Result<Boolean> validateCode(String code, String id)
	{
		try
		{
			return appRoleGroupService.validateCode(code, id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
}
