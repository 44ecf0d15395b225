/*
 * Spring service that manages application menus: a filtered paged listing, create, read, update,
 * batch delete, a code uniqueness check, and menu trees built in three ways. The paged listing and
 * the uniqueness check use JPA criteria that always leave out rows whose isDeleted is true.
 * getMenuTree builds a nested DTO tree for one user by grouping menus level by level, deepest
 * first. doFill hands each level's groups upward through one shared map keyed by parent id.
 * loadTree and loadMenuTree refill the shared AppMenuTree instance and render it to JSON through
 * the tree service.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IAppMenuService;
import com.valdanix.ums.INodeCodeService;
import com.valdanix.ums.dao.IAppFunctionDao;
import com.valdanix.ums.dao.IAppMenuDao;
import com.valdanix.ums.dao.IAppMenuSqlDao;
import com.valdanix.ums.dao.IRelationRoleMenuDao;
import com.valdanix.ums.dao.ITenantAppDao;
import com.valdanix.ums.dto.AppMenuDto;
import com.valdanix.ums.dto.RoleMenuTreeDto;
import com.valdanix.ums.model.AppMenu;
import com.valdanix.ums.model.TenantApp;
import com.valdanix.ums.tree.AppMenuTree;
import com.valdanix.ums.tree.common.ITreeService;
import com.valdanix.ums.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
 * AppMenuService管理类
 */
@Service
public class AppMenuService implements IAppMenuService {

    /**
     * Parent id of top-level menus. getMenuTree uses it as the root's id and as the map key for
     * the root's children. findAppMenuById shows MENU_ROOT_NAME when no row has this id.
     */
    public static final String MENU_ROOT = "-1";
    public static final String MENU_ROOT_NAME = "所有菜单";

    @Autowired
    IAppMenuDao dao;
    
    @Autowired
    private IAppMenuSqlDao appMenuSqlDao;
    
    @Autowired
    private IAppFunctionDao appFunctionDao;
    
    @Autowired
    private ITenantAppDao tenantAppDao;
    
    @Autowired
    INodeCodeService iNodeCodeService;

    @Autowired
    private ITreeService treeService;

    @Autowired
    private IRelationRoleMenuDao relationRoleMenuDao;


    /**
     * pageIndex is 1-based, while PageRequest counts from zero, so pageIndex 1 becomes page 0.
     * Blank filters add no predicate; name and code match as substrings and the others match
     * exactly. Rows are sorted by orderIndex ascending.
     */
    public Result<QueryResult<AppMenuDto>> findMenuPage(final String appId, final String menuName, final String code, final String parentId, final String functionId, int pageIndex, int pageSize) {
        Page<AppMenu> page = dao.findAll(new Specification<AppMenu>() {
            @Override
            public Predicate toPredicate(Root<AppMenu> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> list = Lists.newArrayList();
                if (StringUtils.isNotBlank(menuName)) {
                    // The input is trimmed and wrapped in wildcards, so " ab " becomes "%ab%".
                    list.add(cb.like(root.get("name"), "%" + menuName.trim() + "%"));
                }
                if (StringUtils.isNotBlank(code)) {
                    list.add(cb.like(root.get("code"), "%" + code.trim() + "%"));
                }
                if (parentId != null && StringUtils.isNotBlank(parentId)) {
                    list.add(cb.equal(root.get("parentId"), parentId));
                }
                if (appId != null && StringUtils.isNotBlank(appId)) {
                    list.add(cb.equal(root.get("appId"), appId));
                }
                // Unlike the optional filters, this predicate is always added, so soft-deleted
                // menus never appear.
                list.add(cb.equal(root.get("isDeleted"), false));
                if (functionId != null && StringUtils.isNotBlank(functionId)) {
                    list.add(cb.equal(root.get("functionId"), functionId));
                }
                return cb.and(list.toArray(new Predicate[list.size()]));
            }
        }, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));

        List<AppMenuDto> appMenuDtos = Lists.newArrayList();
        AppMenuDto appMenuDto = null;
        if (CollectionUtils.isNotEmpty(page.getContent())) {
            for (AppMenu appMenu : page.getContent()) {
                appMenuDto = new AppMenuDto();
                BeanUtils.copyProperties(appMenu, appMenuDto);
                appMenuDtos.add(appMenuDto);
            }
        }

