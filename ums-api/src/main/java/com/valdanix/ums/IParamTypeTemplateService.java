package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTypeTemplateDto;

import java.util.List;

/**
 * 参数名类型
 *
 */
public interface IParamTypeTemplateService {

	/**
	 * 新增
	 * @param paramType 参数名类型
	 * @return
	 */
	public Result<String> addParamTypeTemplate(ParamTypeTemplateDto paramType);

	/**
	 * 查询
	 * @param id 主键
	 * @return
	 */
	public Result<ParamTypeTemplateDto> findParamTypeTemplateById(String id);

	/**
	 * 修改
	 * @param paramType
	 * @return
	 */
	public Result<ParamTypeTemplateDto> updateParamTypeTemplate(ParamTypeTemplateDto paramType);

	/**
	 * 删除
	 * @param ids 主键集合
	 * @return
	 */
	public Result<List<String>> deletesParamTypeTemplate(List<String> ids);

	/**
	 * 分页查询
	 * @param groupId 参数组id
	 * @param code 编码
	 * @param name 名称
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<?> findParamTypeTemplatePage(String groupId,String code,String name,int pageIndex, int pageSize);
	
	/**
	 * 参数名类型编码校验
	 * @param code
	 * @param id
	 * @return
	 */
	public Result<Boolean> checkCode(String code, String id);
}
