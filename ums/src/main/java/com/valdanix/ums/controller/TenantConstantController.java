package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.ITenantConstantService;
import com.valdanix.ums.dto.TenantConstantDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/tenant/constant")
public class TenantConstantController extends BaseController
{
	@Autowired
	private ITenantConstantService tenantConstantService;
	
	/**
	 * 分页查询 租户常量 对象
	 * 
	 * @param tenantId 租户ID
	 * @param name 常量名称
	 * @param pageIndex 当前页
	 * @param pageSize 每页数量
	 * @return Result
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String tenantId, String name, int pageIndex, int pageSize)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			return tenantConstantService.findConstantPage(name, tenantId, pageIndex, pageSize);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增 租户常量 信息
	 * 
	 * @param dto 租户常量DTO
	 * @return Result
	 */
	@PostMapping("addTenantConstant")
	public Result<String> addTenantConstant(@RequestBody TenantConstantDto dto)
	{
		try
		{
			dto.setTenantId(StringUtils.isBlank(dto.getTenantId()) ? super.getUserInfo().getTenantId() : dto.getTenantId());
			return tenantConstantService.addTenantConstant(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID查询 租户常量 对象
	 * 
	 * @param id 租户常量ID
	 * @return Result
	 */
	@GetMapping("findTenantConstantById")
	public Result<TenantConstantDto> findTenantConstantById(String id)
	{
		try
		{
			return tenantConstantService.findTenantConstantById(id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 校验同一租户下常量名称的唯一性
	 * 
	 * @param tenantId 租户ID
	 * @param name 常量名称
	 * @param id 租户常量ID
	 * @return Result
	 */
	@GetMapping("checkConstantName")
	public Result<Boolean> checkConstantName(String tenantId, String name, String id)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			return tenantConstantService.checkConstantName(tenantId, name, id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据主键更新 租户常量 信息
	 * 
	 * @param dto 租户常量DTO
	 * @return Result
	 */
	@PostMapping("updateTenantConstant")
	public Result<TenantConstantDto> updateTenantConstant(@RequestBody TenantConstantDto dto)
	{
		try
		{
			// 更新时租户ID必填，为空时取当前用户的租户
			dto.setTenantId(StringUtils.isBlank(dto.getTenantId()) ? super.getUserInfo().getTenantId() : dto.getTenantId());
			return tenantConstantService.updateTenantConstant(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID集合 批量删除 租户常量 信息
	 * 
	 * @param ids ID集合
	 * @return Result
	 */
	@PostMapping("deletesTenantConstant")
	public Result<List<String>> deletesTenantConstant(@RequestBody List<String> ids)
	{
		try
		{
			return tenantConstantService.deletesTenantConstant(ids);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询租户常量列表
	 * 
	 * @param tenantId 租户ID
	 * @param tenantCode 租户编码
	 * @param codes 常量编码集合
	 * @return Result
	 */
	@GetMapping("listConstant")
	public Result<?> listConstant(String tenantId, String tenantCode,
			@RequestParam(name = "codes", required = false) List<String> codes)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			return tenantConstantService.listConstant(tenantId, tenantCode, codes);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
}
