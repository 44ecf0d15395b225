/*
 * Serves work-element endpoints under ums/work/element: paging, CRUD, tree loading, code checks, a
 * point-in-area test and a filtered query. Each handler forwards its inputs to the injected
 * IUmsWorkElementFeignClient and returns that client's Result. Where the client call takes a
 * tenant, the handler adds the one from the inherited getUserInfo(). findPage and loadTree first
 * normalise the search name, and every handler converts any exception in its try block into a
 * failed Result holding the exception message.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.WorkElementDto;
import com.valdanix.ums.ui.service.workElement.IUmsWorkElementFeignClient;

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
@RequestMapping("ums/work/element")
public class UmsWorkElementUiController extends BaseController {

	@Autowired
	private IUmsWorkElementFeignClient umsWorkElementFeignClient;
	
	/**
	 * @methodName:findPage
	 * @description:分页
	 * @param name
	 * @param orgId
	 * @param typeId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String name, String orgId,String typeId,
			int pageIndex, int pageSize) {
		try {
			String tenantId =getUserInfo().getTenantId();
			// A null, empty or whitespace-only name becomes "", and other names are trimmed, so "
			// pump " is sent as "pump" and the client never receives null for name.
			name = StringUtils.isBlank(name) ? "" :name.trim();
			return umsWorkElementFeignClient.findPage(tenantId, name, orgId,
					typeId, pageIndex, pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 *新增
	 */
	@PostMapping("addWorkElement")
	public Result<String> addWorkElement(@RequestBody WorkElementDto workElementDto) {
		try {
			String tenantId =getUserInfo().getTenantId();
			// Replaces any body-supplied tenantId with the caller's before the element is created.
			workElementDto.setTenantId(tenantId);
			return umsWorkElementFeignClient.addWorkElement(workElementDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 详情
	 */
	@GetMapping("findAppWorkElementDtoById")
	public Result<WorkElementDto> findAppWorkElementDtoById(String id) {
		try {
			return umsWorkElementFeignClient.findAppWorkElementDtoById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 修改
	 */
	@PostMapping("updateWorkElement")
	public Result<WorkElementDto> updateWorkElement(@RequestBody WorkElementDto workElementDto) {
		try {
			// Forwarded as bound; no tenant is set on update.
			return umsWorkElementFeignClient.updateWorkElement(workElementDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 批量删除
	 */
	@PostMapping("deletesWorkElement")
	public Result<List<String>> deletesWorkElement(@RequestBody List<String> ids) {
		try {
			// The ids come from the JSON body and are not deduplicated or checked for emptiness
			// here.
			return umsWorkElementFeignClient.deletesWorkElement(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	@GetMapping("loadTree")
	public Result<?> loadTree(String name, String typeId) {
		try {
			String tenantId =getUserInfo().getTenantId();
			// Same normalisation as findPage: blank names become "" and others are trimmed; typeId
			// is passed as received.
			name = StringUtils.isBlank(name) ? "" :name.trim();
			return umsWorkElementFeignClient.loadTree( tenantId,  name,  typeId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	@GetMapping("loadOrgWorkElementTree")
	public Result<?> loadOrgWorkElementTree(String tenantCode) {
		try {
			String tenantId =getUserInfo().getTenantId();
			// The client receives both the session tenantId and the tenantCode from the request.
			return umsWorkElementFeignClient.loadOrgWorkElementTree( tenantId,  tenantCode);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	@GetMapping("loadWorkElementTypeTree")
	public Result<?> loadWorkElementTypeTree(String tenantCode) {
		try {
			String tenantId =getUserInfo().getTenantId();
			return umsWorkElementFeignClient.loadWorkElementTypeTree( tenantId,  tenantCode);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code, String id) {
		try {
			String tenantId =getUserInfo().getTenantId();
			// Uniqueness of the code is checked within the caller's tenant, with the id passed
			// along unchanged.
			return umsWorkElementFeignClient.checkCode(tenantId, code,id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	

	/**
	 * @methodName:isInWorkElements
	 * @description:判断是否在选择的区域内
	 * 
	 * @param tenantCode
	 * @param mapType
	 * @param latitudeDone
	 * @param longitudeDone
	 * @param workElementIds
	 * @return
	 */
	@GetMapping("isInWorkElements")
	public Result<?> isInWorkElements(String tenantCode, String mapType, 
			String latitudeDone, String longitudeDone, String workElementIds)
			 {

		try {
			// Coordinates and workElementIds stay raw strings. Nothing is parsed here, so
			// malformed numbers or id text reach the client unchanged.
			String tenantId =getUserInfo().getTenantId();
			return umsWorkElementFeignClient.isInWorkElements(tenantId, tenantCode, mapType, 
					latitudeDone, longitudeDone, workElementIds);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * weIds is optional and null when absent, while typeCode, typeCodes and typeIds are single
	 * strings passed as received. userId comes from the request, not from getUserInfo().
	 */
	@GetMapping("query")
	public Result<?> query(String tenantCode, 
			@RequestParam(name="weIds", required=false) List<String> weIds, 
			String shape, String typeCode, String typeCodes, String typeIds,
			String userId) {

		try {
			String tenantId =getUserInfo().getTenantId();
			return umsWorkElementFeignClient.query(tenantId, tenantCode, weIds, 
					shape, typeCode, typeCodes, typeIds, userId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
