/*
 * Serves create, read, update, delete and tree queries for application roles, reading and writing
 * through the injected DAOs and copying between AppRole entities and AppRoleDto by property name.
 * Reads leave out soft-deleted rows by filtering on isDeleted false, and paging takes a 1-based
 * page index and orders by orderIndex. Deletion is gated by canBeDeleted, which blocks any role
 * still linked to users or functions. The two tree methods fill the object from
 * AppRoleGroupTree.getInstance and pass it to the tree service, which renders it as a JSON
 * checkbox tree.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IAppRoleService;
import com.valdanix.ums.dao.IAppRoleDao;
import com.valdanix.ums.dao.IAppRoleGroupDao;
import com.valdanix.ums.dao.IAppRoleSqlDao;
import com.valdanix.ums.dao.IRelationRoleFunctionDao;
import com.valdanix.ums.dao.IRelationRoleMenuDao;
import com.valdanix.ums.dao.IRelationRoleUserDao;
import com.valdanix.ums.dto.AppRoleDto;
import com.valdanix.ums.dto.AppRoleMenuTreeDto;
import com.valdanix.ums.model.AppRole;
import com.valdanix.ums.model.AppRoleGroup;
import com.valdanix.ums.model.RelationRoleFunction;
import com.valdanix.ums.model.RelationRoleUser;
import com.valdanix.ums.tree.AppRoleGroupTree;
import com.valdanix.ums.tree.common.ITreeService;
import com.valdanix.ums.util.Util;

import java.util.Date;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AppRoleService implements IAppRoleService {

    /**
     * Repository for AppRole entities, used for Specification queries, saves and the bulk delete.
     */
    @Autowired
    private IAppRoleDao dao;

    @Autowired
    private IAppRoleGroupDao appRoleGroupDao;

    @Autowired
    private ITreeService treeService;

    /**
     * Supplies DTO-shaped reads (findOne, listRole, listRoleByUserId) instead of entities.
     */
    @Autowired
    private IAppRoleSqlDao appRoleSqlDao;

    /**
     * Together with relationRoleFunctionDao, consulted by canBeDeleted to find links that block
     * deletion.
     */
    @Autowired
    private IRelationRoleUserDao relationRoleUserDao;

    @Autowired
    private IRelationRoleFunctionDao relationRoleFunctionDao;

    @Autowired
    private IRelationRoleMenuDao relationRoleMenuDao;

    /**
     * 根据条件分页查询
     */

    @Override
    public Result<?> findRolePage(final String roleName, final String code, final String appId,
                                  final String groupId, int pageIndex, int pageSize) {
        Preconditions.checkNotNull(pageIndex, "页码为空");
        Preconditions.checkNotNull(pageSize, "分页大小为空");

        // Each filter is added only when its argument is non-blank: the name matches as a trimmed
        // substring, the code as a trimmed exact value, and groupId and appId as untrimmed exact
        // values. The page request subtracts one because callers pass 1-based pages, so pageIndex
        // 1 with pageSize 20 fetches the first 20 rows sorted by orderIndex ascending.
        Page<AppRole> page = dao.findAll(new Specification<AppRole>() {
            @Override
            public Predicate toPredicate(Root<AppRole> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> list = Lists.newArrayList();
                if (roleName != null && StringUtils.isNotBlank(roleName)) {
                    list.add(cb.like(root.<String>get("name"), "%" + roleName.trim() + "%"));
                }
                if (code != null && StringUtils.isNotBlank(code)) {
                    list.add(cb.equal(root.<String>get("code"), code.trim()));
                }
                if (groupId != null && StringUtils.isNotBlank(groupId)) {
                    list.add(cb.equal(root.<String>get("groupId"), groupId));
                }
                if (appId != null && StringUtils.isNotBlank(appId)) {
                    list.add(cb.equal(root.<String>get("appId"), appId));
                }
                
                // Always appended, so even with no other filters the query returns only rows not
                // soft-deleted.
                list.add(cb.equal(root.<Boolean>get("isDeleted"), false));
                
                return cb.and(list.toArray(new Predicate[list.size()]));
            }
        }, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));

        // Entities are copied into DTOs by matching property names; an empty page yields an empty
        // list.
        List<AppRoleDto> appRoleDtos = Lists.newArrayList();
        AppRoleDto appRoleDto = null;
        if (CollectionUtils.isNotEmpty(page.getContent())) {
            for (AppRole appRole : page.getContent()) {
                appRoleDto = new AppRoleDto();
                BeanUtils.copyProperties(appRole, appRoleDto);
                appRoleDtos.add(appRoleDto);
            }

        }
        // The total is the count of all matching rows across every page, not the size of this
        // page.
        return Result.newSuccess(new QueryResult(appRoleDtos, page.getTotalElements()));
    }

    @Override
    public Result<String> addAppRole(AppRoleDto dto) {
        Preconditions.checkNotNull(dto, "需要保存的数据为空");
        Util.checkNotNull(dto.getCode(), "角色code为空");
        Util.checkNotNull(dto.getName(), "角色name为空");
        AppRole appRole = new AppRole();
        // The DTO is copied first and a fresh UUID is assigned afterwards, so any id sent in the
        // DTO is discarded; the returned value is that new id.
        BeanUtils.copyProperties(dto, appRole);
        appRole.setId(Util.newUuid());
        dao.save(appRole);
        return Result.newSuccess(appRole.getId());
    }


    @Override
    public Result<AppRoleDto> findAppRoleById(String id) {
        Preconditions.checkNotNull(id, "id为空");

        // Returns whatever the SQL DAO maps for this id; no isDeleted filter is applied in this
        // method.
        AppRoleDto appRoleDto = appRoleSqlDao.findOne(id);

        return Result.newSuccess(appRoleDto);
    }

    @Transactional
    @Override
    public Result<AppRoleDto> updateAppRole(AppRoleDto dto) {
        Preconditions.checkNotNull(dto, "更新数据为空");
        Util.checkNotNull(dto.getId(), "更新数据id为空");
        Util.checkNotNull(dto.getCode(), "更新数据code为空");
        Util.checkNotNull(dto.getName(), "更新数据name为空");

        // Only code, name, description, orderIndex, appId and updateTime are overwritten on the
        // loaded entity; its other stored fields stay as they were.
        AppRole appRole = dao.findOne(dto.getId());
        appRole.setCode(dto.getCode());
        appRole.setName(dto.getName());
        appRole.setDescription(dto.getDescription());

        // A missing orderIndex resets to 0 instead of keeping the stored value.
        if (null == dto.getOrderIndex()) {
            appRole.setOrderIndex(0);
        } else {
            appRole.setOrderIndex(dto.getOrderIndex());
        }

        appRole.setAppId(dto.getAppId());

        // Stored as epoch milliseconds.
        appRole.setUpdateTime(new Date().getTime());

        dao.save(appRole);

        // Returns the caller's DTO, not a reload of the saved entity.
        return Result.newSuccess(dto);
    }

    @Override
    public Result<List<String>> deletesAppRole(List<String> ids) {

        // Null or empty input succeeds, returns the same value and touches nothing.
        if (CollectionUtils.isEmpty(ids)) {
            return Result.newSuccess(ids);
        }

        //判断是否可以被删除
        for (String id : ids) {
            // All ids are checked before any delete, so one blocked role, for example the third of
            // three, fails the whole request and none of them is removed.
            if (!canBeDeleted(id)) {
                return Result.newFaild("存在不能删除的角色组");
            }
        }

        //根据ids删除角色
        dao.deletesAppRole(ids);

        return Result.newSuccess(ids);
    }

    @Override
    public Result<?> loadTree(String appId) {
        List<AppRoleGroup> appRoleGroups = appRoleGroupDao.findByAppIdAndIsDeletedFalseOrderByOrderIndexAsc(appId);
        List<AppRole> appRoles = dao.findByAppIdAndIsDeletedFalse(appId);

        // The instance from getInstance is refilled with this app's non-deleted groups, ordered by
        // orderIndex, and its non-deleted roles before it is rendered.
        AppRoleGroupTree appRoleGroupTree = AppRoleGroupTree.getInstance();
        appRoleGroupTree.reloadAppRoleTree(appRoleGroups, appRoles);

        String json = treeService.generateJsonCheckboxTree(appRoleGroupTree, false);

        return Result.newSuccess(json);
    }

    @Override
    public Result<?> loadRoleTree(String userId, String tenantId) {

        AppRoleGroupTree appRoleGroupTree = AppRoleGroupTree.getInstance();

        // The rows found for this user and tenant are what the tree is rebuilt from, rather than a
        // per-app group and role query.
        List<AppRoleMenuTreeDto> appRoleMenuTreeDtos = relationRoleMenuDao.findAppRoleMenu(userId, tenantId);

        //重新拼接roleGroupTree
        appRoleGroupTree.reloadAppRoleGroupRoleTree(appRoleMenuTreeDtos);

        String json = treeService.generateJsonCheckboxTree(appRoleGroupTree, false);

        return Result.newSuccess(json);
    }

    /**
     * 判断能否被删除
     */
    private boolean canBeDeleted(String id) {

        List<RelationRoleUser> relationRoleUsers = relationRoleUserDao.findByRoleIdAndIsDeletedFalse(id);
        List<RelationRoleFunction> relationRoleFunctions = relationRoleFunctionDao.findByRoleId(id);

        // User links count only when not soft-deleted, while any function link blocks, since that
        // lookup has no isDeleted filter; a null list counts as empty.
        if ((relationRoleUsers != null && relationRoleUsers.size() > 0)
                || (relationRoleFunctions != null && relationRoleFunctions.size() > 0)) {
            return false;
        }

        return true;
    }

    /**
     * Pass-through to the SQL DAO with no filtering or checks in this method.
     */
    @Override
    public List<AppRoleDto> listRole(String appId, String appCode, List<String> ids, List<String> codes) {
        return appRoleSqlDao.listRole(appId, appCode, ids, codes);
    }

    @Override
    public List<AppRoleDto> listRoleByUserId(String userId, String appId) {
        return appRoleSqlDao.listRoleByUserId(userId, appId);
    }

    @Override
    public Result<Boolean> validateCode(String code, String id) {
        // Matches non-deleted roles with this exact code. When id is non-blank, that role itself
        // is excluded, so editing role r1 whose code belongs only to r1 finds nothing.
        List<AppRole> appRoles = this.dao.findAll((root, query, cb) -> {

            List<Predicate> predicates = Lists.newArrayList();
            if (org.apache.commons.lang3.StringUtils.isNotBlank(id)) {
                predicates.add(cb.notEqual(root.<String>get("id"), id));
            }
            predicates.add(cb.equal(root.<String>get("code"), code));
            predicates.add(cb.equal(root.<Boolean>get("isDeleted"), false));

            return cb.and(predicates.toArray(new Predicate[predicates.size()]));
        }, new Sort(Sort.Direction.ASC, "orderIndex"));
        // True means the code is free, because no other matching role was found.
        return Result.newSuccess(CollectionUtils.isEmpty(appRoles));
    }

}
