/*
 * Exposes REST endpoints under ums/app/function that forward each request to AppFunctionService
 * and return its Result unchanged. Every handler wraps its call in try/catch and turns any
 * exception into Result.newFaild carrying the exception message, so errors reach the client as a
 * failed Result rather than an HTTP error status. The user-scoped endpoints first resolve the user
 * id through BaseController.getUserInfo, which falls back to the UserId request header. findPage
 * alone trims its input, normalizing the name filter.
 */
package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppFunctionDto;
import com.valdanix.ums.service.AppFunctionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/app/function")
public class AppFunctionController extends BaseController
{
	@Autowired
	private AppFunctionService appFunctionService;
	
	/**
	 * 分页查询 应用功能 对象
	 * 
	 * @param appId 应用ID
	 * @param functionGroupId 应用功能分组ID
	 * @param code 应用功能编码
	 * @param name 应用功能名称
	 * @param pageIndex 当前页
	 * @param pageSize 每页数量
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String appId, String functionGroupId, String code, String name, int pageIndex, int pageSize)
	{
		// A name that StringUtils.isBlank rejects becomes the empty string and any other name is
		// trimmed, e.g. "  pay " becomes "pay", so the service gets a non-null name here.
		name = StringUtils.isBlank(name) ? "" : name.trim();
		try
		{
			// pageIndex and pageSize are primitive ints, so a request lacking them fails in
			// Spring's argument binding before this method runs, and that error is not caught by
			// this try.
			return appFunctionService.findAppFunctionPage(appId, functionGroupId, code, name, pageIndex, pageSize);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增 应用功能 信息
	 * 
	 * @param dto 应用功能
	 * @return
	 */
	@PostMapping("addAppFunction")
	public Result<String> addAppFunction(@RequestBody AppFunctionDto dto)
	{
		try
		{
			return appFunctionService.addAppFunction(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询 应用功能 对象
	 * 
	 * @param id 应用功能ID
	 * @return Result
	 */
	@GetMapping("findAppFunctionById")
	public Result<AppFunctionDto> findAppFunctionById(String id)
	{
		try
		{
			// id is a plain query parameter; when the request omits it, Spring binds null and it
			// is passed through unchanged.
			return appFunctionService.findAppFunctionById(id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据主键更新 应用功能 信息
	 * 
	 * @param dto 应用功能DTO
	 * @return Result
	 */
	@PostMapping("updateAppFunction")
	public Result<AppFunctionDto> updateAppFunction(@RequestBody AppFunctionDto dto)
	{
		try
		{
			return appFunctionService.updateAppFunction(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID集合 批量删除 应用功能 信息
	 * 
	 * @param ids ID集合
	 * @return Result
	 */
	@PostMapping("deletesAppFunction")
	public Result<List<String>> deletesAppFunction(@RequestBody List<String> ids)
	{
		try
		{
			return appFunctionService.deletesAppFunction(ids);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载应用功能分组/功能的树结构
	 * 
	 * @param appId 应用ID
	 * @return Result
	 */
	@GetMapping("loadTree")
	public Result<?> loadTree(String appId)
	{
		try
		{
			return appFunctionService.loadTree(appId);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 该应用的功能列表 (角色分配应用功能的时候用)
	 * 
	 * @param roleId 角色ID
	 * @param appId 应用ID
	 * @return
	 */
	@GetMapping("loadFunctionTree")
	public Result<?> loadFunctionTree(String appId, String roleId)
	{
		try
		{
			return appFunctionService.loadFunctionTree(appId, roleId);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 该角色的应用和功能列表
	 * 
	 * @param roleId 角色ID
	 * @return
	 */
	@GetMapping("loadAppFunctionTree")
	public Result<?> loadAppFunctionTree(String roleId)
	{
		try
		{
			return appFunctionService.loadAppFunctionTree(roleId);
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
			return appFunctionService.checkCode(code, id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 判断用户是否存在相应功能权限
	 * 
	 * @param userId 用户ID，若为空，则从请求头中取
	 * @param functionCode 功能编码
	 * @return
	 */
	@GetMapping("hasfunction")
	public Result<Boolean> hasFunction(String userId, String functionCode)
	{
		try
		{
			// getUserInfo replaces a blank userId with the UserId header and throws when both are
			// blank; that throw is caught below and returned as a failed Result. The id passed on
			// is read back from the UserInfoDto returned by the user service.
			userId = super.getUserInfo(userId).getUserId();
			return appFunctionService.hasFunction(userId, functionCode);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据登陆系统和用户返回功能列表
	 * 
	 * @param systemCode
	 * @param userId 用户ID，若为空，则从请求头中取
	 * @return
	 */
	@GetMapping("listFunctionByUsreIdAndSystem")
	public Result<?> listFunctionByUserIdAndSystem(String systemCode, String userId)
	{
		try
		{
			// Resolves the user the same way as hasFunction before querying by system code.
			userId = super.getUserInfo(userId).getUserId();
			return appFunctionService.listFunctionByUserIdAndSystem(systemCode, userId);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	/**
	 * Both lists are optional, so an absent ids or codes parameter arrives as null; each may be
	 * sent as repeated parameters or as one comma-separated value, e.g. ids=a,b binds to [a, b].
	 */
	@GetMapping("getFunctions")
	public Result<?> getFunctions(@RequestParam(name = "ids", required = false)List<String> ids,
                                  @RequestParam(name = "codes", required = false) List<String> codes)
	{

		try
		{
			return appFunctionService.getFunctions(ids,codes);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * Served at the path getFunctionsByroleId, and path matching is case-sensitive; roleId is
	 * forwarded without a blank check.
	 */
	@GetMapping("getFunctionsByroleId")
	public Result<?> getFunctionsByRoleId(String roleId)
	{
		try
		{
			return appFunctionService.getFunctionsByRoleId(roleId);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
}
