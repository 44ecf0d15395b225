package com.valdanix.ums;

import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantOrgDto;

import java.util.List;
import java.util.Map;

/**
 * Operations on tenant organisations. Both listOrg overloads take org ids, org codes and org names
 * in the same positions; the six-argument form adds a nodeCode filter. loadTree(orgId, tenantId)
 * returns Result<?>, while loadTree(tenantId, tenantCode, orgId) returns a String.
 * IUserManagerService extends this interface, so its findNamesByIds merges with the app and
 * function ones.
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
	 * @param orgId 组织id
	 * @param tenantId 租户id
	 * @return
	 */
	public Result<?> loadTree(String orgId, String tenantId);

	/**
	 * 查询组织
	 *
	 * @param nodeCode 节点编码
	 * @param tenantId 租户id
	 * @return
	 */
	public List<TenantOrgDto> findList(String nodeCode, String tenantId);

	/**
	 * 查询组织
	 *
	 * @param tenantId   租户id
	 * @param tenantCode 租户编码
	 * @return
	 */
	public List<TenantOrgDto> findOrgByTenantIdAndCode(String tenantId, String tenantCode);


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
	 * @param userId   用户id
	 * @param isControlPermission 是否控制权限
	 * @return
	 */
	public Result<?> loadTreeWithPermission(String userId, String isControlPermission);

	/**
	 * 加载组织树接口（筛选有权限组织）
	 *
	 * @param userId   用户id
	 * @param isControlPermission 是否控制权限
	 * @return
	 */
	public List<TenantOrgDto> loadOrgsWithPermission(String userId, String isControlPermission);

	/**
	 * 加载组织树接口（筛选有权限组织）
	 *
	 * @param userId   用户id
	 * @param isControlPermission 是否控制权限
	 * @return
	 */
	public List<TenantOrgDto> loadOrgsWithPermissionForTree(String userId, String isControlPermission);

	/**
	 * 获取组织集合
	 *
	 * @param tenantId       租户ID
	 * @param tenantCode     租户编码
	 * @param orgIds         组织ID
	 * @param codes          组织编码
	 * @param names          组织名称
	 * @param nodeCode       节点编码
	 * @return 组织列表集合
	 */
	public List<TenantOrgDto> listOrg(String tenantId, String tenantCode, List<String> orgIds, List<String> codes, List<String> names, String nodeCode);

	/**
	 * 获取组织集合
	 *
	 * @param tenantId         租户ID
	 * @param tenantCode       租户编码
	 * @param orgIds           组织ID
	 * @param codes            组织编码
	 * @param names            组织名称
	 * @return
	 */
	public List<TenantOrgDto> listOrg(String tenantId, String tenantCode, List<String> orgIds, List<String> codes, List<String> names);

	/**
	 * 加载组织树
	 *
	 * @param tenantId   租户id
	 * @param tenantCode 租户编码
	 * @param orgId      组织ID
	 * @return
	 */
	public String loadTree(String tenantId, String tenantCode, String orgId);

	/**
	 * 校验组织编码是否已经存在
	 */
	public Result<Boolean> checkCode(String tenantId, String code, String id);

	/**
	 * 批量获取组织ID
	 * @param tenantId 租户ID
	 * @param orgName 组织名称
	 * @return
	 */
	public Map<String, String> getIdsByName(String tenantId, List<String> orgName);
}
