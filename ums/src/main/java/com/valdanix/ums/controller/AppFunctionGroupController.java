package com.valdanix.ums.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppFunctionGroupDto;
import com.valdanix.ums.service.AppFunctionGroupService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/app/function/group")
public class AppFunctionGroupController extends BaseController
{
	@Autowired
	private AppFunctionGroupService appFunctionGroupService;
	
	/**
	 * 分页查询 应用功能分组 对象
	 * 
	 * @param appId 应用ID
	 * @param parentId 父ID
	 * @param code 应用功能分组编码
	 * @param name 应用功能分组名称
	 * @param pageIndex 当前页
	 * @param pageSize 每页数量
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String appId, String parentId, String code, String name, int pageIndex, int pageSize)
	{
		try
		{
			return appFunctionGroupService.findAppFunctionGroupPage(appId, parentId, code, name, pageIndex, pageSize);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新建 应用功能分组 信息
	 * 
	 * @param dto 应用功能分组DTO
	 * @return Result
	 */
	@PostMapping("addAppFunctionGroup")
	public Result<String> addAppFunctionGroup(@RequestBody AppFunctionGroupDto dto)
	{
		try
		{
			return appFunctionGroupService.addAppFunctionGroup(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询 应用功能分组 对象
	 * 
	 * @param id 应用功能分组ID
	 * @return Result
	 */
	@GetMapping("findAppFunctionGroupById")
	public Result<AppFunctionGroupDto> findAppFunctionGroupById(String id)
	{
		try
		{
			return appFunctionGroupService.findAppFunctionGroupById(id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据主键更新 应用功能分组 信息
	 * 
	 * @param dto 应用功能分组DTO
	 * @return Result
	 */
	@PostMapping("updateAppFunctionGroup")
	public Result<AppFunctionGroupDto> updateAppFunctionGroup(@RequestBody AppFunctionGroupDto dto)
	{
		try
		{
			return appFunctionGroupService.updateAppFunctionGroup(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID集合 批量删除 应用功能分组 信息
	 * 
	 * @param ids ID集合
	 * @return Result
	 */
	@PostMapping("deletesAppFunctionGroup")
	public Result<List<String>> deletesAppFunctionGroup(@RequestBody List<String> ids)
	{
		try
		{
			return appFunctionGroupService.deletesAppFunctionGroup(ids);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载应用功能分组树结构
	 * 
	 * @param appId 应用ID
	 * @return Result
	 */
	@GetMapping("loadTree")
	public Result<?> loadTree(String appId)
	{
		try
		{
			return appFunctionGroupService.loadTree(appId);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 验证编码是否被占用
	 * 
	 * @param code
	 * @param id
	 * @return
	 */
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code, String id)
	{
		try
		{
			return appFunctionGroupService.checkCode(code, id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
}
