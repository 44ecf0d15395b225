/*
 * Manages application functions: create, read, update, batch delete, paged search, code check,
 * three JSON checkbox trees, and lookups by user, role, ids or codes. Entities are copied to
 * AppFunctionDto with BeanUtils; the single-item read also fills the app name and main-function
 * name through transfer2Dto, which gathers ids and resolves them in two batched lookups. A
 * function of type "2" must name a main function on add and update. Deletion is refused while any
 * role-function relation points at a function. The tree methods reload an AppFunctionGroupTree
 * from groups, functions or role relations, then hand it to the tree service to build JSON.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IAppFunctionService;
import com.valdanix.ums.ITenantAppService;
import com.valdanix.ums.dao.IAppFunctionDao;
import com.valdanix.ums.dao.IAppFunctionGroupDao;
import com.valdanix.ums.dao.IAppFunctionSqlDao;
import com.valdanix.ums.dao.IAppRoleDao;
import com.valdanix.ums.dao.impl.RelationRoleFunctionDao;
import com.valdanix.ums.dto.AppFunctionDto;
import com.valdanix.ums.dto.AppRoleFunctionTreeDto;
import com.valdanix.ums.dto.RoleFunctionTreeDto;
import com.valdanix.ums.model.AppFunction;
import com.valdanix.ums.model.AppFunctionGroup;
import com.valdanix.ums.model.AppRole;
import com.valdanix.ums.model.RelationRoleFunction;
import com.valdanix.ums.tree.AppFunctionGroupTree;
import com.valdanix.ums.tree.common.ITreeService;
import com.valdanix.ums.util.Util;

import java.util.Date;
import java.util.List;
import java.util.Map;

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
 * 功能接口实现类
 */
@Service
public class AppFunctionService implements IAppFunctionService {

    @Autowired
    private IAppFunctionDao appFunctionDao;

    @Autowired
    private IAppRoleDao appRoleDao;

    @Autowired
    private IAppFunctionSqlDao appFunctionSqlDao;

    @Autowired
    private IAppFunctionGroupDao appFunctionGroupDao;

    @Autowired
    private ITenantAppService tenantAppService;

    @Autowired
    private RelationRoleFunctionDao relationRoleFunctionDao;

    @Autowired
    private ITreeService treeService;

    /**
     * 保存
     * @param dto
     * @return
     */
    @Override
    @Transactional
    public Result<String> addAppFunction(AppFunctionDto dto) {
        Preconditions.checkNotNull(dto, "保存数据为空");
        Util.checkNotNull(dto.getName(), "功能名称为空");
        Util.checkNotNull(dto.getCode(), "功能编号为空");
        Util.checkNotNull(dto.getFunctionType(), "功能类型为空");
        // StringUtils.equals handles null, so only functionType "2" requires mainFunctionId and
        // every other type skips that check.
        if (StringUtils.equals(dto.getFunctionType(), "2")) {
            Util.checkNotNull(dto.getMainFunctionId(), "该辅功能的主功能id为空");
        }

        AppFunction appFunction = new AppFunction();
        BeanUtils.copyProperties(dto, appFunction);
        // The id is set after copying, so a fresh UUID replaces any id from the dto.
        appFunction.setId(Util.newUuid());
        appFunctionDao.save(appFunction);
        return Result.newSuccess(appFunction.getId());
    }

    @Override
    public Result<AppFunctionDto> findAppFunctionById(String id) {
        Util.checkNotNull(id, "功能ID为空");
        AppFunction appFunction = appFunctionDao.findOne(id);
        Preconditions.checkNotNull(appFunction, "根据ID[" + id + "]没有找到对应的功能");

        // transfer2Dto is given one function and an empty list, so the list ends with exactly one
        // dto and get(0) is that converted function with its names filled.
        List<AppFunctionDto> dtos = Lists.newArrayList();
        transfer2Dto(dtos, appFunction);
        return Result.newSuccess(dtos.get(0));
    }

