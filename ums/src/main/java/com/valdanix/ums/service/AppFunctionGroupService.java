/*
 * Manages an application's function groups: create, read, update, batch delete, paged search, code
 * check and building a JSON checkbox tree. Each method reads or writes AppFunctionGroup entities
 * through the group DAO and copies between entity and AppFunctionGroupDto with BeanUtils, wrapping
 * every answer in a Result. Deletion also asks the function DAO, so a group is removed only when
 * it has no live child groups and no live functions. Queries leave out rows flagged isDeleted and
 * sort by orderIndex.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IAppFunctionGroupService;
import com.valdanix.ums.INodeCodeService;
import com.valdanix.ums.dao.IAppFunctionDao;
import com.valdanix.ums.dao.IAppFunctionGroupDao;
import com.valdanix.ums.dto.AppFunctionGroupDto;
import com.valdanix.ums.model.AppFunction;
import com.valdanix.ums.model.AppFunctionGroup;
import com.valdanix.ums.tree.AppFunctionGroupTree;
import com.valdanix.ums.tree.common.ITreeService;
import com.valdanix.ums.util.Util;

import java.util.Date;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections.CollectionUtils;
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
 * 功能组接口实现类
 */
@Service
public class AppFunctionGroupService implements IAppFunctionGroupService {
    /**
     * A group whose parentId equals this value sits at the top level and has no parent row;
     * findAppFunctionGroupById then reports GROUP_ROOT_NAME as its parent name.
     */
    public static final String GROUP_ROOT = "-1"; //  根的parentId

    public static final String GROUP_ROOT_NAME = "功能组";

    @Autowired
    private IAppFunctionGroupDao appFunctionGroupDao;

    @Autowired
    private IAppFunctionDao appFunctionDao;

    @Autowired
    private INodeCodeService iNodeCodeService;

    @Autowired
    private ITreeService treeService;

    /**
     * 保存
     * @param dto
     * @return
     */
    @Override
    @Transactional
    public Result<String> addAppFunctionGroup(AppFunctionGroupDto dto) {
        Preconditions.checkNotNull(dto, "保存数据为空");
        Util.checkNotNull(dto.getName(), "功能组名称为空");
        Util.checkNotNull(dto.getCode(), "功能组编号为空");

        AppFunctionGroup appFunctionGroup = new AppFunctionGroup();
        BeanUtils.copyProperties(dto, appFunctionGroup);

        // Properties are copied first and the id is set afterwards, so a fresh UUID replaces any
        // id the caller put in the dto and add always inserts under a new key.
        appFunctionGroup.setId(Util.newUuid());
        // 设置功能组编码
        appFunctionGroup.setNodeCode(iNodeCodeService.getNextNodeCode("ums_app_function_group",
                "ums_app_function_group", "parent_id", appFunctionGroup.getParentId()));
        // Saved only after both id and nodeCode are set; the nodeCode comes from the node-code
        // service, given the group table, its parent_id column and this group's parentId.
        appFunctionGroupDao.save(appFunctionGroup);
        return Result.newSuccess(appFunctionGroup.getId());
    }

    /**
     * 根据功能组id查询功能组详情
     * @param id
     * @return
     */
    @Override
    public Result<AppFunctionGroupDto> findAppFunctionGroupById(String id) {
        Util.checkNotNull(id, "功能组ID为空");

        AppFunctionGroup appFunctionGroup = appFunctionGroupDao.findOne(id);
        Preconditions.checkNotNull(appFunctionGroup, "根据ID[" + id + "]没有找到对应的功能组");

        AppFunctionGroupDto dto = new AppFunctionGroupDto();
        BeanUtils.copyProperties(appFunctionGroup, dto);
        // Example: parentId "-1" finds no row, so the parent name becomes "功能组"; a parentId that
        // matches a row gives that row's name; any other miss leaves parentName as BeanUtils
        // copied it.
        AppFunctionGroup parent = appFunctionGroupDao.findOne(appFunctionGroup.getParentId());
        if (parent == null && GROUP_ROOT.equals(appFunctionGroup.getParentId())) {// 上级为根
            dto.setParentName(GROUP_ROOT_NAME);
        } else if (parent != null) {
            dto.setParentName(parent.getName());
        }
        return Result.newSuccess(dto);
    }

    /**
     * 更新
     * @param dto
     * @return
     */
    @Override
    @Transactional
    public Result<AppFunctionGroupDto> updateAppFunctionGroup(AppFunctionGroupDto dto) {
        Preconditions.checkNotNull(dto, "更新的信息为空");
        Util.checkNotNull(dto.getId(), "更新信息中ID为空");

        // 根据id获取功能组
        AppFunctionGroup appFunctionGroup = appFunctionGroupDao.findOne(dto.getId());
        Preconditions.checkNotNull(appFunctionGroup, "根据id[" + dto.getId() + "]未找到数据");

        // Fields are set one by one, so those not listed, such as isDeleted, keep their stored
        // values; nodeCode and parentId are taken from the dto as given and nodeCode is not worked
        // out again.
        appFunctionGroup.setAppId(dto.getAppId());
        appFunctionGroup.setName(dto.getName());
        appFunctionGroup.setCode(dto.getCode());
        appFunctionGroup.setNodeCode(dto.getNodeCode());
        appFunctionGroup.setParentId(dto.getParentId());
        appFunctionGroup.setOrderIndex(dto.getOrderIndex());
        appFunctionGroup.setDescription(dto.getDescription());
        appFunctionGroup.setUpdateTime(new Date().getTime());

        appFunctionGroupDao.save(appFunctionGroup);
        // The caller's dto is returned, not the saved entity, so the updateTime set above is not
        // in the response.
        return Result.newSuccess(dto);
    }

