/*
 * Serves work-element-type endpoints under ums/work/element/type, each forwarding its parameters
 * or JSON body to the injected IUmsWorkElementTypeFeignClient and returning that client's Result.
 * Paging, creation and code checks are scoped by the tenant from the inherited getUserInfo().
 * Every handler turns any exception raised in its try block into a failed Result built from the
 * exception message.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.WorkElementTypeDto;
import com.valdanix.ums.ui.service.workElementType.IUmsWorkElementTypeFeignClient;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/work/element/type")
public class UmsWorkElementTypeUiController extends BaseController {

	/**
	 * Every handler in this controller delegates to this client.
	 */
	@Autowired
	private IUmsWorkElementTypeFeignClient umsWorkElementTypeFeignClient;
	
	/**
	 * @methodName:findPage
	 * @description:分页
	 * @param workElementTypeName
	 * @param shape
	 * @param orgId
	 * @param orgName
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping(value = "findPage")
	public Result<?> findPage(String workElementTypeName, String shape,String orgId,String orgName,
			int pageIndex, int pageSize) {
		// Filter values are sent as received: workElementTypeName is not trimmed here, unlike the
		// name in the work-element findPage.
		try {
			String tenantId =getUserInfo().getTenantId();
			return umsWorkElementTypeFeignClient.findPage(tenantId, workElementTypeName, shape,
					orgId,orgName, pageIndex, pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * No tenant is passed on this path, so this handler applies no tenant filter of its own.
	 */
	@GetMapping(value = "findAll")
	public Result<?> findAll() {
		try {
			return umsWorkElementTypeFeignClient.findAll();
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 *新增
	 */
	@PostMapping(value = "addWorkElementType")
	public Result<String > addWorkElementType(@RequestBody WorkElementTypeDto workElementTypeDto) {
		try {
			String tenantId =getUserInfo().getTenantId();
			// Overwrites any tenantId from the body so the new type belongs to the caller's
			// tenant.
			workElementTypeDto.setTenantId(tenantId);
			return umsWorkElementTypeFeignClient.addWorkElementType(workElementTypeDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 详情
	 */
	@GetMapping(value = "findAppWorkElementTypeDtoById")
	public Result<WorkElementTypeDto> findAppWorkElementTypeDtoById(String id) {
		try {
			return umsWorkElementTypeFeignClient.findAppWorkElementTypeDtoById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	
	/**
	 * 修改
	 */
	@PostMapping(value = "updateWorkElementType")
	public Result<WorkElementTypeDto> updateWorkElementType(@RequestBody WorkElementTypeDto workElementTypeDto) {
		try {
			// The DTO is forwarded as bound; no tenant is set on update.
			return umsWorkElementTypeFeignClient.updateWorkElementType(workElementTypeDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 批量删除
	 */
	@PostMapping(value = "deletesWorkElementType")
	public Result<List<String>> deletesWorkElementType(@RequestBody List<String> ids) {
		try {
			return umsWorkElementTypeFeignClient.deletesWorkElementType(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code, String id) {
		try {
			// The code check is scoped to the caller's tenant. The id is sent with the code and is
			// passed through even when null.
			String tenantId =getUserInfo().getTenantId();
			return umsWorkElementTypeFeignClient.checkCode(tenantId, code,id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
