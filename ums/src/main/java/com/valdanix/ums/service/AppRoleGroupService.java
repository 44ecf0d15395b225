/*
 * Manages an app's role groups: a paged search, creation with a generated id and node code, lookup
 * and update by id, batch deletion, a code-uniqueness check, and the checkbox tree JSON. The
 * class-level @Transactional wraps each public method in a transaction. Reads and writes go
 * through the role group DAO. The role DAO is used only in canBeDeleted, to find member roles.
 * Deletion checks every id with canBeDeleted before any row is removed. loadTree fills the
 * instance returned by AppRoleGroupTree.getInstance() and then renders it.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IAppRoleGroupService;
import com.valdanix.ums.INodeCodeService;
import com.valdanix.ums.dao.IAppRoleDao;
import com.valdanix.ums.dao.IAppRoleGroupDao;
import com.valdanix.ums.dto.AppRoleGroupDto;
import com.valdanix.ums.model.AppRole;
import com.valdanix.ums.model.AppRoleGroup;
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

/**
 * AppRoleGroupService管理类
 */
@Service
@Transactional
public class AppRoleGroupService implements IAppRoleGroupService {

    @Autowired
    private IAppRoleGroupDao dao;
    @Autowired
    private IAppRoleDao appRoleDao;
    @Autowired
    private INodeCodeService iNodeCodeService;
    @Autowired
    private ITreeService treeService;


    @Override
    public Result<?> findRoleGroupPage(final String appId, final String code, final String roleGroupName, final String parentId, int pageIndex, int pageSize) {
        Preconditions.checkNotNull(pageIndex, "页码为空");
        Preconditions.checkNotNull(pageSize, "分页大小为空");
        Util.checkNotNull(appId, "appId为空");

        // pageIndex is 1-based and results are sorted by orderIndex ascending, so pageIndex 2 with
        // pageSize 10 reads rows 10 to 19. Each filter that is null or blank adds no predicate.
        Page<AppRoleGroup> page = dao.findAll(new Specification<AppRoleGroup>() {
            @Override
            public Predicate toPredicate(Root<AppRoleGroup> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> list = Lists.newArrayList();
                // The name is trimmed before matching, so " adm " matches a group named
                // "sysadmin".
                if (roleGroupName != null && StringUtils.isNotBlank(roleGroupName)) {
                    list.add(cb.like(root.get("name"), "%" + roleGroupName.trim() + "%"));
                }
                if (parentId != null && StringUtils.isNotBlank(parentId)) {
                    list.add(cb.equal(root.get("parentId"), parentId));
                }
                if (code != null && StringUtils.isNotBlank(code)) {
                    // Unlike the name, the code is matched as a substring without trimming.
                    list.add(cb.like(root.get("code"), "%" + code + "%"));
                }
                // Deleted groups are always excluded.
                list.add(cb.equal(root.get("isDeleted"), false));
                // This filter is added only when appId is non-blank, so the group list is scoped
                // to a single app whenever appId has text.
                if (appId != null && StringUtils.isNotBlank(appId)) {
                    list.add(cb.equal(root.get("appId"), appId));
                }
                // All collected predicates are joined with AND; with every optional filter blank,
                // only the isDeleted condition applies.
                return cb.and(list.toArray(new Predicate[list.size()]));
            }
        }, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));

        List<AppRoleGroupDto> appRoleGroupDtos = Lists.newArrayList();
        AppRoleGroupDto appRoleGroupDto = null;
        if (CollectionUtils.isNotEmpty(page.getContent())) {
            for (AppRoleGroup appRoleGroup : page.getContent()) {
                appRoleGroupDto = new AppRoleGroupDto();
                BeanUtils.copyProperties(appRoleGroup, appRoleGroupDto);
                appRoleGroupDtos.add(appRoleGroupDto);
            }
        }

