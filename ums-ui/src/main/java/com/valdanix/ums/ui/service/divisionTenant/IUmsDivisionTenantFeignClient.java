package com.valdanix.ums.ui.service.divisionTenant;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.DivisionTenantDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 行政区域 feign client
 *
 */
@FeignClient(name = "ums",fallback = UmsDivisionTenantFallCallback.class)
public interface IUmsDivisionTenantFeignClient {

	/**
	 * 分页查询
	 *
	 * @param tenantId
	 * @param divisionId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@RequestMapping(value = "ums/tenant/division/findPage", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	Result<?> findPage(@RequestParam("tenantId") String tenantId,
					   @RequestParam("divisionId") String divisionId,
					   @RequestParam("pageIndex") int pageIndex,
					   @RequestParam("pageSize") int pageSize);

	/**
	 * 添加行政区域
	 *
	 * @param divisionTenantDto
	 * @return
	 */
	@RequestMapping(value = "ums/tenant/division/addDivision", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	Result<String> addDivision(@RequestBody DivisionTenantDto divisionTenantDto);


	/**
	 * 根据ID查询
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "ums/tenant/division/findDivisionById", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	Result<DivisionTenantDto> findDivisionById(@RequestParam("id")String id);

	/**
	 * 更新
	 * @param divisionTenantDto
	 * @return
	 */
	@RequestMapping(value = "ums/tenant/division/updateDivision", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	Result<DivisionTenantDto> updateDivision(@RequestBody DivisionTenantDto divisionTenantDto);

	/**
	 * 删除
	 * @param ids
	 * @return
	 */
	@RequestMapping(value = "ums/tenant/division/deletesDivision", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	Result<List<String>> deletesDivision(@RequestBody List<String> ids);

	/**
	 * 根据行政区域parent加载树
	 * @param tenantId
	 * @param divisionId
	 * @return
	 */
	@RequestMapping(value ="ums/tenant/division/loadTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,consumes = MediaType.APPLICATION_JSON_VALUE)
	Result<?> loadTree(@RequestParam("tenantId") String tenantId, @RequestParam("divisionId") String divisionId);


	/**
	 * Differs from loadTree only by also sending tenantCode, so three query parameters go out.
	 * Because the return type is Result<?>, the data is decoded without a fixed target type and
	 * arrives in generic JSON form, as maps and lists rather than DivisionTenantDto objects.
	 */
	@RequestMapping(value ="ums/tenant/division/loadDivisionTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,consumes = MediaType.APPLICATION_JSON_VALUE)
	public Result<?> loadDivisionTree(
			@RequestParam("tenantId") String tenantId,
			@RequestParam("tenantCode") String tenantCode,
			@RequestParam("divisionId") String divisionId
	);

	/**
	 * The two List parameters are expanded by Feign into repeated query parameters. For example,
	 * divisionId ["11","12"], level "2" and names ["a"] give
	 * divisionId=11&divisionId=12&level=2&names=a, plus tenantId and tenantCode. As with
	 * loadDivisionTree, the data comes back untyped.
	 */
	@RequestMapping(value ="ums/tenant/division/listDivision", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,consumes = MediaType.APPLICATION_JSON_VALUE)
	public Result<?> listDivision(
			@RequestParam("tenantId") String tenantId,
			@RequestParam("tenantCode") String tenantCode,
			@RequestParam("divisionId") List<String> divisionId,
			@RequestParam("level") String level,
			@RequestParam("names") List<String> names
	);

	/**
	 * 判断code是否重复
	 * @param tenantId
	 * @param code
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "ums/tenant/division/checkCode", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	Result<Boolean> checkCode(@RequestParam("tenantId") String tenantId, @RequestParam("code")String code, @RequestParam("id")String id);
}