    /**
     * 更新
     * @param dto
     * @return
     */
    @Override
    @Transactional
    public Result<AppFunctionDto> updateAppFunction(AppFunctionDto dto) {
        Preconditions.checkNotNull(dto, "更新的信息为空");
        Util.checkNotNull(dto.getId(), "更新信息中ID为空");

        // 根据id获取功能
        AppFunction appFunction = appFunctionDao.findOne(dto.getId());
        Preconditions.checkNotNull(appFunction, "根据id[" + dto.getId() + "]未找到数据");
        // The type-"2" rule is checked against the new type in the dto, not the stored one.
        if (StringUtils.equals(dto.getFunctionType(), "2")) {
            Util.checkNotNull(dto.getMainFunctionId(), "该辅功能的主功能id为空");
        }

        // Fields are set one by one, so fields not listed, such as isDeleted, keep their stored
        // values.
        appFunction.setAppId(dto.getAppId());
        appFunction.setFunctionGroupId(dto.getFunctionGroupId());
        appFunction.setUrl(dto.getUrl());
        appFunction.setFunctionType(dto.getFunctionType());
        appFunction.setMainFunctionId(dto.getMainFunctionId());

        // Writes back the same id used for the lookup, leaving the key unchanged.
        appFunction.setId(dto.getId());
        appFunction.setName(dto.getName());
        appFunction.setCode(dto.getCode());
        appFunction.setOrderIndex(dto.getOrderIndex());
        appFunction.setDescription(dto.getDescription());
        appFunction.setUpdateTime(new Date().getTime());

        appFunctionDao.save(appFunction);
        // Returns the caller's dto, so the updateTime set above is not in the response.
        return Result.newSuccess(dto);
    }

    /**
     * 批量删除
     * @param ids
     * @return
     */
    @Override
    @Transactional
    public Result<List<String>> deletesAppFunction(List<String> ids) {
        // A null or empty list returns success with that same list and nothing is deleted.
        if (CollectionUtils.isEmpty(ids)) {
            return Result.newSuccess(ids);
        }

        // 判断是否能删除
        for (String id : ids) {
            // Every id is checked first, so a single function still linked to a role fails the
            // whole batch and none are removed.
            if (!canBeDeleted(id)) {
                return Result.newFaild("存在不能删除的功能");
            }
        }

        // All ids are removed in one DAO call inside this transaction.
        appFunctionDao.deletesAppFunction(ids);
        return Result.newSuccess(ids);
    }

    /**
     * 根据条件模糊分页查询
     * @param appId
     * @param functionGroupId
     * @param code
     * @param name
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @Override
    public Result<?> findAppFunctionPage(String appId, String functionGroupId, String code, String name, int pageIndex, int pageSize) {
        // pageIndex is 1-based: pageIndex 2 with pageSize 20 asks PageRequest for page 1, rows 21
        // to 40 ordered by orderIndex.
        Preconditions.checkNotNull(pageIndex, "页码为空");
        Preconditions.checkNotNull(pageSize, "分页大小为空");

        Page<AppFunction> page = appFunctionDao.findAll(new Specification<AppFunction>() {
            @Override
            public Predicate toPredicate(Root<AppFunction> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> list = Lists.newArrayList();
                // appId is always part of the filter, while group, code and name are added only
                // when not blank, with code and name matched as substrings.
                list.add(cb.equal(root.get("appId"), appId));
                if (StringUtils.isNotBlank(functionGroupId)) {
                    list.add(cb.equal(root.get("functionGroupId"), functionGroupId));
                }
                if (StringUtils.isNotBlank(code)) {
                    list.add(cb.like(root.get("code"), "%" + code + "%"));
                }
                if (StringUtils.isNotBlank(name)) {
                    list.add(cb.like(root.get("name"), "%" + name + "%"));
                }
                list.add(cb.equal(root.get("isDeleted"), false));
                return cb.and(list.toArray(new Predicate[list.size()]));
            }
        }, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));

        List<AppFunctionDto> dtos = Lists.newArrayList();
        AppFunctionDto appFunctionDto = null;
        if (CollectionUtils.isNotEmpty(page.getContent())) {
            for (AppFunction appFunction : page.getContent()) {
                appFunctionDto = new AppFunctionDto();
                BeanUtils.copyProperties(appFunction, appFunctionDto);
                dtos.add(appFunctionDto);
            }
        }
        // The total counts every match across all pages; these dtos carry no app or main-function
        // names, unlike findAppFunctionById.
        return Result.newSuccess(new QueryResult(dtos, page.getTotalElements()));
    }

    /**
     * 加载功能树
     * @param appId
     * @return
     */
    @Override
    public Result<?> loadTree(String appId) {
        // Groups come in orderIndex order and functions only from this app; both leave out deleted
        // rows, and the tree is reloaded with them before the JSON is built.
        List<AppFunctionGroup> appFunctionGroups = appFunctionGroupDao.findByAppIdAndIsDeletedFalseOrderByOrderIndexAsc(appId);
        List<AppFunction> appFunctions = appFunctionDao.findByAppIdAndIsDeletedFalse(appId);
        AppFunctionGroupTree appFunctionGroupTree = AppFunctionGroupTree.getInstance();
        appFunctionGroupTree.reloadAppFunctionTree(appFunctionGroups, appFunctions);
        String json = treeService.generateJsonCheckboxTree(appFunctionGroupTree, false);
        return Result.newSuccess(json);
    }

