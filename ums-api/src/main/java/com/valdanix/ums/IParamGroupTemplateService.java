package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamGroupTemplateDto;

import java.util.List;

/**
 * 参数组模板
 *
 */
public interface IParamGroupTemplateService {

	/**
	 * 新增
	 * @param paramGroup 参数组
	 * @return
	 */
	public Result<String> addParamGroupTemplate(ParamGroupTemplateDto paramGroup);
	
	/**
	 * 修改
	 * @param paramGroup 参数组
	 * @return
	 */
	public Result<ParamGroupTemplateDto> updateParamGroupTemplate(ParamGroupTemplateDto paramGroup);
	
	/**
	 * 查询
	 * @param id 主键
	 * @return
	 */
	public Result<ParamGroupTemplateDto> findParamGroupTemplateById(String id);
	
	/**
	 * 删除
	 * @param ids 主键
	 * @return
	 */
	public Result<List<String>> deletesParamGroupTemplate(List<String> ids);
	
	/**
	 * 分页查询
	 * @param parentId 父级id
	 * @param code 编码
	 * @param name 名称
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<?> findParamGroupTemplatePage(String parentId, String code,String name,int pageIndex, int pageSize);
	
	/**
	 * 加载参数组树
	 * @return
	 */
	public Result<?> loadTree();
	
	/**
	 * 获取全部
	 * @return
	 */
	public List<ParamGroupTemplateDto> findAll();
	
	/**
	 * 参数组编码校验
	 * @param code
	 * @param id
	 * @return
	 */
	public Result<Boolean> checkCode(String code,String id);
}
