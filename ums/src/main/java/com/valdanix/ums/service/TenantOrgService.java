/*
 * Manages a tenant's organisation records through Spring Data JPA: paged and filtered queries,
 * create, update, checked batch deletion, and tree JSON built from TenantOrgTree and treeService.
 * Entities become TenantOrgDto through BeanUtils.copyProperties. transfer2Dto also fills each
 * parent's name with one batch lookup through findNamesByIds. The permission methods start from a
 * user, load the user's staff record, and pick which tenant orgs to return from the user's
 * permission scope. The tree variant also adds ancestors or re-parents nodes, so the picked orgs
 * form a connected tree.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.INodeCodeService;
import com.valdanix.ums.ITenantOrgService;
import com.valdanix.ums.dao.IStaffDao;
import com.valdanix.ums.dao.ITenantOrgDao;
import com.valdanix.ums.dao.ITenantOrgSqlDao;
import com.valdanix.ums.dao.IUserDao;
import com.valdanix.ums.dao.IWorkElementDao;
import com.valdanix.ums.dao.IWorkElementTypeDao;
import com.valdanix.ums.dto.TenantOrgDto;
import com.valdanix.ums.enums.PermissionScopeEnum;
import com.valdanix.ums.model.Staff;
import com.valdanix.ums.model.TenantOrg;
import com.valdanix.ums.model.UmsUser;
import com.valdanix.ums.model.WorkElement;
import com.valdanix.ums.model.WorkElementType;
import com.valdanix.ums.tree.TenantOrgTree;
import com.valdanix.ums.tree.common.ITreeService;
import com.valdanix.ums.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 租户机构服务
 */
@Service
public class TenantOrgService implements ITenantOrgService {

	/**
	 * ORG_ROOT is the parentId of top-level orgs and has no row of its own. findTenantOrgById
	 * shows ORG_ROOT_NAME for it, and the permission tree sets it as the parent of the user's own
	 * org so that org appears at the top.
	 */
	public static final String ORG_ROOT = "-1";
	public static final String ORG_ROOT_NAME = "所有机构";

	/**
	 * 控制权限的标记
	 */
	public static final String CONTROL_PERMISSION_YES = "1";
	/**
	 * 不控制权限的标记
	 */
	public static final String CONTROL_PERMISSION_NO = "0";

	/**
	 * dao serves the Specification, by-id and by-parent queries, while tenantOrgSqlDao serves the
	 * multi-filter listOrg queries, including the nodeCode subtree filter.
	 */
	@Autowired
	ITenantOrgDao dao;
	@Autowired
	ITenantOrgSqlDao tenantOrgSqlDao;
	@Autowired
	ITreeService treeService;
	@Autowired
	IStaffDao staffDao;
	@Autowired
	IUserDao userDao;
	@Autowired
	IWorkElementDao workElementDao;
	@Autowired
	IWorkElementTypeDao workElementTypeDao;
	@Autowired
	INodeCodeService nodeCodeService;

	/**
	 * pageIndex is 1-based and is shifted by one for PageRequest. For example, pageIndex 1 with
	 * pageSize 20 asks for page 0, which is rows 0 to 19, sorted by orderIndex.
	 */
	public Result<QueryResult<TenantOrgDto>> findOrgPage(String orgName, String orgCode, String parentId,
			String tenantId, int pageIndex, int pageSize) {
		Page<TenantOrg> page = dao.findAll(new Specification<TenantOrg>() {
			@Override
			public Predicate toPredicate(Root<TenantOrg> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				List<Predicate> list = Lists.newArrayList();
				if (StringUtils.isNotBlank(orgName)) {
					// Name and code match anywhere in the value ("%x%"). Blank filters add no
					// condition, but deleted rows and other tenants are always excluded.
					list.add(cb.like(root.<String>get("name"), "%" + orgName + "%"));
				}
				if (StringUtils.isNotBlank(orgCode)) {
					list.add(cb.like(root.<String>get("code"), "%" + orgCode + "%"));
				}
				if (StringUtils.isNotBlank(parentId)) {
					list.add(cb.equal(root.<String>get("parentId"), parentId));
				}
				list.add(cb.equal(root.<Boolean>get("isDeleted"), false));
				list.add(cb.equal(root.<String>get("tenantId"), tenantId));
				return cb.and(list.toArray(new Predicate[list.size()]));
			}
		} , new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));