    /**
     * 批量删除
     * @param ids
     * @return
     */
    @Override
    @Transactional
    public Result<List<String>> deletesAppFunctionGroup(List<String> ids) {
        // A null or empty list returns success with that same list and touches nothing.
        if (CollectionUtils.isEmpty(ids)) {
            return Result.newSuccess(ids);
        }

        // 判断是否能删除
        for (String id : ids) {
            // Every id is checked before anything is deleted, so one blocked group fails the whole
            // batch and none are removed.
            if (!canBeDeleted(id)) {
                return Result.newFaild("存在不能删除的功能组");
            }
        }
        
        // The whole list is removed in a single DAO call inside this transaction.
        appFunctionGroupDao.deletesAppFunctionGroup(ids);
        return Result.newSuccess(ids);
    }

    /**
     * 根据名字或者编号模糊分页查询
     * @param appId 应用id
     * @param parentId 上级功能组id
     * @param code 编号
     * @param name 名字
     * @param pageIndex 第几页
     * @param pageSize 每页多少
     * @return
     */
    @Override
    public Result<?> findAppFunctionGroupPage(String appId, String parentId, String code, String name, int pageIndex, int pageSize) {
        Preconditions.checkNotNull(pageIndex, "页码为空");
        Preconditions.checkNotNull(pageSize, "分页大小为空");
        // appId is required because every page is limited to one application; parentId, code and
        // name are optional filters.
        Util.checkNotNull(appId, "appId为空");

        // pageIndex is 1-based while PageRequest is 0-based: pageIndex 3 with pageSize 10 asks for
        // page 2, rows 21 to 30 in orderIndex order.
        Page<AppFunctionGroup> page = appFunctionGroupDao.findAll(new Specification<AppFunctionGroup>() {
            @Override
            public Predicate toPredicate(Root<AppFunctionGroup> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> list = Lists.newArrayList();
                // Blank filters add no predicate; code and name match as substrings, so code "A1"
                // matches "XA12".
                if (StringUtils.isNotBlank(parentId)) {
                    list.add(cb.equal(root.get("parentId"), parentId));
                }
                if (StringUtils.isNotBlank(code)) {
                    list.add(cb.like(root.get("code"), "%" + code + "%"));//模糊查询
                }
                if (StringUtils.isNotBlank(name)) {
                    list.add(cb.like(root.get("name"), "%" + name + "%"));
                }
                list.add(cb.equal(root.get("isDeleted"), false));
                list.add(cb.equal(root.get("appId"), appId));
                return cb.and(list.toArray(new Predicate[list.size()]));
            }
        }, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));

        List<AppFunctionGroupDto> dtos = Lists.newArrayList();
        AppFunctionGroupDto appFunctionGroupDto = null;
        if (CollectionUtils.isNotEmpty(page.getContent())) {
            for (AppFunctionGroup appFunctionGroup : page.getContent()) {
                appFunctionGroupDto = new AppFunctionGroupDto();
                BeanUtils.copyProperties(appFunctionGroup, appFunctionGroupDto);
                dtos.add(appFunctionGroupDto);
            }
        }
        // The total counts every matching row across all pages, while dtos holds only this page's
        // rows.
        return Result.newSuccess(new QueryResult(dtos, page.getTotalElements()));
    }

    @Override
    public Result<?> loadTree(String appId) {
        // The tree is reloaded with this app's live groups, in orderIndex order, before the tree
        // service renders it, so the JSON reflects the current rows.
        AppFunctionGroupTree tree = AppFunctionGroupTree.getInstance();
        List<AppFunctionGroup> appFunctionGroups = appFunctionGroupDao.findByAppIdAndIsDeletedFalseOrderByOrderIndexAsc(appId);
        tree.reloadAppFunctionGroupTree(appFunctionGroups);
        String json =  treeService.generateJsonCheckboxTree(tree, false);
        return Result.newSuccess(json);
    }

    @Override
    public Result<Boolean> checkCode(String code, String id) {
        // Returns true when the code is free: no live group other than the one with the given id
        // uses it. Passing the id when editing stops a group from clashing with itself; the check
        // spans all applications.
        List<AppFunctionGroup> appFunctionGroups = appFunctionGroupDao.findAll((root, query, cb) -> {
            List<Predicate> predicates = Lists.newArrayList();
            predicates.add(cb.equal(root.get("code"), code));
            if (StringUtils.isNotBlank(id)) {
                predicates.add(cb.notEqual(root.get("id"), id));
            }
            predicates.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(predicates.toArray(new Predicate[predicates.size()]));
        }, new Sort(Sort.Direction.ASC, "orderIndex"));
        return Result.newSuccess(CollectionUtils.isEmpty(appFunctionGroups));
    }

    /**
     * 是否可以删除功能组
     * 功能组下只要有以下任一项就不能删除
     * 1、子功能组
     * 2、功能组下的功能
     * @param id
     * @return
     */
    private boolean canBeDeleted(String id) {
        // Only live child groups and live functions count; rows flagged isDeleted never block
        // deletion.
        List<AppFunctionGroup> children = appFunctionGroupDao.findByParentIdAndIsDeletedFalseOrderByOrderIndexAsc(id);
        List<AppFunction> appFunctions = appFunctionDao.findByFunctionGroupIdAndIsDeletedFalse(id);
        return CollectionUtils.isEmpty(children) && CollectionUtils.isEmpty(appFunctions);
    }
}
