package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppFunctionGroupDto;

import java.util.List;

/**
 * Operations on app function groups. checkCode here takes the code with an id, like
 * IAppFunctionService.checkCode, and is not scoped by app.
 */
public interface IAppFunctionGroupService {

	/**
	 * 应用功能组/资源组新增
	 * @param appFunctionGroup
	 * @return
	 */
	public Result<String> addAppFunctionGroup(AppFunctionGroupDto appFunctionGroup);
	/**
	 * 应用功能组查询
	 * @param id 应用功能组id
	 * @return
	 */
	public Result<AppFunctionGroupDto> findAppFunctionGroupById(String id);
	
	/**
	 * 应用功能组修改
	 * @param appFunctionGroup
	 * @return
	 */
	public Result<AppFunctionGroupDto> updateAppFunctionGroup(AppFunctionGroupDto appFunctionGroup);

	/**
	 * 应用功能组删除
	 * @param ids 应用功能ids
	 * @return
	 */
	public Result<List<String>> deletesAppFunctionGroup(List<String> ids);

	/**
	 * 应用功能组分页查询
	 * @param appId 应用id
	 * @param parentId 父级id
	 * @param code 编码
	 * @param name 名称
	 * @param pageIndex 第N页
	 * @param pageSize 每页条数
	 * @return
	 */
	public Result<?> findAppFunctionGroupPage(String appId,String parentId,String code,String name,int pageIndex,int pageSize);
	
	/**
	 * 应用功能组加载树
	 * @param appId
	 * @return
	 */
	public Result<?> loadTree(String appId);
	
	/**
	 * 校验功能组编号是否存在
	 */
	public Result<Boolean> checkCode(String code, String id);
	
}
