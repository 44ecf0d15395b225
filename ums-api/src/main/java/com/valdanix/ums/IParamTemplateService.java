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
	 * @param paramId 模板参数名ID
	 * @return
	 */
	public Result<?> copyParamToTenant(String paramId);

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
	 * @param tenantName 租户名
	 * @param keyword 关键字
	 * @param typeId 类型ID
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<?> findParamTemplatePage(String tenantName,String keyword,String typeId,int pageIndex, int pageSize);
	
	/**
	 * 参数名编码校验
	 * @param code 参数编码
	 * @param typeId 类型ID
	 * @param id 主键
	 * @return
	 */
	public Result<Boolean> checkCode(String code, String typeId, String id);
}