    /**
     * 加载应用下当前角色功能树
     * @param appId
     * @param roleId
     * @return
     */
    @Override
    public Result<?> loadFunctionTree(String appId, String roleId) {
        // forRoot becomes 1 only when the role's code is "ROLE_VORTEX_MANAGER" and is passed on to
        // the relation query. The role must exist, since its code is read without a null check.
        Integer forRoot = 0;
        AppRole appRole = appRoleDao.findOne(roleId);
        if (appRole.getCode().equals("ROLE_VORTEX_MANAGER")) {
            forRoot = 1;
        }

        AppFunctionGroupTree appFunctionGroupTree = AppFunctionGroupTree.getInstance();
        List<RoleFunctionTreeDto> roleFunctionTreeDtos = relationRoleFunctionDao.findByAppAndRole(appId, roleId, forRoot);
        appFunctionGroupTree.reloadAppFunctionTree(roleFunctionTreeDtos);
        String json = treeService.generateJsonCheckboxTree(appFunctionGroupTree, false);
        return Result.newSuccess(json);
    }

    /**
     * 加载该角色下应用功能树
     * @param roleId
     * @return
     */
    @Override
    public Result<?> loadAppFunctionTree(String roleId) {
        // Only roleId limits the query, so the tree is built from this role's relations whatever
        // application they belong to.
        AppFunctionGroupTree appFunctionGroupTree = AppFunctionGroupTree.getInstance();
        List<AppRoleFunctionTreeDto> appRoleFunctionTreeDtos = relationRoleFunctionDao.findByRole(roleId);
        appFunctionGroupTree.reloadAppRoleFunctionTree(appRoleFunctionTreeDtos);
        String json = treeService.generateJsonCheckboxTree(appFunctionGroupTree, false);
        return Result.newSuccess(json);
    }

    /**
     * Two passes: the first copies each function to a dto and gathers its appId and any non-null
     * mainFunctionId; after one batched lookup per kind of id, the second fills the names into
     * every dto in the list. Example: a function with appId "a" and mainFunctionId "m" gets the
     * names mapped to "a" and "m".
     */
    private void transfer2Dto(List<AppFunctionDto> appFunctionDtos, AppFunction... appFunctions) {
        AppFunctionDto appFunctionDto = null;
        List<String> appIds = Lists.newArrayList();
        List<String> mainFunctionIds = Lists.newArrayList();
        for (AppFunction appFunction : appFunctions) {
            appFunctionDto = new AppFunctionDto();
            BeanUtils.copyProperties(appFunction, appFunctionDto);
            appFunctionDtos.add(appFunctionDto);
            appIds.add(appFunctionDto.getAppId());
            if (appFunctionDto.getMainFunctionId() != null) {
                mainFunctionIds.add(appFunctionDto.getMainFunctionId());
            }
        }

        // An id that the lookup does not return gives a null name rather than an error, as a map
        // miss yields null.
        Map<String, String> appIdNameMap = tenantAppService.findNamesByIds(appIds);// 查询appName
        Map<String, String> mainFunctionIdNameMap = findNamesByIds(mainFunctionIds);// 查询主功能名称

        for (AppFunctionDto dto : appFunctionDtos) {
            dto.setAppName(appIdNameMap.get(dto.getAppId()));
            dto.setMainFunctionName(mainFunctionIdNameMap.get(dto.getMainFunctionId()));
        }
    }

