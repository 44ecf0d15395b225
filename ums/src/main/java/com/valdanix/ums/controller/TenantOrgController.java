package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.ITenantOrgService;
import com.valdanix.ums.dto.TenantOrgDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/tenant/org")
public class TenantOrgController extends BaseController
{
	@Autowired
	private ITenantOrgService tenantOrgService;
	
	/**
	 * 分页查询 组织机构 对象
	 * 
	 * @param tenantId 租户ID
	 * @param orgName 机构名称
	 * @param parentId 父ID
	 * @param pageIndex 当前页
	 * @param pageSize 每页数量
	 * @return Result
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String tenantId, String orgName, String parentId, int pageIndex, int pageSize)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			return tenantOrgService.findOrgPage(orgName, null, parentId, tenantId, pageIndex, pageSize);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增 组织机构 信息
	 * 
	 * @param dto 组织机构DTO
	 * @return Result
	 */
	@PostMapping("addTenantOrg")
	public Result<String> addTenantOrg(@RequestBody TenantOrgDto dto)
	{
		try
		{
			dto.setTenantId(StringUtils.isBlank(dto.getTenantId()) ? super.getUserInfo().getTenantId() : dto.getTenantId());
			return tenantOrgService.addTenantOrg(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID查询 组织机构 对象
	 * 
	 * @param id 组织机构ID
	 * @return Result
	 */
	@GetMapping("findTenantOrgById")
	public Result<TenantOrgDto> findTenantOrgById(String id)
	{
		try
		{
			return tenantOrgService.findTenantOrgById(id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据主键更新 组织机构 信息
	 * 
	 * @param dto 组织机构DTO
	 * @return Result
	 */
	@PostMapping("updateOrgTenant")
	public Result<TenantOrgDto> updateOrgTenant(@RequestBody TenantOrgDto dto)
	{
		try
		{
			return tenantOrgService.updateTenantOrg(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID集合 批量删除 组织机构 信息
	 * 
	 * @param ids ID集合
	 * @return Result
	 */
	@PostMapping("deletesTenantOrg")
	public Result<List<String>> deletesTenantOrg(@RequestBody List<String> ids)
	{
		try
		{
			return tenantOrgService.deletesTenantOrg(ids);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载组织机构树结构
	 * 
	 * @param orgId 根节点机构ID
	 * @param tenantId 租户ID
	 * @return Result
	 */
	@GetMapping("loadTree")
	public Result<?> loadTree(String orgId, String tenantId)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			return tenantOrgService.loadTree(orgId, tenantId);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载当前用户权限下的组织机构树结构
	 * 
	 * @param userId 用户ID
	 * @param isControlPermission 是否控制权限
	 * @return Result
	 */
	@GetMapping("loadTreeWithPermission")
	public Result<?> loadTreeWithPermission(String userId, String isControlPermission)
	{
		try
		{
			userId = super.getUserInfo(userId).getUserId();
			return tenantOrgService.loadTreeWithPermission(userId, isControlPermission);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 校验同一租户下机构编码的唯一性
	 * 
	 * @param tenantId 租户ID
	 * @param code 机构编码
	 * @param id 机构ID
	 * @return Result
	 */
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String tenantId, String code, String id)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			return tenantOrgService.checkCode(tenantId, code, id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询租户组织机构列表
	 * 
	 * @param tenantId 租户ID
	 * @param tenantCode 租户编码
	 * @param orgIds 机构ID集合
	 * @param codes 机构编码集合
	 * @param names 机构名称集合
	 * @return Result
	 */
	@GetMapping("listOrg")
	public Result<?> listOrg(String tenantId, String tenantCode,
			@RequestParam(name = "orgIds", required = false) List<String> orgIds,
			@RequestParam(name = "codes", required = false) List<String> codes,
			@RequestParam(name = "names", required = false) List<String> names)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			List<TenantOrgDto> dtos = tenantOrgService.listOrg(tenantId, tenantCode, orgIds, codes, names);
			return Result.newSuccess(dtos);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载组织机构树结构
	 * 
	 * @param tenantId 租户ID
	 * @param tenantCode 租户编码
	 * @param orgId 根节点机构ID
	 * @return Result
	 */
	@GetMapping("loadTree1")
	public Result<?> loadTree1(String tenantId, String tenantCode, String orgId)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			String json = tenantOrgService.loadTree(tenantId, tenantCode, orgId);
			return Result.newSuccess(json);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询当前用户权限下的组织机构列表
	 * 
	 * @param userId 用户ID
	 * @param isControlPermission 是否控制权限
	 * @return Result
	 */
	@GetMapping("listOrgByPermission")
	public Result<?> listOrgByPermission(String userId, String isControlPermission)
	{
		try
		{
			userId = super.getUserInfo(userId).getUserId();
			List<TenantOrgDto> dtos = tenantOrgService.loadOrgsWithPermission(userId, isControlPermission);
			return Result.newSuccess(dtos);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
}
