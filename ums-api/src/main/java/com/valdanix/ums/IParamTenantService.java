package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTenantDto;

import java.util.List;
import java.util.Map;

/**
 * 租户对应参数名
 *
 */
public interface IParamTenantService {

	/**
	 * 新增
	 * @param param
	 * @return
	 */
	public Result<String> addParamTenant(ParamTenantDto param);
	
	/**
	 * 查询
	 * @param id 主键
	 * @return
	 */
	public Result<ParamTenantDto> findParamTenantById(String id);
	
	/**
	 * 修改
	 * @param param
	 * @return
	 */
	public Result<ParamTenantDto> updateParamTenant(ParamTenantDto param);
	
	/**
	 * 删除
	 * @param ids 主键集合
	 * @return
	 */
	public Result<List<String>> deletesParamTenant(List<String> ids);
	
	/**
	 * 分页查询
	 * @param tenantId 租户ID
	 * @param typeId 类型ID
	 * @param code 编码
	 * @param name 名称
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<?> findParamTenantPage(String tenantId,String typeId,String code,String name, int pageIndex, int pageSize);
	
	/**
	 * 获取租户下某类型参数名下拉菜单列表
	 * @param tenantId 租户ID
	 * @param tenantCode 租户编码
	 * @param ids 参数类型ID
	 * @param codes  参数类型编码
	 * @return
	 */
	public List<ParamTenantDto> listTenantParams(String tenantId,String tenantCode,List<String> ids,List<String> codes);

	/**
	 * 根据paramTypeCodes获取paramList
	 * @param tenantId
	 * @param paramTypeCodes
	 * @return
	 */
	public Map<String, List<ParamTenantDto>> getParamListByTypeCodes(String tenantId, List<String> paramTypeCodes);

	/**
	 * 获取租户某类型属性列表（级联）
	 * @param tenantId 租户ID
	 * @param tenantCode 租户编码
	 * @param paramTypeId 参数类型ID
	 * @param paramTypeCode 参数类型编码
	 * @param paramCodes 参数编码
	 * @param paramNames  参数名称
	 * @return
	 */
	public List<ParamTenantDto> listTenantParamValues(String tenantId,String tenantCode,String paramTypeId,String paramTypeCode,List<String> paramCodes,List<String> paramNames);
	
	/**
	 * 根据编码判断参数名是否存在
	 * @param code 参数名编码
	 * @param id 参数名ID
	 * @param tenantId 租户ID
	 * @param typeId 类型ID
	 * @return
	 */
	public Result<Boolean> checkCode(String code, String id, String tenantId, String typeId);

	/**
	 * Returns the dto directly, not a Result, so there is no status wrapper around a missing
	 * match. The lookup is keyed by typeCode and name within a tenant. checkCode in this same
	 * interface is keyed by typeId instead, so a type code cannot be passed where checkCode
	 * expects a type id.
	 */
	ParamTenantDto findByTypeAndName(String tenantId, String typeCode, String name);
}