    /**
     * 是否可以删除功能
     * 功能被角色关联时不能删除
     * @param id
     * @return
     */
    private boolean canBeDeleted(String id) {
        // Any relation row for this function, whatever the role, blocks deletion.
        List<RelationRoleFunction> relationRoleFunctions = relationRoleFunctionDao.findByFunctionId(id);
        return CollectionUtils.isEmpty(relationRoleFunctions);
    }

    /**
     * Maps function ids to names in one query; ids that match no function are simply absent from
     * the map.
     */
    public Map<String, String> findNamesByIds(List<String> mainFunctionIds) {
        Map<String, String> idNameMap = Maps.newHashMap();
        // An empty or null list returns an empty map without querying.
        if (CollectionUtils.isEmpty(mainFunctionIds)) {
            return Maps.newHashMap();
        }

        List<AppFunction> appFunctions = appFunctionDao.findByIdIn(mainFunctionIds);
        for (AppFunction appFunction : appFunctions) {
            idNameMap.put(appFunction.getId(), appFunction.getName());
        }

        return idNameMap;
    }

    /**
     * 根据用户id和功能编号查询功能
     * 查询结果不为空时为true，否则为false；参数为空时为false
     * @param userId
     * @param functionCode
     * @return
     */
    @Override
    public Result<Boolean> hasFunction(String userId, String functionCode) {
        // A blank user id or code answers false without querying.
        if (StringUtils.isBlank(userId) || StringUtils.isBlank(functionCode)) {
            return Result.newSuccess(false);
        }

        // True when the query returns at least one row for this user and code.
        List<String> functionCodes = appFunctionSqlDao.getFunctionByCode(userId, functionCode);
        return Result.newSuccess(CollectionUtils.isNotEmpty(functionCodes));
    }

    @Override
    public Result<?> listFunctionByUserIdAndSystem(String systemCode, String userId) {
        // Only userId is checked; systemCode goes to the query as given.
        if (StringUtils.isEmpty(userId)) return Result.newFaild("userId不能为空！");

        List<AppFunctionDto> appFunctionDtos = appFunctionSqlDao.listFunctionByUserIdAndSystem(systemCode, userId);
        return Result.newSuccess(appFunctionDtos);
    }

    /**
     * 根据id和code集合查询功能
     * @param ids
     * @param codes
     * @return
     */
    @Override
    public Result<?> getFunctions(List<String> ids, List<String> codes) {
        // Both lists go to the SQL DAO unchecked and the dtos come back as it builds them.
        List<AppFunctionDto> appFunctionDtos = appFunctionSqlDao.getFunctions(ids, codes);
        return Result.newSuccess(appFunctionDtos);
    }

    /**
     * 根据角色id查询功能
     * @param roleId
     * @return
     */
    @Override
    public Result<?> getFunctionsByRoleId(String roleId) {
        // An empty roleId fails at once; otherwise the SQL DAO's dtos are returned as they are.
        if (StringUtils.isEmpty(roleId)) return Result.newFaild("roleId不能为空！");

        List<AppFunctionDto> appFunctionDtos = appFunctionSqlDao.getFunctionsByRoleId(roleId);
        return Result.newSuccess(appFunctionDtos);
    }

    @Override
    public Result<Boolean> checkCode(String code, String id) {
        // Returns true when the code is free: no live function other than the one with the given
        // id uses it. Pass the id when editing so a function does not clash with itself; the check
        // spans all applications.
        List<AppFunction> appFunctions = appFunctionDao.findAll((root, query, cb) -> {
            List<Predicate> list = Lists.newArrayList();
            list.add(cb.equal(root.get("code"), code));
            if (StringUtils.isNotBlank(id)) {
                list.add(cb.notEqual(root.get("id"), id));
            }
            list.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(list.toArray(new Predicate[list.size()]));
        }, new Sort(Sort.Direction.ASC, "orderIndex"));
        return Result.newSuccess(CollectionUtils.isEmpty(appFunctions));
    }
}