		List<TenantOrgDto> tenantOrgDtos = Lists.newArrayList();
		TenantOrgDto tenantOrgDto = null;
		if (CollectionUtils.isNotEmpty(page.getContent())) {
			for (TenantOrg tenantOrg : page.getContent()) {
				tenantOrgDto = new TenantOrgDto();
				BeanUtils.copyProperties(tenantOrg, tenantOrgDto);
				tenantOrgDtos.add(tenantOrgDto);
			}
		}
		// The total is the count across all matching pages, not the size of this page's list.
		return Result.newSuccess(new QueryResult(tenantOrgDtos, page.getTotalElements()));
	}

	@Transactional
	public Result<String> addTenantOrg(final TenantOrgDto dto) {
		Preconditions.checkNotNull(dto, "需要保存数据为空");
		Util.checkNotNull(dto.getCode(), "机构code为空");
		Util.checkNotNull(dto.getName(), "机构name为空");

		TenantOrg tenantOrg = new TenantOrg();
		BeanUtils.copyProperties(dto, tenantOrg);
		// The id is set after copyProperties, so any id in the incoming dto is replaced by a fresh
		// UUID.
		tenantOrg.setId(Util.newUuid());
		// The node code is requested from nodeCodeService using the parent_id column and this
		// org's parentId. findList and loadTree select subtrees by nodeCode prefix, so it must be
		// set before the save.
		tenantOrg.setNodeCode(nodeCodeService.getNextNodeCode("ums_tenant_org", "ums_tenant_org", "parent_id", tenantOrg.getParentId()));
		dao.save(tenantOrg);
		return Result.newSuccess(tenantOrg.getId());
	}

	public Result<TenantOrgDto> findTenantOrgById(String id) {
		Util.checkNotNull(id, "id为空");
		TenantOrgDto dto = findOne(id);
		// A parentId of ORG_ROOT has no row, so findOne returns null here and the fixed root name
		// is used. For any other missing parent, parentName keeps whatever findOne already set.
		TenantOrg parent = dao.findOne(dto.getParentId());
		if (parent == null && ORG_ROOT.equals(dto.getParentId())) {
			dto.setParentName(ORG_ROOT_NAME);
		} else if (parent != null) {
			dto.setParentName(parent.getName());
		}
		return Result.newSuccess(dto);
	}

	@Transactional
	public Result<TenantOrgDto> updateTenantOrg(final TenantOrgDto dto) {
		Preconditions.checkNotNull(dto, "更新数据为空");
		Util.checkNotNull(dto.getId(), "更新数据id为空");
		Util.checkNotNull(dto.getCode(), "机构code为空");
		Util.checkNotNull(dto.getName(), "机构 name 为空");

		// Fields are copied one by one instead of with copyProperties, so tenantId, isDeleted and
		// the id stay as stored. nodeCode is taken from the dto as given, so a caller that changes
		// parentId must also send a matching nodeCode.
		TenantOrg tenantOrg = dao.getOne(dto.getId());
		tenantOrg.setContact(dto.getContact());
		tenantOrg.setPhone(dto.getPhone());
		tenantOrg.setEmail(dto.getEmail());
		tenantOrg.setAddress(dto.getAddress());
		tenantOrg.setParentId(dto.getParentId());
		tenantOrg.setNodeCode(dto.getNodeCode());
		tenantOrg.setCode(dto.getCode());
		tenantOrg.setOrderIndex(dto.getOrderIndex());
		tenantOrg.setName(dto.getName());
		tenantOrg.setDescription(dto.getDescription());
		tenantOrg.setUpdateTime(new Date().getTime());
		dao.save(tenantOrg);

		// The caller's dto is returned as sent, so the new updateTime is not in it.
		return Result.newSuccess(dto);
	}

	@Transactional
	public Result<List<String>> deletesTenantOrg(List<String> ids) {
		// A null or empty list returns success carrying the same value, without touching the
		// database.
		if (CollectionUtils.isEmpty(ids)) {
			return Result.newSuccess(ids);
		}

		// 检查是否可删除
		for (String id : ids) {
			// Every id is checked before anything is deleted. The first id that still has
			// children, staff, work elements or work element types fails the whole request and
			// deletes nothing.
			if (!canBeDeleted(id)) {
				return Result.newFaild("存在不能删除的机构");
			}
		}

		dao.deletesTenantOrg(ids);
		return Result.newSuccess(ids);
	}

	/*
	 * 机构树
	 */
	public Result<?> loadTree(String orgId, String tenantId) {
		// The arguments are reordered for the three-argument overload: tenantId first, no tenant
		// code, orgId last.
		String json = loadTree(tenantId, null, orgId);
		return Result.newSuccess(json);
	}

	@Override
	public List<TenantOrgDto> findList(final String nodeCode, final String tenantId) {
		List<TenantOrg> tenantOrgs = dao.findAll((root, query, cb) -> {
			List<Predicate> predicates = Lists.newArrayList();
			if (StringUtils.isNotBlank(nodeCode)) {
				// A prefix match on nodeCode returns the org with that code plus every org whose
				// code starts with it. A blank nodeCode returns the whole tenant.
				predicates.add(cb.and(cb.like(root.get("nodeCode") , nodeCode + "%")));
			}
			predicates.add( cb.and(cb.equal(root.get("tenantId") , tenantId)));
			predicates.add(cb.and(cb.equal(root.get("isDeleted") , false)));
			return cb.and(predicates.toArray(new Predicate[predicates.size()]));
		}, new Sort(Sort.Direction.ASC, "orderIndex"));
		List<TenantOrgDto> dtos = Lists.newArrayList();
		TenantOrgDto tenantOrgDto = null;
		if (CollectionUtils.isNotEmpty(tenantOrgs)) {
			for (TenantOrg tenantOrg : tenantOrgs) {
				tenantOrgDto = new TenantOrgDto();
				BeanUtils.copyProperties(tenantOrg, tenantOrgDto);
				dtos.add(tenantOrgDto);
			}
		}
		return dtos;
	}

	@Override
	public List<TenantOrgDto> findOrgByTenantIdAndCode(final String tenantId,final String tenantCode) {
		return tenantOrgSqlDao.listOrg(tenantId, tenantCode, null, null, null, null);
	}

	@Override
	public TenantOrgDto findOne(String id) {
		Util.checkNotNull(id, "id为空");
		TenantOrg tenantOrg = dao.findOne(id);
		// A missing row makes Preconditions throw NullPointerException with the id in its message.
		Preconditions.checkNotNull(tenantOrg, "不存在ID为[" + id + "]的数据");
		List<TenantOrgDto> dtos = Lists.newArrayList();
		this.transfer2Dto(dtos, tenantOrg);
		// transfer2Dto adds exactly one dto for one org, so index 0 is that org with parentName
		// filled in.
		return dtos.get(0);

	}

	/**
	 * 检查是否可删除
	 *
	 * @param id
	 * @return
	 */
	private boolean canBeDeleted(String id) {
		// 存在子机构，不能删除
		List<TenantOrg> children = dao.findByParentIdAndIsDeletedFalse(id);
		// 存在员工，不能删除
		List<Staff> staffs = staffDao.findByOrgIdAndIsDeletedFalse(id);
		// 存在组件，不能删除
		List<WorkElement> workElements = workElementDao.findByOrgIdAndIsDeletedFalse(id);
		// 存在组件分类，不能删除
		List<WorkElementType> workElementTypes = workElementTypeDao.findByOrgIdAndIsDeletedFalse(id);
		// All four lookups always run, and the org is deletable only when every list is empty.
		return CollectionUtils.isEmpty(children) && CollectionUtils.isEmpty(staffs)
				&& CollectionUtils.isEmpty(workElements) && CollectionUtils.isEmpty(workElementTypes);
	}

	@Override
	public Map<String, String> findNamesByIds(List<String> ids) {
		Map<String, String> idNameMap = Maps.newHashMap();
		// Null or empty input gives an empty map. Ids without a row are simply absent, and
		// repeated ids give a single entry.
		if (CollectionUtils.isEmpty(ids)) {
			return Maps.newHashMap();
		}
		List<TenantOrg> orgs = dao.findByIdIn(ids);
		for (TenantOrg org : orgs) {
			idNameMap.put(org.getId(), org.getName());
		}
		return idNameMap;
	}

	/**
	 * No fixed root is passed, so the tree is built only from the permission-filtered orgs. Their
	 * parentIds decide the shape.
	 */
	public Result<?> loadTreeWithPermission(String userId, String isControlPermission) {
		TenantOrgTree tree = TenantOrgTree.getInstance();
		// 设置根节点
		TenantOrgDto root = null;
		// 查询有权限的机构
		List<TenantOrgDto> dtos = this.loadOrgsWithPermissionForTree(userId, isControlPermission);
		tree.reloadTenantOrgTree(root, dtos);
		// json格式
		String json = treeService.generateJsonCheckboxTree(tree, false);
		return Result.newSuccess(json);
	}

	/**
	 * Gives a flat list without ancestors. The user and staff rows must exist, otherwise the
	 * getter calls throw. The order of checks is: no scope, ALL, or a blank or "0" control flag
	 * gives all tenant orgs; NONE gives an empty list; CUSTOM gives the listed ids; SELF gives the
	 * user's own org; SELF_AND_DOWN gives the own org and its descendants. Any other scope value
	 * gives an empty list.
	 */
	public List<TenantOrgDto> loadOrgsWithPermission(String userId, String isControlPermission) {

		UmsUser user = userDao.findOne(userId);
		Staff staff = staffDao.findOne(user.getStaffId());
		String tenantId = staff.getTenantId();
		String orgId = staff.getOrgId();
		// The user's own org is loaded whenever the staff has an orgId, even if the scope never
		// uses it. A stale orgId therefore throws before any scope check.
		TenantOrgDto self = StringUtils.isNotBlank(orgId) ? findOne(orgId) : null;
		String scope = user.getCustomScope();
		// customScope holds comma-separated org ids, so "a,b" becomes ["a","b"]. An empty scope
		// string becomes null.
		String[] customScope = StringUtils.isNotEmpty(scope) ? scope.split(",") : null;

		List<TenantOrgDto> nodes = Lists.newArrayList();

		// 权限范围为空或全部，或不控制权限时，返回全部机构数据
		if (StringUtils.isEmpty(user.getPermissionScope()) || PermissionScopeEnum.ALL.getKey().equals(user.getPermissionScope())
				|| StringUtils.isBlank(isControlPermission) || CONTROL_PERMISSION_NO.equals(isControlPermission)) {
			List<TenantOrgDto> list = findList(null, tenantId);
			if (CollectionUtils.isNotEmpty(list)) {
				nodes.addAll(list);
			}
			return nodes;
		}

		if (PermissionScopeEnum.NONE.getKey().equals(user.getPermissionScope())) {
			return nodes;
		}
		// 自定义
		if (PermissionScopeEnum.CUSTOM.getKey().equals(user.getPermissionScope())) {
			if (ArrayUtils.isEmpty(customScope)) {
				return nodes;
			}
			List<TenantOrgDto> list = getOrgByIds(customScope);
			if (CollectionUtils.isNotEmpty(list)) {
				nodes.addAll(list);
			}
		} else if (PermissionScopeEnum.SELF.getKey().equals(user.getPermissionScope())) {
			if (null != self) {
				nodes.add(self);
			}
		} else if (PermissionScopeEnum.SELF_AND_DOWN.getKey().equals(user.getPermissionScope())) {
			if (self == null) {
				return nodes;
			}
			List<TenantOrgDto> tenantOrgDtos = this.findList(self.getNodeCode(), tenantId);
			if (CollectionUtils.isNotEmpty(tenantOrgDtos)) {
				nodes.addAll(tenantOrgDtos);
			}
		}
		return nodes;
	}

	/**
	 * Same scope rules as loadOrgsWithPermission, but shaped for a tree. CUSTOM adds every
	 * ancestor of each selected org, marked not fully checked. SELF and SELF_AND_DOWN re-parent
	 * the own org to ORG_ROOT so it becomes a top node.
	 */
	@Override
	public List<TenantOrgDto> loadOrgsWithPermissionForTree(String userId, String isControlPermission) {
		UmsUser user = userDao.findOne(userId);
		Staff staff = staffDao.findOne(user.getStaffId());
		String tenantId = staff.getTenantId();
		String orgId = staff.getOrgId();
		TenantOrgDto self = StringUtils.isNotBlank(orgId) ? findOne(orgId) : null;
		String scope = user.getCustomScope();
		String[] customScope = StringUtils.isNotEmpty(scope) ? scope.split(",") : null;

		List<TenantOrgDto> nodes = Lists.newArrayList();

		// 权限范围为空或全部，或不控制权限时，返回全部机构数据
		if (StringUtils.isEmpty(user.getPermissionScope()) || PermissionScopeEnum.ALL.getKey().equals(user.getPermissionScope())
				|| StringUtils.isBlank(isControlPermission) || CONTROL_PERMISSION_NO.equals(isControlPermission)) {
			List<TenantOrgDto> list = findList(null, tenantId);
			if (CollectionUtils.isNotEmpty(list)) {
				nodes.addAll(list);
			}
			return nodes;
		}

		if (PermissionScopeEnum.NONE.getKey().equals(user.getPermissionScope())) {
			return nodes;
		}
		// 自定义
		if (PermissionScopeEnum.CUSTOM.getKey().equals(user.getPermissionScope())) {
			if (ArrayUtils.isEmpty(customScope)) {
				return nodes;
			}
			// A non-empty tenantId is required here, otherwise listOrg throws.
			List<TenantOrgDto> allNodes = listOrg(tenantId, null, null, null, null, null);
			if (CollectionUtils.isEmpty(allNodes)) {
				return nodes;
			}
			Map<String, TenantOrgDto> allMap = Maps.newHashMap();
			Map<String, TenantOrgDto> treeMap = Maps.newHashMap();
			// allMap indexes every tenant org by id, so getParents can climb parentId links
			// without more queries.
			allNodes.forEach(node -> allMap.put(node.getId(), node));
			List<TenantOrgDto> fullSelectedNodes = getOrgByIds(customScope);
			// 选中节点的各级父节点以未全选状态加入树
			fullSelectedNodes.forEach(node -> this.getParents(node, allMap, treeMap));
			fullSelectedNodes.forEach(node -> treeMap.put(node.getId(), node));
			List<TenantOrgDto> treeList = new ArrayList<>(treeMap.values());
			if (CollectionUtils.isNotEmpty(treeList)) {
				nodes.addAll(treeList);
			}
		} else if (PermissionScopeEnum.SELF.getKey().equals(user.getPermissionScope())) {
			if (null == self) {
				return nodes;
			}
			// The dto is a fresh copy from findOne, so changing its parentId only affects the
			// tree, not the stored org.
			self.setParentId(ORG_ROOT);
			nodes.add(self);
		} else if (PermissionScopeEnum.SELF_AND_DOWN.getKey().equals(user.getPermissionScope())) {
			if (self == null) {
				return nodes;
			}
			self.setParentId(ORG_ROOT);
			nodes.add(self);
			//只过滤自身节点包括下级节点的组织机构
			List<TenantOrgDto> tenantOrgDtos = tenantOrgSqlDao.listOrg(tenantId, null, null, null, null, self.getNodeCode());
			if (CollectionUtils.isNotEmpty(tenantOrgDtos)) {
				nodes.addAll(tenantOrgDtos);
			}
		}
		return nodes;
	}

	/**
	 * Walks upward one parentId at a time and stops at the first id that is not in allMap, for
	 * example ORG_ROOT. Each ancestor on the way is stored as not fully checked.
	 */
	private void getParents(TenantOrgDto child, Map<String, TenantOrgDto> allMap, Map<String, TenantOrgDto> treeMap) {
		TenantOrgDto parent = allMap.get(child.getParentId());
		if (parent == null) {
			return;
		}
		parent.setFullChecked(false);
		treeMap.put(parent.getId(), parent);
		this.getParents(parent, allMap, treeMap);
	}

	private List<TenantOrgDto> getOrgByIds(String[] customScope) {
		List<TenantOrgDto> dtos = Lists.newArrayList();
		if (ArrayUtils.isEmpty(customScope)) {
			return dtos;
		}
		// Ids with no row are silently dropped, so the result can be shorter than customScope.
		List<TenantOrg> tenantOrgs = dao.findByIdIn(Arrays.asList(customScope));

		this.transfer2Dto(dtos, tenantOrgs.toArray(new TenantOrg[tenantOrgs.size()]));
		return dtos;
	}

	/**
	 * The parentName pass runs over the whole dtos list, including entries that were there before
	 * the call. Callers here always pass an empty list.
	 */
	private void transfer2Dto(List<TenantOrgDto> dtos, TenantOrg... orgs) {
		if (ArrayUtils.isEmpty(orgs)) {
			return;
		}
		List<String> parentIds = Lists.newArrayList();
		TenantOrgDto dto = null;
		for (TenantOrg tenantOrg : orgs) {
			dto = new TenantOrgDto();
			BeanUtils.copyProperties(tenantOrg, dto);
			parentIds.add(tenantOrg.getParentId());
			dtos.add(dto);
		}
		// All parent names are fetched in one query instead of once per org. Parents with no row,
		// such as ORG_ROOT, get a null name.
		Map<String, String> idNameMap = findNamesByIds(parentIds);
		dtos.forEach(item -> item.setParentName(idNameMap.get(item.getParentId())));
	}

	@Override
	public List<TenantOrgDto> listOrg(String tenantId, String tenantCode, List<String> orgIds,
			List<String> codes, List<String> names, String nodeCode) {
		// At least one of tenantId and tenantCode must be non-empty, otherwise a RuntimeException
		// is thrown.
		if (StringUtils.isEmpty(tenantCode) && StringUtils.isEmpty(tenantId)) {
			throw new RuntimeException("租户编码和租户id不能同时为空");
		}
		return tenantOrgSqlDao.listOrg(tenantId, tenantCode, orgIds, codes, names,nodeCode );
	}

	public List<TenantOrgDto> listOrg(String tenantId, String tenantCode, List<String> orgIds,
			List<String> codes, List<String> names) {
		return listOrg(tenantId, tenantCode, orgIds, codes, names, null);
	}

	public String loadTree(String tenantId, String tenantCode,String orgId) {
		TenantOrgTree tree = TenantOrgTree.getInstance();
		// 设置根节点
		TenantOrgDto root = null;
		if (StringUtils.isNotBlank(orgId)) {
			// With an orgId, the tree is rooted at that org and limited to its nodeCode subtree.
			// Otherwise an empty nodeCode is passed with no root.
			root = findOne(orgId);
		}

		List<TenantOrgDto> dtos = tenantOrgSqlDao.listOrg(tenantId, tenantCode, null, null, null, root == null ? "" : root.getNodeCode());
		tree.reloadTenantOrgTree(root, dtos);
		// json格式
		String json = treeService.generateJsonCheckboxTree(tree, false);
		return  json;
	}

	/**
	 * Returns true when the code is free within the tenant. Passing the org's own id excludes it,
	 * so editing org X while keeping its code "C01" still returns true.
	 */
	public Result<Boolean> checkCode(final String tenantId,final String code,final String id) {
		Util.checkNotNull(tenantId, "租户id不能问为空");
		// 同租户下除自身外不存在相同编码时可用
		List<TenantOrg> tenantOrgs = dao.findAll((root, query, cb) -> {
			List<Predicate> list = Lists.newArrayList();
			if (StringUtils.isNotBlank(id)) {
				list.add(cb.notEqual(root.get("id") , id));
			}
			list.add(cb.equal(root.get("code") , code));
			list.add(cb.equal(root.get("isDeleted") , false));
			list.add(cb.equal(root.get("tenantId") , tenantId));
			return cb.and(list.toArray(new Predicate[list.size()]));
		}, new Sort(Sort.Direction.ASC, "orderIndex"));
		return Result.newSuccess(CollectionUtils.isEmpty(tenantOrgs));
	}

	@Override
	public Map<String, String> getIdsByName(final String tenantId,final List<String> names) {
		List<TenantOrgDto> tenantOrgs = listOrg(tenantId, null, null, null, names);
		Map<String, String> nameIdMap = Maps.newHashMap();
		if (CollectionUtils.isNotEmpty(tenantOrgs)) {
			// If two orgs share a name, the later one in the list overwrites the earlier in the
			// map.
			tenantOrgs.forEach(org -> nameIdMap.put(org.getName(), org.getId()));
		}
		return nameIdMap;
	}

}
