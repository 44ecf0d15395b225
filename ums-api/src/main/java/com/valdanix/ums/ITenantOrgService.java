package com.valdanix.ums;

import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantOrgDto;

import java.util.List;
import java.util.Map;

/**
 * Operations on tenant organisations. The two listOrg overloads take only String lists, so
 * position alone decides their meaning. In the six-argument form the third and fourth lists are
 * org ids and the fifth is user ids. In the five-argument form the third and fourth are user ids
 * and the fifth is org ids. Swapping overloads by dropping permissionCode silently changes what
 * each list filters. loadTree(tenantId, parentId) returns Result<?>, while the overload that adds
 * filterName returns a String. IUserManagerService extends this interface, so its findNamesByIds
 * merges with the app and function ones.
 */
public interface ITenantOrgService {

	/**
	 * 组织分页查询
	 *
	 * @param orgName   名称
	 * @param orgCode   编码
	 * @param parentId  父级id
	 * @param tenantId  租户id
	 * @param pageIndex 第N页
	 * @param pageSize  每页条数
	 * @return
	 */
	public Result<QueryResult<TenantOrgDto>> findOrgPage(String orgName, String orgCode, String parentId, String tenantId, int pageIndex, int pageSize);

	/**
	 * 组织新增
	 *
	 * @param dto
	 * @return
	 */
	public Result<String> addTenantOrg(TenantOrgDto dto);

	/**
	 * 组织查询
	 *
	 * @param id 组织id
	 * @return
	 */
	public Result<TenantOrgDto> findTenantOrgById(String id);

	/**
	 * 组织修改
	 *
	 * @param dto
	 * @return
	 */
	public Result<TenantOrgDto> updateTenantOrg(TenantOrgDto dto);

	/**
	 * 组织删除
	 *
	 * @param ids 组织ids
	 * @return
	 */
	public Result<List<String>> deletesTenantOrg(List<String> ids);

	/**
	 * 加载组织树
	 *
	 * @param tenantId 租户id
	 * @param parentId 父级id
	 * @return
	 */
	public Result<?> loadTree(String tenantId, String parentId);

	/**
	 * 查询组织
	 *
	 * @param tenantId 租户id
	 * @param parentId 父级id
	 * @return
	 */
	public List<TenantOrgDto> findList(String tenantId, String parentId);

	/**
	 * 查询组织
	 *
	 * @param tenantId 租户编码
	 * @param code     组织编码
	 * @return
	 */
	public List<TenantOrgDto> findOrgByTenantIdAndCode(String tenantId, String code);


	/**
	 * Returns the dto directly, unlike findTenantOrgById, which wraps it in a Result.
	 */
	public TenantOrgDto findOne(String id);

	/**
	 * @param orgIds
	 * @return
	 * @Purpose:批量获取组织名称
	 */
	public Map<String, String> findNamesByIds(List<String> orgIds);

	/**
	 * 加载组织树（筛选有权限组织）
	 *
	 * @param tenantId   租户id
	 * @param permissionCode 权限code
	 * @return
	 */
	public Result<?> loadTreeWithPermission(String tenantId, String permissionCode);

	/**
	 * 加载组织树接口（筛选有权限组织）
	 *
	 * @param tenantId   租户id
	 * @param permissionCode 权限code
	 * @return
	 */
	public List<TenantOrgDto> loadOrgsWithPermission(String tenantId, String permissionCode);

	/**
	 * 加载组织树接口（筛选有权限组织）
	 *
	 * @param tenantId   租户id
	 * @param permissionCode 权限code
	 * @return
	 */
	public List<TenantOrgDto> loadOrgsWithPermissionForTree(String tenantId, String permissionCode);

	/**
	 * 获取组织集合
	 *
	 * @param tenantId       租户ID
	 * @param parentId       父级id
	 * @param includeOrgIds  包含的组织ID
	 * @param excludeOrgIds  不包含的组织ID
	 * @param userIds        用户ID
	 * @param permissionCode 权限code
	 * @return 组织列表集合
	 */
	public List<TenantOrgDto> listOrg(String tenantId, String parentId, List<String> includeOrgIds, List<String> excludeOrgIds, List<String> userIds, String permissionCode);

	/**
	 * 获取组织集合
	 *
	 * @param tenantId         租户ID
	 * @param parentId         父级ID
	 * @param includeUserIds   包含的用户ID
	 * @param excludeUserIds   不包含的用户ID
	 * @param orgIds           组织ID
	 * @return
	 */
	public List<TenantOrgDto> listOrg(String tenantId, String parentId, List<String> includeUserIds, List<String> excludeUserIds, List<String> orgIds);

	/**
	 * 加载组织树
	 *
	 * @param tenantId   租户id
	 * @param parentId   父组织ID
	 * @param filterName 筛选名称
	 * @return
	 */
	public String loadTree(String tenantId, String parentId, String filterName);

	/**
	 * 校验组织编码是否已经存在
	 */
	public Result<Boolean> checkCode(String code, String tenantId, String id);

	/**
	 * 批量获取组织ID
	 * @param tenantId 租户ID
	 * @param orgName 组织名称
	 * @return
	 */
	public Map<String, String> getIdsByName(String tenantId, List<String> orgName);
}