        // getTotalElements counts every matching row across all pages, not only the rows on this
        // page.
        return Result.newSuccess(new QueryResult<>(appMenuDtos, page.getTotalElements()));
    }


    /**
     * A fresh UUID replaces any id carried by the DTO. The node code is requested with the menu's
     * parent id, so parentId must already be copied in before the call.
     */
    @Transactional
    public Result<String> addAppMenu(AppMenuDto dto) {
        // Guava throws NullPointerException with this message when dto is null.
        Preconditions.checkNotNull(dto, "需要保存的数据为空");

        AppMenu appMenu = new AppMenu();
        BeanUtils.copyProperties(dto, appMenu);
        appMenu.setId(Util.newUuid());
        // A missing orderIndex is stored as 0, as in updateAppMenu.
        if(null==appMenu.getOrderIndex()){
            appMenu.setOrderIndex(0);
        }

        appMenu.setNodeCode(this.iNodeCodeService.getNextNodeCode("ums_app_menu", "ums_app_menu", "parent_id", appMenu.getParentId()));
        dao.save(appMenu);
        return Result.newSuccess(appMenu.getId());
    }

    /**
     * The parent name is the parent row's name when that row exists, MENU_ROOT_NAME when no row
     * exists and the parent id equals MENU_ROOT, and is otherwise left unset. If no menu has the
     * given id, Spring's copyProperties rejects the null source with an exception.
     */
    public Result<AppMenuDto> findAppMenuById(String id) {
        Util.checkNotNull(id, "id为空");
        AppMenu appMenu = dao.findOne(id);
        AppMenuDto appMenuDto = new AppMenuDto();
        BeanUtils.copyProperties(appMenu, appMenuDto);

        //查询父菜单名字
        AppMenu parent = dao.findOne(appMenuDto.getParentId());
        if(parent == null && MENU_ROOT.equals(appMenuDto.getParentId())){
            appMenuDto.setParentName(MENU_ROOT_NAME);
        }else if(parent != null){
            //查询不出来就不管了，不影响使用
            appMenuDto.setParentName(parent.getName());
        }
        

        //查询系统名字
        if(StringUtils.isNotBlank(appMenu.getWebFrontAppId())){
            // A web front app id that is set but matches no TenantApp fails the whole lookup with
            // a NullPointerException.
            TenantApp tenantApp = tenantAppDao.findOne(appMenu.getWebFrontAppId());
	    Preconditions.checkNotNull(tenantApp, "根据id" + appMenu.getWebFrontAppId() + "未查询到系统");
	    appMenuDto.setWebFrontAppName(tenantApp.getName());
        }

        return Result.newSuccess(appMenuDto);
    }

    /**
     * Only the fields set below are overwritten, and any other stored column keeps its value.
     * nodeCode is taken as given and not recomputed the way addAppMenu does. The caller's DTO is
     * returned, not the saved entity.
     */
    @Transactional
    public Result<AppMenuDto> updateAppMenu(AppMenuDto dto) {
        Preconditions.checkNotNull(dto, "更新数据为空");
        Util.checkNotNull(dto.getId(), "更新数据id为空");

        AppMenu appMenu = dao.findOne(dto.getId());
        appMenu.setNodeCode(dto.getNodeCode());

        appMenu.setCode(dto.getCode());
        appMenu.setName(dto.getName());
        appMenu.setParentId(dto.getParentId());
        appMenu.setDescription(dto.getDescription());
        // A missing orderIndex is stored as 0, matching addAppMenu.
        if(null==dto.getOrderIndex()){
            appMenu.setOrderIndex(0);
        }else{
            appMenu.setOrderIndex(dto.getOrderIndex());
        }
        appMenu.setAppId(dto.getAppId());
	appMenu.setWebFrontAppId(dto.getWebFrontAppId());
        appMenu.setUri(dto.getUri());
        // updateTime is stored as epoch milliseconds.
        appMenu.setUpdateTime(new Date().getTime());
        appMenu.setPhotoIds(dto.getPhotoIds());
        appMenu.setProperties(dto.getProperties());
        appMenu.setIsHidden(dto.getIsHidden());
        appMenu.setIsWelcomeMenu(dto.getIsWelcomeMenu());
        appMenu.setIsControlled(dto.getIsControlled());
        dao.save(appMenu);
        return Result.newSuccess(dto);
    }

    /**
     * A null or empty list returns success at once. Every id is checked before anything is
     * deleted, so a single refusal returns a failure and no row is removed.
     */
    @Transactional
    public Result<List<String>> deletesAppMenu(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return Result.newSuccess(ids);
        }
        for (String id : ids) {
            if (!canBeDeleted(id)) {
                return Result.newFaild("存在不能删除的菜单"); // 检验是否可删除
            }
        }

        dao.deletesAppMenu(ids);
        return Result.newSuccess(ids);
    }

    /**
     * The app's non-deleted menus, ordered by orderIndex, are reloaded into the instance returned
     * by AppMenuTree.getInstance() before it is rendered as JSON.
     */
    public Result<?> loadTree(String appId) {
        AppMenuTree tree = AppMenuTree.getInstance();
        List<AppMenu> appMenus = dao.findByAppIdAndIsDeletedFalseOrderByOrderIndexAsc(appId);
        tree.reloadAppMenuTree(appMenus);
        String json = treeService.generateJsonCheckboxTree(tree, false);
        return Result.newSuccess(json);
    }

    /**
     * Same rendering as loadTree, but the tree is filled from role-menu relation rows for this app
     * and role.
     */
    public Result<?> loadMenuTree(String appId, String roleId) {
        AppMenuTree tree = AppMenuTree.getInstance();
        List<RoleMenuTreeDto> roleMenuTreeDtos = relationRoleMenuDao.findByAppAndRole(appId, roleId);
        tree.reloadRoleMenuTree(roleMenuTreeDtos);
        String json = treeService.generateJsonCheckboxTree(tree, false);
        return Result.newSuccess(json);
    }

    /**
     * Returns true when no other non-deleted menu has exactly this code. Passing the menu's own id
     * excludes that menu, so an update can keep its current code; with a blank id, all menus are
     * compared.
     */
    public Result<Boolean> validateCode(final String code, final String id) {
        List<AppMenu> appMenus = dao.findAll(((root, query, cb) -> {
            List<Predicate> predicates = Lists.newArrayList();
            if (StringUtils.isNotBlank(id))
                predicates.add(cb.notEqual(root.get("id"), id));
            predicates.add(cb.equal(root.get("code"), code));
            predicates.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(predicates.toArray(new Predicate[predicates.size()]));
        }), new Sort(Sort.Direction.ASC, "orderIndex"));
        return Result.newSuccess(CollectionUtils.isEmpty(appMenus));
    }

    private boolean canBeDeleted(String id) {
        // TODO:业务相关检验
        return true;
    }


    /**
     * Returns null when either argument is null or empty, when the user has no menus, or when the
     * deepest level found is 0. For example, menus at levels 1, 2 and 3 give maxLevel 3, and
     * doFill then runs for levels 3, 2 and 1.
     */
    @Override
    public AppMenuDto getMenuTree(String appKey, String userId) throws Exception {
        if(StringUtils.isNullOrEmpty(appKey) || StringUtils.isNullOrEmpty(userId)){
            return null;
        }

        List<AppMenuDto> appMenuDtos = appMenuSqlDao.getUserMenuList(appKey, userId);
        if(CollectionUtils.isEmpty(appMenuDtos)){
            return null;
        }

        int maxLevel = 0;
        for(AppMenuDto dto : appMenuDtos){
            if(dto.getLevel()>maxLevel){
                maxLevel = dto.getLevel();
            }
        }

        if(maxLevel==0){
            return null;
        }

        // After doFill finishes, this map holds only the level-1 groups, keyed by their parent id.
        Map<String, List<AppMenuDto>> treeMap = new LinkedHashMap<>();
        doFill(appMenuDtos, maxLevel, treeMap);

        AppMenuDto root = new AppMenuDto();
        root.setName("根节点");
        root.setDescription("");
        root.setId(MENU_ROOT);
        root.setCode("");
        root.setParentId("");
        root.setPhotoIds("");
        root.setLevel(0);
        root.setIsLeaf(0);
        // Only level-1 menus whose parent id is MENU_ROOT become children here. If there are none,
        // children is null.
        root.setChildren(treeMap.get(MENU_ROOT));

        return root;
    }

    /**
     * Each pass copies the menus at the current level into new nodes. It attaches to each node the
     * group the deeper pass stored under that node's id, then groups the nodes by parent id.
     * Example: the user holds C at level 2 under A, but not A itself. The level-2 pass groups C
     * under A and fetches A; the level-1 pass then finds A in the list and gives it children [C].
     */
    private void doFill(List<AppMenuDto> list, int level, Map<String, List<AppMenuDto>> treeMap){
        if(level==0){
            return;
        }
        Map<String, List<AppMenuDto>> map = new LinkedHashMap<>();
        List<AppMenuDto> parentList = new ArrayList<>();
        for(AppMenuDto dto : list){
            if(dto.getLevel()==level){
                AppMenuDto tree = new AppMenuDto();

                BeanUtils.copyProperties(dto, tree);
                tree.setChildren(treeMap.get(tree.getId()));//处理child节点

                if(map.get(tree.getParentId()) == null){
                    List<AppMenuDto> appMenuList = new ArrayList<>();
                    appMenuList.add(tree);
                    map.put(tree.getParentId(), appMenuList);

                    // This runs only the first time a parent id appears at this level. Parents are
                    // never fetched at level 1, because level-1 parents are roots. A parent
                    // already in the list, whether the user holds it or an earlier pass fetched
                    // it, is not fetched again.
                    if(level!=1 && list.stream().noneMatch(d -> tree.getParentId().equals(d.getId()))){//根目录；用户已有的父节点不重复加入
                        AppMenuDto parentDto = appMenuSqlDao.getAppMenuDtoById(tree.getParentId());
                        parentList.add(parentDto);//父节点，冗余数据，保证树不漏数据
                    }
                }
                else{
                    map.get(tree.getParentId()).add(tree);
                }
            }
        }
        // Fetched parents are appended only after the loop, because adding to the list while
        // iterating it would throw ConcurrentModificationException. The list passed in by the
        // caller is modified here.
        list.addAll(parentList);

        Iterator<String> it = map.keySet().iterator();
        while (it.hasNext()){
            String key = it.next();
            // Sibling order comes from AppMenuDto's natural ordering.
            Collections.sort(map.get(key));//排序
        }

        //覆盖
        treeMap.clear();
        // treeMap is the caller's map, so its contents are replaced instead of the variable being
        // reassigned. This lets the next pass and getMenuTree see this level's groups.
        treeMap.putAll(map);

        //计算下一级
        level --;
        // Recursion depth equals the starting level, and the call at level 0 returns at once.
        doFill(list, level, treeMap);
    }

}
