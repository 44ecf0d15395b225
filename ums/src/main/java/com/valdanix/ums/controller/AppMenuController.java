package com.valdanix.ums.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppMenuDto;
import com.valdanix.ums.service.AppMenuService;
import com.valdanix.ums.service.RedisSyncService;
import com.valdanix.ums.service.RedisValidateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/app/menu")
public class AppMenuController extends BaseController
{
	@Autowired
	AppMenuService appMenuService;
	
	@Autowired
	RedisSyncService redisSyncService;
	
	@Autowired
	RedisValidateService redisValidateService;
	
	/**
	 * 分页查询 应用菜单 对象
	 * 
	 * @param appId 应用ID
	 * @param appMenuName 应用菜单名称
	 * @param code 应用菜单编码
	 * @param parentId 父ID
	 * @param pageIndex 当前页
	 * @param pageSize 每页数量
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String appId, String appMenuName, String code, String parentId, int pageIndex, int pageSize)
	{
		try
		{
			String functionId = null;
			return appMenuService.findMenuPage(appId, appMenuName, code, parentId, functionId, pageIndex, pageSize);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增 应用菜单 信息
	 * 
	 * @param dto AppMenuDto
	 * @return
	 */
	@PostMapping("addAppMenu")
	public Result<String> addAppMenu(@RequestBody AppMenuDto dto)
	{
		try
		{
			return appMenuService.addAppMenu(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询 应用菜单 对象
	 * 
	 * @param id 映射主键ID
	 * @return Result
	 */
	@GetMapping("findAppMenuById")
	public Result<AppMenuDto> findAppMenuById(String id)
	{
		try
		{
			return appMenuService.findAppMenuById(id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据主键更新 应用菜单 信息
	 * 
	 * @param appMenuDto 应用菜单DTO
	 * @return Result
	 */
	@PostMapping("updateAppMenu")
	public Result<AppMenuDto> updateAppMenu(@RequestBody AppMenuDto appMenuDto)
	{
		try
		{
			return appMenuService.updateAppMenu(appMenuDto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据IDS批量删除 应用菜单 信息
	 * 
	 * @param ids ID集合
	 * @return Result
	 */
	@PostMapping("deletesAppMenu")
	public Result<List<String>> deletesAppMenu(@RequestBody List<String> ids)
	{
		try
		{
			return appMenuService.deletesAppMenu(ids);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载应用菜单树结构
	 * 
	 * @param appId 应用Id
	 * @return Result
	 */
	@GetMapping("loadTree")
	public Result<?> loadTree(String appId)
	{
		try
		{
			return appMenuService.loadTree(appId);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 角色分配信息时，用菜单树加载
	 * 
	 * @param appId 应用Id
	 * @param roleId 角色Id
	 * @return
	 */
	@GetMapping("loadMenuTree")
	public Result<?> loadMenuTree(String appId, String roleId)
	{
		try
		{
			return appMenuService.loadMenuTree(appId, roleId);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 验证应用菜单编码的唯一性
	 * 
	 * @param code 编码
	 * @param id 应用菜单Id
	 * @return
	 */
	@GetMapping("validateCode")
	public Result<Boolean> validateCode(String code, String id)
	{
		try
		{
			return appMenuService.validateCode(code, id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 获取应用菜单
	 * 
	 * @param appKey
	 * @param userId 用户ID，若为空，则从请求头中取
	 * @return
	 */
	@GetMapping("getMenuJson")
	public Result<?> getMenuJson(String appKey, String userId)
	{
		try
		{
			userId = super.getUserInfo(userId).getUserId();
			return Result.newSuccess(appMenuService.getMenuTree(appKey, userId));
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
}
