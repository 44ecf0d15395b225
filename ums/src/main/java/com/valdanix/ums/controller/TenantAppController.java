/*
 * REST endpoints under ums/tenant/app that hand each request to ITenantAppService. Handlers that
 * take a tenant replace a blank one with the current user's tenant from BaseController before
 * delegating. Every handler body sits in a try block, so an exception raised inside, including one
 * from getUserInfo, returns as a failed Result carrying its message rather than propagating. List
 * endpoints wrap the service's list in a success Result; the others return the service's Result
 * directly.
 */
package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.ITenantAppService;
import com.valdanix.ums.dto.AppInfoDto;
import com.valdanix.ums.dto.TenantAppDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/tenant/app")
public class TenantAppController extends BaseController
{
	@Autowired
	private ITenantAppService tenantAppService;
	
	/**
	 * 分页查询 租户应用 对象
	 * 
	 * @param tenantId 租户ID
	 * @param appName 应用名称
	 * @param pageIndex 当前页
	 * @param pageSize 每页数量
	 * @return Result
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String tenantId, String appName, int pageIndex, int pageSize)
	{
		try
		{
			// Only a blank tenantId is replaced, so a caller that names another tenant pages
			// through that tenant's apps.
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			// The second filter argument is always null from this endpoint.
			return tenantAppService.findAppPage(appName, null, tenantId, pageIndex, pageSize);
		}
		catch (Exception e)
		{
			// e.getMessage() becomes the failure text; an exception without a message gives a
			// Result with no text.
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增 租户应用 信息
	 * 
	 * @param dto 租户应用DTO
	 * @return Result
	 */
	@PostMapping("addTenantApp")
	public Result<String> addTenantApp(@RequestBody TenantAppDto dto)
	{
		try
		{
			// A tenantId in the body is kept as sent, so apps can be created for another tenant;
			// only a blank one takes the caller's tenant.
			dto.setTenantId(StringUtils.isBlank(dto.getTenantId()) ? super.getUserInfo().getTenantId() : dto.getTenantId());
			return tenantAppService.addTenantApp(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID查询 租户应用 对象
	 * 
	 * @param id 租户应用ID
	 * @return Result
	 */
	@GetMapping("findTenantAppById")
	public Result<TenantAppDto> findTenantAppById(String id)
	{
		try
		{
			return tenantAppService.findTenantAppById(id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据主键更新 租户应用 信息
	 * 
	 * @param dto 租户应用DTO
	 * @return Result
	 */
	@PostMapping("updateTenantApp")
	public Result<TenantAppDto> updateTenantApp(@RequestBody TenantAppDto dto)
	{
		try
		{
			// 更新时租户ID必填，为空时取当前用户的租户
			dto.setTenantId(StringUtils.isBlank(dto.getTenantId()) ? super.getUserInfo().getTenantId() : dto.getTenantId());
			return tenantAppService.updateTenantApp(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID集合 批量删除 租户应用 信息
	 * 
	 * @param ids ID集合
	 * @return Result
	 */
	@PostMapping("deletesTenantApp")
	public Result<List<String>> deletesTenantApp(@RequestBody List<String> ids)
	{
		try
		{
			return tenantAppService.deletesTenantApp(ids);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据租户ID查询应用列表
	 * 
	 * @param tenantId 租户ID
	 * @return Result
	 */
	@GetMapping("findList")
	public Result<?> findList(String tenantId)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			return tenantAppService.findList(tenantId);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询应用列表
	 * 
	 * @param tenantId 租户ID
	 * @param tenantCode 租户编码
	 * @param appIds 应用ID集合
	 * @param appCodes 应用编码集合
	 * @return Result
	 */
	@GetMapping("listApp")
	public Result<?> listApp(String tenantId, String tenantCode,
			@RequestParam(name = "appIds", required = false) List<String> appIds,
			@RequestParam(name = "appCodes", required = false) List<String> appCodes)
	{
		try
		{
			// The user's tenant is used only when tenantId and tenantCode are both blank; with
			// tenantCode=abc and no tenantId, the blank tenantId is passed unchanged together with
			// the code.
			tenantId = StringUtils.isBlank(tenantId) && StringUtils.isBlank(tenantCode) ? super.getUserInfo().getTenantId() : tenantId;
			// appIds and appCodes are optional and arrive as null when absent.
			List<TenantAppDto> dtos = tenantAppService.listApp(tenantId, tenantCode, appIds, appCodes);
			return Result.newSuccess(dtos);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 校验应用编码的唯一性
	 * 
	 * @param code 应用编码
	 * @param id 应用ID
	 * @return Result
	 */
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code, String id)
	{
		try
		{
			return tenantAppService.checkCode(code, id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询用户有角色的后台应用列表
	 * 
	 * @param userId 用户ID，整个请求体即为用户ID
	 * @return Result
	 */
	@PostMapping("getAppList")
	public Result<List<AppInfoDto>> getAppList(@RequestBody(required = false) String userId)
	{
		try
		{
			// The whole request body is the user id; a missing body arrives as null, and
			// getUserInfo(userId) decides the id actually used.
			userId = super.getUserInfo(userId).getUserId();
			// 实现类按用户ID查询
			List<AppInfoDto> dtos = tenantAppService.getAppList(userId);
			return Result.newSuccess(dtos);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询租户后台应用列表
	 * 
	 * @param tenantId 租户ID，整个请求体即为租户ID
	 * @return Result
	 */
	@PostMapping("getTenantConsoleAppList")
	public Result<List<AppInfoDto>> getTenantConsoleAppList(@RequestBody(required = false) String tenantId)
	{
		try
		{
			// A missing or blank body falls back to the caller's tenant, as a blank query
			// parameter does elsewhere.
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			List<AppInfoDto> dtos = tenantAppService.getTenantConsoleAppList(tenantId);
			return Result.newSuccess(dtos);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询前台应用列表（云应用和租户应用）
	 * 
	 * @param tenantId 租户ID，整个请求体即为租户ID
	 * @return Result
	 */
	@PostMapping("getWebFrontAppList")
	public Result<List<AppInfoDto>> getWebFrontAppList(@RequestBody(required = false) String tenantId)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			// The service returns the combined list of cloud apps and tenant apps for this tenant,
			// and it is wrapped in a success Result.
			List<AppInfoDto> dtos = tenantAppService.getWebFrontAppList(tenantId);
			return Result.newSuccess(dtos);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
}
