package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.DivisionTemplateDto;

import java.util.List;

/**
 * 行政区化模板
 *
 */
public interface IDivisionTemplateService {

	/**
	 * 新增
	 * @param division
	 * @return
	 */
	public Result<String> addDivision(DivisionTemplateDto division);
	
	/**
	 * 查询
	 * @param id 主键
	 * @return
	 */
	public Result<DivisionTemplateDto> findDivisionById(String id);
	
	/**
	 * 更新
	 * @param division
	 * @return
	 */
	public Result<DivisionTemplateDto> updateDivision(DivisionTemplateDto division);

	/**
	 * 删除
	 * @param ids 主键集合
	 * @return
	 */
	public Result<List<String>> deletesDivision(List<String> ids);

	/**
	 * 分页查询
	 * @param name
	 * @param code
	 * @param divisionId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<?> findDivisionTemplatePage(String name, String code, String divisionId, int pageIndex, int pageSize);
	
	/**
	 * 加载树
	 * @return
	 */
	public Result<?> loadTree();
	
	/**
	 * 获取所有
	 * @return
	 */
	public List<DivisionTemplateDto> findAll();
	
	/**
	 * 复制行政区划模板到租户
	 * @param divisionId 模板行政区划id
	 * @param tenantId 租户id
	 */
	public void copyDivisionToTenant(String divisionId,String tenantId);
	
	/**
	 * 检查行政区划编码
	 * @param code 行政区划编码
	 * @param id 行政区划id
	 * @return
	 */
	public Result<Boolean> checkCode(String code,String id);
	
	/**
	 * 查询行政区划
	 * @param parentId 父级id
	 * @return
	 */
	public Result<?> findDivisionsByParentId(String parentId);
	
}
