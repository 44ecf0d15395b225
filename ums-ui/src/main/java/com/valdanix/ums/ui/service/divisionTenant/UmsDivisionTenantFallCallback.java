/*
 * Supplies the fallback named by IUmsDivisionTenantFeignClient, which the Feign proxy calls in
 * place of the remote "ums" request when that request fails and Hystrix support is on. Every
 * method ignores its arguments and returns null, so callers get null instead of a Result and must
 * test for it before reading data.
 */
package com.valdanix.ums.ui.service.divisionTenant;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.DivisionTenantDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Must be a Spring bean, because Spring Cloud fetches the fallback instance from the application
 * context.
 */
@Component
public class UmsDivisionTenantFallCallback implements IUmsDivisionTenantFeignClient {


	@Override
	public Result<?> findPage(@RequestParam("tenantId") String tenantId,
							  @RequestParam("divisionId") String divisionId, @RequestParam("pageIndex") int pageIndex,
							  @RequestParam("pageSize") int pageSize) {
		return null;
	}

	@Override
	public Result<String> addDivision(@RequestBody DivisionTenantDto divisionTenantDto) {
		return null;
	}

	@Override
	public Result<DivisionTenantDto> findDivisionById(@RequestParam("id") String id) {
		return null;
	}

	@Override
	public Result<DivisionTenantDto> updateDivision(@RequestBody DivisionTenantDto divisionTenantDto) {
		return null;
	}

	@Override
	public Result<List<String>> deletesDivision(@RequestBody List<String> ids) {
		return null;
	}

	@Override
	public Result<?> loadTree(@RequestParam("tenantId") String tenantId, @RequestParam("divisionId") String divisionId) {
		return null;
	}

	/**
	 * Returns null rather than an empty tree.
	 */
	@Override
	public Result<?> loadDivisionTree(@RequestParam("tenantId") String tenantId,
									  @RequestParam("tenantCode") String tenantCode, @RequestParam("divisionId") String divisionId) {
		return null;
	}

	@Override
	public Result<?> listDivision(@RequestParam("tenantId") String tenantId,
								  @RequestParam("tenantCode") String tenantCode, @RequestParam("divisionId") List<String> divisionId,
								  @RequestParam("level") String level, @RequestParam("names") List<String> names) {
		return null;
	}

	/**
	 * A null result here means the duplicate check gave no answer at all. It is neither true nor
	 * false, so callers cannot treat it as either.
	 */
	@Override
	public Result<Boolean> checkCode(@RequestParam("tenantId") String tenantId,
									 @RequestParam("code") String code, @RequestParam("id") String id) {
		return null;
	}
}
