package com.valdanix.ums.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.ITenantService;
import com.valdanix.ums.dto.TenantDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/tenant")
public class TenantController extends BaseController
{
	@Autowired
	private ITenantService tenantService;
	
	/**
	 * 根据ID查询 租户 对象
	 * 
	 * @param id 租户ID
	 * @return Result
	 */
	@GetMapping("findTenantById")
	public Result<TenantDto> findTenantById(String id)
	{
		try
		{
			return tenantService.findTenantById(id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 分页查询 租户 对象
	 * 
	 * @param tenantName 租户名称
	 * @param isEnabled 是否有效，为空时不过滤
	 * @param pageIndex 当前页
	 * @param pageSize 每页数量
	 * @return Result
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String tenantName, Boolean isEnabled, int pageIndex, int pageSize)
	{
		try
		{
			return tenantService.findTenantPage(tenantName, null, isEnabled, pageIndex, pageSize);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增 租户 信息
	 * 
	 * @param dto 租户DTO
	 * @return Result
	 */
	@PostMapping("addTenant")
	public Result<String> addTenant(@RequestBody TenantDto dto)
	{
		try
		{
			return tenantService.addTenant(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据主键更新 租户 信息
	 * 
	 * @param dto 租户DTO
	 * @return Result
	 */
	@PostMapping("updateTenant")
	public Result<TenantDto> updateTenant(@RequestBody TenantDto dto)
	{
		try
		{
			return tenantService.updateTenant(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID集合 批量删除 租户 信息
	 * 
	 * @param ids ID集合
	 * @return Result
	 */
	@PostMapping("deletesTenant")
	public Result<List<String>> deletesTenant(@RequestBody List<String> ids)
	{
		try
		{
			return tenantService.deletesTenant(ids);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 校验租户编码的唯一性
	 * 
	 * @param code 租户编码
	 * @param id 租户ID
	 * @return Result
	 */
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code, String id)
	{
		try
		{
			return tenantService.checkCode(code, id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询租户列表，ID集合和编码集合都为空时返回全部租户
	 * 
	 * @param tenantIds 租户ID集合
	 * @param codes 租户编码集合
	 * @return Result
	 */
	@GetMapping("listTenants")
	public Result<List<?>> listTenants(@RequestParam(name = "tenantIds", required = false) List<String> tenantIds,
			@RequestParam(name = "codes", required = false) List<String> codes)
	{
		try
		{
			return tenantService.listTenants(tenantIds, codes);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
}
