/*
 * Exposes tenant-scoped administrative division endpoints under ums/tenant/division and forwards
 * each one to IUmsDivisionTenantFeignClient. Most handlers first read the tenant id from
 * getUserInfo(), inherited from BaseController, and either pass it as the first client argument or
 * set it on the request body. This means the tenant comes from the current user rather than from
 * request parameters. Every handler catches any Exception and returns Result.newFaild built from
 * its message, so errors reach the caller as a Result rather than being rethrown. The injected
 * client is the only state the class holds.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.DivisionTenantDto;
import com.valdanix.ums.ui.service.divisionTenant.IUmsDivisionTenantFeignClient;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 租户行政区划数据管理api
 */
@RestController
@RequestMapping(value = "ums/tenant/division")
public class UmsDivisionTenantUiController extends BaseController {
	/**
	 * Spring injects this proxy, and every handler delegates to it, returning its Result to the
	 * HTTP caller as is.
	 */
	@Autowired
	private IUmsDivisionTenantFeignClient umsDivisionTenantFeignClient;

	/**
	 * 分页查询符合条件行政区划
	 * 
	 * @param divisionId
	 *            父行政区划id
	 * @param pageIndex
	 *            当前页码
	 * @param pageSize
	 *            页面大小
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String divisionId, int pageIndex, int pageSize) {
		// pageIndex and pageSize are primitive ints, so a request that omits either one fails
		// during Spring's parameter binding, before this try block runs.
		try {
			// The tenant id is never taken from the query string; if getUserInfo() throws, the
			// catch below turns that into a newFaild Result.
			String tenantId = super.getUserInfo().getTenantId();
			return umsDivisionTenantFeignClient.findPage(tenantId, divisionId, pageIndex, pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 添加
	 * 
	 * @param dto
	 * @return
	 */
	@PostMapping("addDivision")
	public Result<String> addDivision(@RequestBody DivisionTenantDto dto) {
		try {
			String tenantId = super.getUserInfo().getTenantId();
			// Overwrites any tenantId sent in the body, so the new division is filed under the
			// current user's tenant; this must happen before the Feign call.
			dto.setTenantId(tenantId);
			return umsDivisionTenantFeignClient.addDivision(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据id查询行政区划
	 * 
	 * @param id
	 * @return
	 */
	@GetMapping("findDivisionById")
	public Result<DivisionTenantDto> findDivisionById(String id) {
		try {
			// The lookup uses the id alone; no tenant id is sent with this call.
			return umsDivisionTenantFeignClient.findDivisionById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 修改
	 * 
	 * @param dto
	 * @return
	 */
	@PostMapping("updateDivision")
	public Result<DivisionTenantDto> updateDivision(@RequestBody DivisionTenantDto dto) {
		try {
			// The body is forwarded as received; unlike addDivision, no tenant id is set on it
			// here.
			return umsDivisionTenantFeignClient.updateDivision(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 批量删除
	 * 
	 * @param ids
	 * @return
	 */
	@PostMapping("deletesDivision")
	public Result<List<String>> deletesDivision(@RequestBody List<String> ids) {
		try {
			// ids is the JSON array from the request body, passed on without filtering or
			// de-duplication.
			return umsDivisionTenantFeignClient.deletesDivision(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 加载目录树
	 * 
	 * @param divisionId
	 * @return
	 */
	@GetMapping("loadTree")
	public Result<?> loadTree(String divisionId) {
		try {
			String tenantId = super.getUserInfo().getTenantId();
			// divisionId may be null when the parameter is omitted; it is forwarded together with
			// the user's tenant id.
			return umsDivisionTenantFeignClient.loadTree(tenantId, divisionId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 加载行政区划树
	 * 
	 * @param tenantCode
	 * @param divisionId
	 * @return
	 */
	@GetMapping("loadDivisionTree")
	public Result<?> loadDivisionTree(String tenantCode,String divisionId) {
		try {
			String tenantId = super.getUserInfo().getTenantId();
			// Both tenant values are sent: tenantId from the current user and tenantCode from the
			// request, in the order tenantId, tenantCode, divisionId.
			return umsDivisionTenantFeignClient.loadDivisionTree(tenantId, tenantCode ,divisionId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 查询行政区划列表
	 * 
	 * @param tenantCode
	 *            租户编码
	 * @param divisionId
	 *            指定查询节点id
	 * @param level
	 *            指定树查询层级
	 * @param names
	 *            指定需要查询行政区划名称是否存在
	 * @return
	 */
	@GetMapping("listDivision")
	public Result<?> listDivision(String tenantCode,
			@RequestParam(name = "divisionId", required = false) List<String> divisionId, String level,
			@RequestParam(name = "names", required = false) List<String> names) {
		// divisionId and names are optional lists; if they are absent, null is forwarded. A query
		// such as divisionId=a&divisionId=b, or divisionId=a,b, binds to [a, b].
		try {
			String tenantId = super.getUserInfo().getTenantId();
			return umsDivisionTenantFeignClient.listDivision(tenantId, tenantCode, divisionId, level, names);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 验证行政区划编码是否存在
	 * 
	 * @param code
	 * @param id
	 * @return
	 */
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code, String id) {
		try {
			String tenantId = super.getUserInfo().getTenantId();
			// The code check is scoped to the user's tenant, and id is forwarded with it so that
			// the service can compare against an existing record.
			return umsDivisionTenantFeignClient.checkCode(tenantId, code, id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