        // The count is the total of matching rows across all pages, not the size of this page.
        return Result.newSuccess(new QueryResult<>(appRoleGroupDtos, page.getTotalElements()));
    }


    @Transactional
    @Override
    public Result<String> addAppRoleGroup(AppRoleGroupDto dto) {
        Preconditions.checkNotNull(dto, "需要保存的数据为空");
        Util.checkNotNull(dto.getCode(), "角色组code为空");
        Util.checkNotNull(dto.getName(), "角色name为空");

        AppRoleGroup appRoleGroup = new AppRoleGroup();
        // The id is set after the copy, so any id sent in the dto is replaced. Unlike
        // updateAppRoleGroup, a null orderIndex is copied as null here.
        BeanUtils.copyProperties(dto, appRoleGroup);
        appRoleGroup.setId(Util.newUuid());

        // The node code is generated from the parent's existing children in ums_app_role_group,
        // keyed by parent_id.
        appRoleGroup.setNodeCode(this.iNodeCodeService.getNextNodeCode("ums_app_role_group", "ums_app_role_group", "parent_id", appRoleGroup.getParentId()));
        dao.save(appRoleGroup);
        return Result.newSuccess(appRoleGroup.getId());
    }

    @Override
    public Result<AppRoleGroupDto> findAppRoleGroupById(String id) {
        Util.checkNotNull(id, "id为空");
        AppRoleGroup appRoleGroup = dao.findOne(id);
        // An unknown id fails here instead of returning an empty dto.
        Preconditions.checkNotNull(appRoleGroup, "根据ID[" + id + "]没有找到对应的角色组");
        AppRoleGroupDto appRoleGroupDto = new AppRoleGroupDto();
        BeanUtils.copyProperties(appRoleGroup, appRoleGroupDto);
        return Result.newSuccess(appRoleGroupDto);
    }

    @Transactional
    @Override
    public Result<AppRoleGroupDto> updateAppRoleGroup(AppRoleGroupDto dto) {
        Preconditions.checkNotNull(dto, "更新数据为空");
        Util.checkNotNull(dto.getId(), "更新数据id为空");
        Util.checkNotNull(dto.getCode(), "更新数据code为空");
        Util.checkNotNull(dto.getName(), "更新数据name为空");

        AppRoleGroup appRoleGroup = dao.findOne(dto.getId());
        // Only the fields set below are changed; other stored columns of the group keep their
        // values.
        Preconditions.checkNotNull(appRoleGroup, "根据ID[" + dto.getId() + "]没有找到对应的角色组");
        // The node code is stored as sent, so it is not regenerated when parentId changes.
        appRoleGroup.setNodeCode(dto.getNodeCode());
        appRoleGroup.setCode(dto.getCode());
        appRoleGroup.setName(dto.getName());
        appRoleGroup.setParentId(dto.getParentId());
        appRoleGroup.setDescription(dto.getDescription());
        // A missing orderIndex is stored as 0.
        if (null == dto.getOrderIndex()) {
            appRoleGroup.setOrderIndex(0);
        } else {
            appRoleGroup.setOrderIndex(dto.getOrderIndex());
        }
        appRoleGroup.setAppId(dto.getAppId());
        // updateTime is stored as milliseconds since the epoch.
        appRoleGroup.setUpdateTime(new Date().getTime());
        dao.save(appRoleGroup);
        // Returns the input dto, not the saved entity.
        return Result.newSuccess(dto);
    }

    @Transactional
    @Override
    public Result<List<String>> deletesAppRoleGroup(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return Result.newSuccess(ids);
        }
        // All ids are checked first, so a single refusal deletes nothing.
        for (String id : ids) {
            // Each id costs two queries in canBeDeleted. The loop stops at the first refusal, so
            // the ids after it are not checked.
            if (!canBeDeleted(id)) {
                return Result.newFaild("存在不能删除的角色组"); // 检验是否可删除
            }
        }

        // The deletion runs only once every id has passed canBeDeleted.
        dao.deletesAppRoleGroup(ids);
        return Result.newSuccess(ids);
    }

    @Override
    public Result<?> loadTree(String appId) {
        // Loads only non-deleted groups of the app, ordered by orderIndex.
        AppRoleGroupTree tree = AppRoleGroupTree.getInstance();
        List<AppRoleGroup> appRoleGroups = dao.findByAppIdAndIsDeletedFalseOrderByOrderIndexAsc(appId);
        // The groups are loaded into the tree instance before it is rendered to JSON, so the
        // output reflects this app's non-deleted groups.
        tree.reloadAppRoleGroupTree(appRoleGroups);
        String json = treeService.generateJsonCheckboxTree(tree, false);
        return Result.newSuccess(json);
    }

    /**
     * Returns an empty list, never null, when the app has no groups.
     */
    public List<AppRoleGroupDto> findAllByAppId(String appId) {
        // The list is created up front so that an app with no groups still yields an empty list.
        List<AppRoleGroupDto> dtos = Lists.newArrayList();
        List<AppRoleGroup> lists = dao.findByAppIdAndIsDeletedFalseOrderByOrderIndexAsc(appId);

        AppRoleGroupDto appRoleGroupDto = null;

        if (CollectionUtils.isNotEmpty(lists)) {
            for (AppRoleGroup appRoleGroup : lists) {
                appRoleGroupDto = new AppRoleGroupDto();
                BeanUtils.copyProperties(appRoleGroup, appRoleGroupDto);
                dtos.add(appRoleGroupDto);
            }
        }

        return dtos;
    }

    @Override
    public Result<Boolean> validateCode(final String code, final String id) {
        // The result is true when no other non-deleted group uses the code. Passing the group's
        // own id lets an edit keep its code; for example, validateCode("ADM", "g1") returns true
        // when only g1 has "ADM". A blank id checks every group.
        List<AppRoleGroup> appRoleGroups = dao.findAll(((root, query, cb) -> {
            List<Predicate> predicates = Lists.newArrayList();
            if (StringUtils.isNotBlank(id))
                predicates.add(cb.notEqual(root.get("id"), id));
            predicates.add(cb.equal(root.get("code"), code));
            predicates.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(predicates.toArray(new Predicate[predicates.size()]));
        }), new Sort(Sort.Direction.ASC, "orderIndex"));
        return Result.newSuccess(CollectionUtils.isEmpty(appRoleGroups));
    }


    /**
     * A group can be deleted only when no non-deleted group has it as parent and no non-deleted
     * role belongs to it.
     */
    private boolean canBeDeleted(String id) {
        // Both lookups ignore deleted rows, so a group whose only child groups and roles are
        // marked deleted can still be deleted. For example, one deleted child and no roles gives
        // true.
        List<AppRoleGroup> appRoleGroups = dao.findByParentIdAndIsDeletedFalse(id);
        List<AppRole> appRoles = appRoleDao.findByGroupIdAndIsDeletedFalse(id);
        return CollectionUtils.isEmpty(appRoleGroups) && CollectionUtils.isEmpty(appRoles);
    }


}
