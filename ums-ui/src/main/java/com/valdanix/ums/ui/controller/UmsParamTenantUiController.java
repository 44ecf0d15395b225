/*
 * Forwards tenant parameter operations under ums/tenant/param to IUmsParamTenantFeignClient. Add,
 * the list queries, the paged search, the code check and getParamListByTypeCodes all read the
 * tenant id from getUserInfo() and pass it on. Update, batch delete and find by id forward their
 * input without any tenant id. Every handler catches any Exception and returns Result.newFaild
 * with the exception message.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTenantDto;
import com.valdanix.ums.ui.service.paramTenant.IUmsParamTenantFeignClient;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
* 租户参数管理api
*/
@RestController
@RequestMapping(value = "ums/tenant/param")
public class UmsParamTenantUiController extends BaseController {
	/**
	 * Spring injects this proxy; every handler's result comes directly from it.
	 */
	@Autowired
    private IUmsParamTenantFeignClient umsParamTenantFeignClient;

	/**
	 * 新增租户参数
	 * @param paramTenantDto
	 * @return
	 */
	@PostMapping("addParam")
	public Result<String> addParam(@RequestBody ParamTenantDto paramTenantDto) {
		try {
			String tenantId = super.getUserInfo().getTenantId();
			// Replaces any tenantId in the body with the current user's tenant before the DTO is
			// sent on.
			paramTenantDto.setTenantId(tenantId);
			return umsParamTenantFeignClient.addParam(paramTenantDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 修改租户参数
	 * @param paramTenantDto
	 * @return
	 */
	@PostMapping("updateParam")
	public Result<ParamTenantDto> updateParam(@RequestBody ParamTenantDto paramTenantDto) {
		try {
			// No tenant id is set here; the body travels exactly as the caller sent it.
			return umsParamTenantFeignClient.updateParam(paramTenantDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 批量删除租户参数
	 * @param ids
	 * @return
	 */
	@PostMapping("deletesParam")
	public Result<List<String>> deletesParam(@RequestBody List<String> ids) {
		try {
			// The ids from the JSON array body are forwarded without validation.
			return umsParamTenantFeignClient.deletesParam(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据id查询租户参数
	 * @param id
	 * @return
	 */
	@GetMapping("findParamTenantById")
	public Result<ParamTenantDto> findParamTenantById(String id) {
		try {
			// The lookup uses only the id; a missing parameter becomes null.
			return umsParamTenantFeignClient.findParamTenantById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据id和code获取参数列表
	 * @param tenantCode
	 * @param ids
	 * @param codes
	 * @return
	 */
	@GetMapping("listTenantParams")
	public Result<List<?>> listTenantParams(String tenantCode,@RequestParam(name="ids" ,required=false)  List<String> ids,@RequestParam(name="codes" ,required=false)   List<String> codes){
		try {
			// ids and codes are optional lists and are null when absent; ids=a&ids=b or ids=a,b
			// binds to [a, b]. tenantCode comes from the request and is sent alongside the user's
			// tenantId.
			String tenantId = super.getUserInfo().getTenantId();
			return umsParamTenantFeignClient.listTenantParams(tenantId, tenantCode, ids, codes);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据参数类型id和参数id或code查询参数值列表
	 * @param tenantCode
	 * @param paramTypeId
	 * @param paramTypeCode
	 * @param paramCodes
	 * @param paramNames
	 * @return
	 */
	@GetMapping("listTenantParamValues")
	public Result<List<?>> listTenantParamValues(String tenantCode, String paramTypeId,String paramTypeCode,
			@RequestParam(name="paramCodes",required=false) List<String> paramCodes, @RequestParam(name="paramNames",required=false) List<String> paramNames){
		try {
			// paramTypeId and paramTypeCode are plain optional strings, and paramCodes and
			// paramNames are optional lists. All of them are forwarded, possibly null, in this
			// order after tenantId and tenantCode.
			String tenantId = super.getUserInfo().getTenantId();
			return umsParamTenantFeignClient.listTenantParamValues(tenantId, tenantCode, paramTypeId, paramTypeCode, paramCodes, paramNames);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 分页查询符合条件租户参数
	 * @param typeId
	 * @param code
	 * @param name
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping("findParamTenantPage")
	public Result<?> findParamTenantPage(String typeId,String code,String name,int pageIndex, int pageSize) {
		try {
			// Blank code or name becomes "" and other values are trimmed, e.g. "  rate " becomes
			// "rate", so the client never receives null for them.
			code =  StringUtils.isBlank(code) ? "": code.trim();
			name =  StringUtils.isBlank(name) ? "": name.trim();
			// The tenant is read after normalization; a failure here still goes through the same
			// catch.
			String tenantId = super.getUserInfo().getTenantId();
			return umsParamTenantFeignClient.findParamTenantPage(tenantId,typeId,code,name,pageIndex,pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 验证租户参数编码是否存在
	 * @param code
	 * @param id
	 * @param typeId
	 * @return
	 */
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code,String id,String typeId){
		try {
			String tenantId = super.getUserInfo().getTenantId();
			// The uniqueness check is scoped by tenantId and typeId, with id forwarded alongside
			// code.
			return umsParamTenantFeignClient.checkCode(tenantId, code, id, typeId);
		} catch (Exception e) {
			 return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据参数类型编码获取参数列表
	 * @param typeCodes
	 * @return
	 */
	@GetMapping("getParamListByTypeCodes")
	public Result<Map<String,List<ParamTenantDto>>> getParamListByTypeCodes(@RequestParam(name = "typeCodes", required = false) List<String> typeCodes) {
		try {
			// typeCodes is optional and is null when absent. The returned map from String keys to
			// lists of ParamTenantDto is built entirely by the client.
			String tenantId = super.getUserInfo().getTenantId();
			return umsParamTenantFeignClient.getParamListByTypeCodes(tenantId,typeCodes);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
