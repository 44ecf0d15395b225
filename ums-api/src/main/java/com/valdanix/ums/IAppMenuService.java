package com.valdanix.ums;

import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppMenuDto;

import java.util.List;

/**
 * Operations on app menus. getMenuTree returns a bare AppMenuDto and declares a checked Exception,
 * while loadMenuTree wraps its result in Result<?>. findMenuPage is the only page query here with
 * a concrete payload type.
 */
public interface IAppMenuService {

	/**
	 * 应用资源分页查询
	 * @param appId 应用id
	 * @param menuName 名称
	 * @param code 编码
	 * @param parentId 父级id
	 * @param functionId 功能id
	 * @param pageIndex 第N页
	 * @param pageSize 每页条数
	 * @return
	 */
	public Result<QueryResult<AppMenuDto>> findMenuPage(String appId,String menuName,String code,String parentId,String functionId,int pageIndex,int pageSize);
	
	/**
	 * 应用资源区域新增
	 * @param dto
	 * @return
	 */
	public Result<String> addAppMenu(AppMenuDto dto);
	
	/**
	 * 应用资源区域查询
	 * @param id 应用资源区域id
	 * @return
	 */
	public Result<AppMenuDto> findAppMenuById(String id);
	
	/**
	 * 应用资源区域修改
	 * @param dto
	 * @return
	 */
	public Result<AppMenuDto> updateAppMenu(AppMenuDto dto);

	/**
	 * 应用资源区域删除
	 * @param ids 应用资源区域ids
	 * @return
	 */
	public Result<List<String>> deletesAppMenu(List<String> ids);

	/**
	 * 应用资源加载树
	 * @param appId
	 * @return
	 */
	public Result<?> loadTree(String appId);
	
	/**
	 * 资源权限树
	 * @param appId
	 * @param roleId
	 * @return
	 */
	public Result<?> loadMenuTree(String appId,String roleId);

	/**
	 * 获取资源下拉菜单列表
	 * @param appKey 应用key
	 * @param userId 用户ID
	 * @return
	 * @throws Exception
	 */
	public AppMenuDto getMenuTree(String appKey,String userId) throws Exception;
	
	/**
	 * 校验资源编码的唯一性
	 */
	public Result<Boolean> validateCode(String code, String id);
}
