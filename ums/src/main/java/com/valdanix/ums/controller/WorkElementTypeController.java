/*
 * REST endpoints under ums/work/element/type handle work element types: paging, listing all,
 * create, read, update, delete and code checks. Each delegates to IWorkElementTypeService and
 * turns any exception into Result.newFaild with the exception's message. When tenantId is blank,
 * paging, creation and code checks use the tenant of the current user from getUserInfo(). The
 * other endpoints pass their arguments through unchanged.
 */
package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.IWorkElementTypeService;
import com.valdanix.ums.dto.WorkElementTypeDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 实体图元类别
 */

@RestController
@RequestMapping("ums/work/element/type")
public class WorkElementTypeController extends BaseController{
	
	/**
	 * This service is the only collaborator, and every endpoint forwards to exactly one of its
	 * methods.
	 */
	@Autowired
	private IWorkElementTypeService workElementTypeService;
	/**
	 * 分页列表
	 * 
	 * @param tenantId            租户id
	 * @param workElementTypeName 关键字
	 * @param shape               形状
	 * @param orgId               机构id
	 * @param orgName             机构名称
	 * @param pageIndex           当前页
	 * @param pageSize            条数
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String tenantId, String workElementTypeName, String shape,String orgId,String orgName,
			int pageIndex, int pageSize) {
		try {
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			// The keyword is trimmed, and a blank keyword becomes an empty string before the
			// SQL-based page query. shape, orgId and orgName pass through untouched.
			workElementTypeName = StringUtils.isBlank(workElementTypeName)? "" : workElementTypeName.trim();
			return workElementTypeService.findWorkElementTypePageBySql(tenantId, workElementTypeName,shape, orgId,orgName,pageIndex, pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 获取全部图元类别
	 * 
	 * @return
	 */
	@GetMapping("findAll")
	public Result<?> findAll() {
		try {
			// No tenant argument is passed, so this listing is not narrowed by tenant in the
			// controller.
			return workElementTypeService.findAll();
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增图元类别信息
	 * 
	 * @param dto
	 * @return
	 */
	@PostMapping("addWorkElementType")
	public Result<String> addWorkElementType(@RequestBody WorkElementTypeDto dto) {
		try {
			// The tenant is filled into the DTO before saving, so a type created without a tenant
			// is stored under the caller's tenant.
			String tenantId = StringUtils.isBlank(dto.getTenantId()) ? super.getUserInfo().getTenantId()
					: dto.getTenantId();
			dto.setTenantId(tenantId);
			return workElementTypeService.addWorkElementType(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据id获取图元类别信息
	 * 
	 * @return WorkElementTypeDto
	 */
	@GetMapping("findAppWorkElementTypeDtoById")
	public Result<WorkElementTypeDto> findAppWorkElementTypeDtoById(String id) {
		try {
			return workElementTypeService.findAppWorkElementTypeDtoById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 更新图元类别信息
	 * 
	 * @param workElementTypeDto 图元类别对象
	 * @return
	 */
	@PostMapping("updateWorkElementType")
	public Result<WorkElementTypeDto> updateWorkElementType(@RequestBody WorkElementTypeDto workElementTypeDto) {
		try {
			// The update forwards the DTO unchanged, with no tenant default, unlike
			// addWorkElementType.
			return workElementTypeService.updateWorkElementTypeDto(workElementTypeDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 删除图元类别信息
	 * 
	 * @return
	 */
	@PostMapping("deletesWorkElementType")
	public Result<List<String>> deletesWorkElementType(@RequestBody List<String> ids) {
		try {
			// ids comes as a JSON array body and is passed to the service as is.
			return workElementTypeService.deletesWorkElementTypeDto(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	/**
	 * 图元类别code校验
	 * 
	 * @param tenantId 租户id
	 * @param code 图元类别code
	 * @param id  图元类别id
	 * @return
	 */
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String tenantId,String code, String id) {
		try {
			// The resolved tenant is passed to the service together with code and id, so a blank
			// tenantId is never sent on.
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			return workElementTypeService.checkCode(tenantId,code, id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
