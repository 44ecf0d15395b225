package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTemplateDto;

import java.util.List;

/**
 * 参数模板
 *
 */
public interface IParamTemplateService {

	/**
	 * 参数复制到租户
	 * @param tenantId 租户ID
	 * @return
	 */
	public Result<?> copyParamToTenant(String tenantId);

	/**
	 * 新增
	 * @param param 参数名
	 * @return
	 */
	public Result<String> addParamTemplate(ParamTemplateDto param);
	
	/**
	 * 查询
	 * @param id 主键
	 * @return
	 */
	public Result<ParamTemplateDto> findParamTemplateById(String id);
	
	/**
	 * 修改
	 * @param dto 
	 * @return
	 */
	public Result<ParamTemplateDto> updateParamTemplate(ParamTemplateDto dto);
	
	/**
	 * 删除
	 * @param ids 主键集合
	 * @return
	 */
	public Result<List<String>> deletesParamTemplate(List<String> ids);
	
	/**
	 * 分页查询
	 * @param typeId 类型ID
	 * @param code 编码
	 * @param name 名称
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<?> findParamTemplatePage(String typeId,String code,String name,int pageIndex, int pageSize);
	
	/**
	 * 参数名编码校验
	 * @param code 参数编码
	 * @param id 主键
	 * @param typeId 类型ID
	 * @return
	 */
	public Result<Boolean> checkCode(String code, String id, String typeId);
}
