package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.IStaffService;
import com.valdanix.ums.dto.StaffDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/staff")
public class StaffController extends BaseController
{
	@Autowired
	private IStaffService staffService;
	
	/**
	 * 分页查询 人员 对象
	 * 
	 * @param tenantId 租户ID
	 * @param staffName 姓名
	 * @param code 编码
	 * @param credentialNum 证件号
	 * @param socialSecurityNo 社保号
	 * @param orgId 机构ID
	 * @param pageIndex 当前页
	 * @param pageSize 每页数量
	 * @return Result
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String tenantId, String staffName, String code, String credentialNum,
			String socialSecurityNo, String orgId, int pageIndex, int pageSize)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			return staffService.findStaffPage(staffName, code, credentialNum, socialSecurityNo, tenantId, orgId, pageIndex, pageSize);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增 人员 信息
	 * 
	 * @param dto 人员DTO
	 * @return Result
	 */
	@PostMapping("addStaff")
	public Result<String> addStaff(@RequestBody StaffDto dto)
	{
		try
		{
			dto.setTenantId(StringUtils.isBlank(dto.getTenantId()) ? super.getUserInfo().getTenantId() : dto.getTenantId());
			return staffService.addStaff(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID查询 人员 对象
	 * 
	 * @param id 人员ID
	 * @return Result
	 */
	@GetMapping("findStaffById")
	public Result<StaffDto> findStaffById(String id)
	{
		try
		{
			return staffService.findStaffById(id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据主键更新 人员 信息
	 * 
	 * @param dto 人员DTO
	 * @return Result
	 */
	@PostMapping("updateStaff")
	public Result<StaffDto> updateStaff(@RequestBody StaffDto dto)
	{
		try
		{
			// 更新时会覆盖租户ID，为空时取当前用户的租户
			dto.setTenantId(StringUtils.isBlank(dto.getTenantId()) ? super.getUserInfo().getTenantId() : dto.getTenantId());
			return staffService.updateStaff(dto);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据ID集合 批量删除 人员 信息
	 * 
	 * @param ids ID集合
	 * @return Result
	 */
	@PostMapping("deletesStaff")
	public Result<List<String>> deletesStaff(@RequestBody List<String> ids)
	{
		try
		{
			return staffService.deletesStaff(ids);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 校验人员编码的唯一性
	 * 
	 * @param code 人员编码
	 * @param id 人员ID
	 * @return Result
	 */
	@GetMapping("validateCode")
	public Result<Boolean> validateCode(String code, String id)
	{
		try
		{
			return staffService.validateCode(code, id);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询人员列表
	 * 
	 * @param tenantId 租户ID
	 * @param tenantCode 租户编码
	 * @param staffIds 人员ID集合
	 * @param staffCodes 人员编码集合
	 * @param staffNames 人员姓名集合
	 * @param containsManager 是否包含管理员
	 * @param hasUser 是否已关联登录账户
	 * @return Result
	 */
	@GetMapping("listStaff")
	public Result<?> listStaff(String tenantId, String tenantCode,
			@RequestParam(name = "staffIds", required = false) List<String> staffIds,
			@RequestParam(name = "staffCodes", required = false) List<String> staffCodes,
			@RequestParam(name = "staffNames", required = false) List<String> staffNames,
			String containsManager, String hasUser)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			List<StaffDto> dtos = staffService.listStaff(tenantId, tenantCode, staffIds, staffCodes, staffNames, containsManager, hasUser);
			return Result.newSuccess(dtos);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载组织机构人员树结构
	 * 
	 * @param tenantId 租户ID
	 * @param tenantCode 租户编码
	 * @param orgId 根节点机构ID
	 * @return Result
	 */
	@GetMapping("loadTreeByOrgId")
	public Result<?> loadTreeByOrgId(String tenantId, String tenantCode, String orgId)
	{
		try
		{
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			String json = staffService.loadTreeByOrgId(tenantId, tenantCode, orgId);
			return Result.newSuccess(json);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据用户ID集合查询人员
	 * 
	 * @param userIds 用户ID集合
	 * @return Result
	 */
	@GetMapping("listStaffByUserId")
	public Result<?> listStaffByUserId(@RequestParam(name = "userIds", required = false) List<String> userIds)
	{
		try
		{
			List<StaffDto> dtos = staffService.listStaffByUserId(userIds);
			return Result.newSuccess(dtos);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据机构ID集合查询人员
	 * 
	 * @param orgIds 机构ID集合
	 * @return Result
	 */
	@GetMapping("listStaffByOrgId")
	public Result<?> listStaffByOrgId(@RequestParam(name = "orgIds", required = false) List<String> orgIds)
	{
		try
		{
			List<StaffDto> dtos = staffService.listStaffByOrgId(orgIds);
			return Result.newSuccess(dtos);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载当前用户权限下的组织机构人员树结构
	 * 
	 * @param userId 用户ID
	 * @param isControlPermission 是否控制权限
	 * @return Result
	 */
	@GetMapping("loadStaffTreeByPermission")
	public Result<?> loadStaffTreeByPermission(String userId, String isControlPermission)
	{
		try
		{
			userId = super.getUserInfo(userId).getUserId();
			String json = staffService.loadStaffTreeByPermission(userId, isControlPermission);
			return Result.newSuccess(json);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
}
