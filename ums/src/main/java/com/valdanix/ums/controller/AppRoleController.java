package com.valdanix.ums.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.IAppRoleService;
import com.valdanix.ums.dto.AppRoleDto;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/app/role")
public class AppRoleController extends BaseController
{
	@Autowired
	private IAppRoleService appRoleService;
	
	/**
	 * 分页查询 应用角色 对象
	 * 
	 * @param appRoleGroupName 应用角色组名称
	 * @param code 应用角色编码
	 * @param appId 应用ID
	 * @param groupId 应用角色组ID
	 * @param pageIndex 当前页
	 * @param pageSize 每页数量
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String appRoleGroupName, String code,
			String appId, String groupId, int pageIndex, int pageSize)
	{
		try
		{
			return appRoleService.findRolePage(appRoleGroupName, code, appId, groupId, pageIndex, pageSize);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增 应用角色 信息
	 * 
	 * @param dto 应用角色DTO
	 * @return Result
	 */
	@PostMapping("addAppRole")
	public Result<String> addAppRole(@RequestBody AppRoleDto dto)
	{
		try
		{
			return appRoleService.addAppRole(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询 应用角色 对象
	 * 
	 * @param id 应用角色ID
	 * @return Result
	 */
	@GetMapping("findAppRoleById")
	public Result<AppRoleDto> findAppRoleById(String id)
	{
		try
		{
			return appRoleService.findAppRoleById(id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据主键更新 应用角色 信息
	 * 
	 * @param dto 应用角色DTO
	 * @return Result
	 */
	@PostMapping("updateAppRole")
	public Result<AppRoleDto> updateAppRole(@RequestBody AppRoleDto dto)
	{
		try
		{
			return appRoleService.updateAppRole(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID集合 批量删除 应用角色 信息
	 * 
	 * @param ids ID集合
	 * @return Result
	 */
	@PostMapping("deletesAppRole")
	public Result<List<String>> deletesAppRole(@RequestBody List<String> ids)
	{
		try
		{
			return appRoleService.deletesAppRole(ids);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载应用角色分组/角色的树结构
	 * 
	 * @param appId 应用ID
	 * @return Result
	 */
	@GetMapping("loadTree")
	public Result<?> loadTree(String appId)
	{
		try
		{
			return appRoleService.loadTree(appId);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载某个人员下面的角色信息（角色分配信息时候用）
	 * 
	 * @param userId 人员ID
	 * @return Result
	 */
	@GetMapping("loadRoleTree")
	public Result<?> loadRoleTree(String userId)
	{
		try
		{
			String uid = userId;
			if(StringUtils.isEmpty(uid)) {
				uid = this.getUserInfo().getUserId();
			}
			if(StringUtils.isEmpty(uid)) {
				throw new RuntimeException("请传入人员id");
			}
			return appRoleService.loadRoleTree(uid, this.getUserInfo(userId).getTenantId());
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 验证应用角色编码唯一性
	 * 
	 * @param code 角色编码
	 * @param id 应用角色ID
	 * @return Result
	 */
	@GetMapping("validateCode")
	public Result<Boolean> validateCode(String code, String id)
	{
		try
		{
			return appRoleService.validateCode(code, id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	/**
	 * 列出应用的角色
	 *
	 * @param appId 应用ID
	 * @param appCode 应用编号
	 * @return List
	 */
	@GetMapping("listRole")
	public Result<List<?>> listRole(String appId,String appCode, @RequestParam(name = "ids", required = false) List<String> ids,
                                    @RequestParam(name = "codes", required = false) List<String> codes)
	{
		try
		{
			List<AppRoleDto> appRoleDtos = appRoleService.listRole(appId,appCode,ids,codes);
			return Result.newSuccess(appRoleDtos);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	/**
	 * 列出应用某个用户的角色
	 *
	 * @param userId 人员ID
	 * @param appId 应用ID
	 * @return Result
	 */
	@GetMapping("listRoleByUserId")
	public Result<List<?>> listRoleByUserId(String userId,String appId)
	{
		try
		{
			userId = super.getUserInfo(userId).getUserId();
			List<AppRoleDto> appRoleDtos = appRoleService.listRoleByUserId(userId,appId);
			return Result.newSuccess(appRoleDtos);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
}
