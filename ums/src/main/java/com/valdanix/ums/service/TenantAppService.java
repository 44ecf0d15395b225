/*
 * Manages tenant application records through Spring Data JPA repositories and a separate SQL DAO:
 * filtered paging, create, update, batch delete, code uniqueness checks and app lists for users
 * and tenants. Creating an app generates its id, key and secret. When the new app is inside,
 * console and business typed, it also builds an administrator setup in the same transaction. That
 * setup runs in a fixed order: staff, user, role group and role, a top menu with copies of
 * template menus, then role-function, role-menu and role-user links. Templates are found by the
 * fixed code lists in the static fields, and the setup throws if those lookups come back empty.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.common.util.MD5Utils;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.INodeCodeService;
import com.valdanix.ums.ITenantAppService;
import com.valdanix.ums.dao.IAppFunctionDao;
import com.valdanix.ums.dao.IAppFunctionGroupDao;
import com.valdanix.ums.dao.IAppMenuDao;
import com.valdanix.ums.dao.IAppRoleDao;
import com.valdanix.ums.dao.IAppRoleGroupDao;
import com.valdanix.ums.dao.IRelationRoleFunctionBasicDao;
import com.valdanix.ums.dao.IRelationRoleMenuBasicDao;
import com.valdanix.ums.dao.IRelationRoleUserDao;
import com.valdanix.ums.dao.IStaffDao;
import com.valdanix.ums.dao.ITenantAppDao;
import com.valdanix.ums.dao.ITenantAppSqlDao;
import com.valdanix.ums.dao.IUserDao;
import com.valdanix.ums.dto.AppInfoDto;
import com.valdanix.ums.dto.TenantAppDto;
import com.valdanix.ums.model.AppFunction;
import com.valdanix.ums.model.AppFunctionGroup;
import com.valdanix.ums.model.AppMenu;
import com.valdanix.ums.model.AppRole;
import com.valdanix.ums.model.AppRoleGroup;
import com.valdanix.ums.model.RelationRoleFunction;
import com.valdanix.ums.model.RelationRoleMenu;
import com.valdanix.ums.model.RelationRoleUser;
import com.valdanix.ums.model.Staff;
import com.valdanix.ums.model.TenantApp;
import com.valdanix.ums.model.UmsUser;
import com.valdanix.ums.tree.AppMenuTree;
import com.valdanix.ums.util.Util;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 租户应用 service
 */
@Service
public class TenantAppService implements ITenantAppService {

    private Logger logger = LoggerFactory.getLogger(TenantAppService.class);

    /**
     * 新建应用管理员的菜单
     */
    private static List<String> TENANT_USER_MENUS = Lists.newArrayList("MENU_UMS_UMS_SYSTEMSTAFF",
            "MENU_UMS_UMS_TENANTXZQH", "MENU_UMS_UMS_TENANTORG", "MENU_UMS_UMS_FUNCTIONGROUP", "MENU_UMS_UMS_FUNCTIONS",
            "MENU_UMS_UMS_ROLEGROUP", "MENU_UMS_UMS_CONSTANT", "MENU_UMS_UMS_WORKELEMENTTYPE",
            "MENU_UMS_UMS_WORKELEMENT", "MENU_UMS_UMS_WORKELEMENTGIS", "MENU_UMS_UMS_ROLE", "MENU_UMS_UMS_MENU",
            "MENU_UMS_UMS_TENANTPARAM");

    /**
     * Codes of the copied menus that the new admin role is linked to. It is TENANT_USER_MENUS
     * without the three WORKELEMENT entries, so all 13 templates are copied but the role gets only
     * these 10.
     */
    private static List<String> MANAGER_MENUS = Lists.newArrayList("MENU_UMS_UMS_SYSTEMSTAFF",
            "MENU_UMS_UMS_TENANTXZQH", "MENU_UMS_UMS_TENANTORG", "MENU_UMS_UMS_FUNCTIONGROUP", "MENU_UMS_UMS_FUNCTIONS",
            "MENU_UMS_UMS_ROLEGROUP", "MENU_UMS_UMS_CONSTANT",
            "MENU_UMS_UMS_ROLE", "MENU_UMS_UMS_MENU", "MENU_UMS_UMS_TENANTPARAM");

    /**
     * Codes of template function groups. Every non-deleted function in these groups is granted to
     * the generated admin role.
     */
    private static List<String> TENANT_USER_FUNCTION_GROUP = Lists.newArrayList("CFG_UMS_PARAM_TENANT",
            "CFG_UMS_WORK_ELEMENT", "CFG_UMS_USER", "CFG_UMS_APP_MENU", "CFG_UMS_WORK_ELEMENT_TYPE",
            "CFG_UMS_TENANT_CONSTANT", "CFG_UMS_DIVISION_TENANT", "CFG_UMS_APP_FUNCTION", "CFG_UMS_STAFF",
            "CFG_UMS_APP_FUNCTION_GROUP", "CFG_UMS_RELATION_ROLE_MENU", "CFG_UMS_RELATION_ROLE_USER",
            "CFG_UMS_TENANT_ORG", "CFG_UMS_TENANT_APP", "CFG_UMS_APP_ROLE_GROUP", "CFG_UMS_UPLOAD_RESULT_INFO",
            "CFG_UMS_APP_ROLE", "CFG_UMS_RELATION_ROLE_FUNCTION", "CFG_UMS_USER_ACCOUNT");

    @Autowired
    ITenantAppDao dao;

    @Autowired
    ITenantAppSqlDao tenantAppSqlDao;

    @Autowired
    IUserDao userDao;
    @Autowired
    IStaffDao staffDao;
    /**
     * Supplies node codes for the generated role group and top menu. The copied child menus derive
     * theirs from the top menu's code.
     */
    @Autowired
    private INodeCodeService iNodeCodeService;

    @Autowired
    IRelationRoleUserDao relationRoleUserDao;

    @Autowired
    private IAppFunctionGroupDao appFunctionGroupDao;

    @Autowired
    private IAppRoleGroupDao appRoleGroupDao;

    @Autowired
    private IAppRoleDao appRoleDao;

    @Autowired
    private IAppMenuDao appMenuDao;

    @Autowired
    private IAppFunctionDao appFunctionDao;

    @Autowired
    private IRelationRoleFunctionBasicDao relationRoleFunctionBasicDao;

    @Autowired
    private IRelationRoleMenuBasicDao relationRoleMenuBasicDao;

    /**
     * Returns one page of non-deleted apps sorted by orderIndex ascending. Each filter is applied
     * only when its argument is not blank; name and code use substring matching and tenantId exact
     * matching.
     */
    public Result<QueryResult<TenantAppDto>> findAppPage(final String appName, final String appCode, final String tenantId, int pageIndex,
            int pageSize) {
        Page<TenantApp> page = dao.findAll(new Specification<TenantApp>() {
            @Override
            public Predicate toPredicate(Root<TenantApp> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> list = Lists.newArrayList();
                if (StringUtils.isNotBlank(appName)) {
                    list.add(cb.like(root.get("name"), "%" + appName + "%"));
                }
                if (StringUtils.isNotBlank(appCode)) {
                    list.add(cb.like(root.get("code"), "%" + appCode + "%"));
                }
                if (StringUtils.isNotBlank(tenantId)) {
                    list.add(cb.equal(root.get("tenantId"), tenantId));
                }
                // Soft-deleted rows are always excluded, even when no other filter is given.
                list.add(cb.equal(root.get("isDeleted"), false));
                return cb.and(list.toArray(new Predicate[list.size()]));
            }

        }, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));
        List<TenantAppDto> tenantAppDtos = Lists.newArrayList();
        TenantAppDto tenantAppDto = null;
        if (CollectionUtils.isNotEmpty(page.getContent())) {
            for (TenantApp tenantApp : page.getContent()) {
                tenantAppDto = new TenantAppDto();
                BeanUtils.copyProperties(tenantApp, tenantAppDto);
                tenantAppDtos.add(tenantAppDto);
            }
        }
        // The total is the full match count, not the size of this page, so callers can compute the
        // page count.
        return Result.newSuccess(new QueryResult<TenantAppDto>(tenantAppDtos, page.getTotalElements()));
    }

    /**
     * Validates required fields, saves the app and may build its admin setup. Any RuntimeException
     * from addAppManager rolls the whole transaction back, including the app row saved above it.
     */
    @Transactional
    public Result<String> addTenantApp(TenantAppDto dto) {
        Preconditions.checkNotNull(dto, "dto数据为空");
        Util.checkNotNull(dto.getName(), "系统名称为空");
        Util.checkNotNull(dto.getCode(), "code为空");
        Util.checkNotNull(dto.getTenantId(), "租户为空");
        Util.checkNotNull(dto.getAppType(), "系统类型为空");
        Preconditions.checkNotNull(dto.getInside(), "系统是否是内部系统为空");
        Preconditions.checkNotNull(dto.getConsole(), "系统是否是后台系统为空");
        TenantApp tenantApp = new TenantApp();
        BeanUtils.copyProperties(dto, tenantApp);
        // The id is set before the key because the key is copied from it. Any id or key coming in
        // from the dto is overwritten.
        tenantApp.setId(Util.newUuid());
        // 应用Key等于系统id
        // 应用密钥为随机数
        tenantApp.setAppKey(tenantApp.getId());
        // The secret is a 128-bit random number in hex. Leading zeros are dropped, so it can be
        // shorter than 32 characters.
        tenantApp.setAppSecret(new BigInteger(128, new SecureRandom()).toString(16));
        dao.save(tenantApp);

        // 新建内部后台业务系统，自动创建系统管理员
        if (TenantApp.INSIDE.equals(tenantApp.getInside()) && TenantApp.IS_CONSOLE_YES.equals(tenantApp.getConsole())
                && TenantApp.APP_TYPE_BUSINESS.equals(tenantApp.getAppType())) {
            addAppManager(dto, tenantApp);
        }

        return Result.newSuccess(tenantApp.getId());
    }

    /**
     * 新建应用管理员
     */
    private void addAppManager(TenantAppDto dto, TenantApp tenantApp) {

        // Checked here rather than in addTenantApp because only this branch needs them. Failure
        // aborts before any admin row is written.
        Util.checkNotNull(dto.getAppMgrAccount(), "内部后台业务系统管理员账号不能为空");
        Util.checkNotNull(dto.getAppMgrPasswd(), "内部后台业务系统管理员密码不能为空");

        // 1 添加人员
        Staff staff = new Staff();
        staff.setId(Util.newUuid());
        // With app code "crm" the staff code becomes "crm_APP_MANAGER".
        staff.setCode(tenantApp.getCode() + "_APP_MANAGER");
        staff.setName(tenantApp.getCode() + "系统管理员");
        staff.setTenantId(dto.getTenantId());
        staff.setDescription("程序生成的 " + tenantApp.getName() + "系统管理员人员");
        staff.setCreateTime(System.currentTimeMillis());
        staff.setUpdateTime(System.currentTimeMillis());
        staff.setOrgId("");
        staffDao.save(staff);

        // 2 添加用户
        UmsUser user = new UmsUser();
        user.setAccount(dto.getAppMgrAccount());
        // Only the MD5Utils digest of the password is stored, not the plain value.
        user.setPassword(MD5Utils.Md5(dto.getAppMgrPasswd()));
        user.setId(Util.newUuid());
        user.setRoot(UmsUser.IS_ROOT_NO);
        user.setStaffId(staff.getId());
        user.setCreateTime(System.currentTimeMillis());
        user.setUpdateTime(System.currentTimeMillis());
        user.setTenantId(dto.getTenantId());
        user.setDescription("程序生成的 " + tenantApp.getName() + "系统管理员用户");
        userDao.save(user);

        // 3 查询模板功能组下的功能
        List<AppFunctionGroup> appFunctionGroups = appFunctionGroupDao.findAll((Root<AppFunctionGroup> root,
                CriteriaQuery<?> query, CriteriaBuilder cb) -> {
            List<Predicate> list = Lists.newArrayList();
            // The list is a non-empty static, so the code IN filter is always added.
            if (CollectionUtils.isNotEmpty(TENANT_USER_FUNCTION_GROUP)) {
                list.add(root.get("code").in(TENANT_USER_FUNCTION_GROUP));
            }
            list.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(list.toArray(new Predicate[list.size()]));
        });
        // Thrown only when none of the template groups exist. If some exist, the missing ones are
        // silently skipped.
        if (CollectionUtils.isEmpty(appFunctionGroups)) {
            logger.error("模板后台管理员功能组被删除！！");
            throw new RuntimeException("模板后台管理员功能组被删除！！");
        }
        List<String> manager_functions = Lists.newArrayList();
        for (AppFunctionGroup appFunctionGroup : appFunctionGroups) {
            // Groups with no live functions are skipped. The check at 246 fails only when every
            // group was empty.
            List<AppFunction> appFunctions = appFunctionDao.findByFunctionGroupIdAndIsDeletedFalse(appFunctionGroup.getId());
            if (CollectionUtils.isEmpty(appFunctions)) {
                continue;
            }
            appFunctions.forEach(function -> {
                manager_functions.add(function.getId());
            });
        }
        if (CollectionUtils.isEmpty(manager_functions)) {
            logger.error("模板后台管理员功能被删除！！");
            throw new RuntimeException("模板后台管理员功能被删除！！");
        }
        // 4 添加角色组和角色
        AppRoleGroup appRoleGroup = new AppRoleGroup();
        appRoleGroup.setId(Util.newUuid());
        // "-1" marks a root role group, and the node code is generated among siblings with that
        // parent.
        appRoleGroup.setParentId("-1");
        appRoleGroup.setAppId(tenantApp.getId());
        appRoleGroup.setName("后台管理系统角色组");
        appRoleGroup.setCode(tenantApp.getCode() + "_BACK_END_ROLE_GROUP");
        appRoleGroup.setNodeCode(
                iNodeCodeService.getNextNodeCode("ums_app_role_group", "ums_app_role_group", "parent_id", appRoleGroup.getParentId()));
        appRoleGroup.setCreateTime(new Date().getTime());
        appRoleGroup.setUpdateTime(new Date().getTime());
        appRoleGroup.setDescription("自动生成后台管理系统角色组");
        appRoleGroupDao.save(appRoleGroup);

        AppRole appRole = new AppRole();
        appRole.setAppId(tenantApp.getId());
        appRole.setId(Util.newUuid());
        appRole.setGroupId(appRoleGroup.getId());
        // No separator is added, so app code "crm" gives role code "crmBACK_END_MANAGER".
        appRole.setCode(tenantApp.getCode() + "BACK_END_MANAGER");
        appRole.setName(tenantApp.getName() + "后台管理员");
        appRole.setCreateTime(new Date().getTime());
        appRole.setUpdateTime(new Date().getTime());
        appRole.setDescription("自动生成" + tenantApp.getName() + "后台管理员");
        appRoleDao.save(appRole);

        // 5 添加顶级菜单
        AppMenu appMenuParent = new AppMenu();
        appMenuParent.setAppId(tenantApp.getId());
        appMenuParent.setId(Util.newUuid());
        appMenuParent.setCode("MENU_" + tenantApp.getCode() + "BACK_END");
        appMenuParent.setOrderIndex(1);
        appMenuParent.setIsControlled(AppMenu.CONTROLLED_YES);
        appMenuParent.setIsHidden(AppMenu.IS_HIDDEN_NO);
        appMenuParent.setIsWelcomeMenu(AppMenu.IS_WELCOME_NO);
        appMenuParent.setName("后台管理");
        appMenuParent.setDescription("自动生成" + tenantApp.getName() + "后台菜单");
        // The top menu sits directly under the menu tree root. Its node code must exist before the
        // children, because they extend it.
        appMenuParent.setParentId(AppMenuTree.ROOT_ID);
        appMenuParent.setNodeCode(
                iNodeCodeService.getNextNodeCode("ums_app_menu", "ums_app_menu", "parent_id", appMenuParent.getParentId()));
        appMenuParent.setCreateTime(new Date().getTime());
        appMenuParent.setUpdateTime(new Date().getTime());
        appMenuDao.save(appMenuParent);

        // 6 拷贝模板菜单到顶级菜单下
        List<AppMenu> appMenus = appMenuDao.findByCodeInAndIsDeletedFalse(TENANT_USER_MENUS);
        if (CollectionUtils.isEmpty(appMenus)) {
            logger.error("模板后台管理员菜单被删除！！");
            throw new RuntimeException("模板后台管理员菜单被删除！！");
        }
        // Incremented before use, so the first copy gets index 1.
        int menuIndex = 0;
        List<AppMenu> allMenu = Lists.newArrayList();
        for (AppMenu appMenu : appMenus) {
            menuIndex++;
            AppMenu newAppMenu = new AppMenu();
            // Copies every template property, including name and any fields not reset below. The
            // lines after it then replace identity, ownership, flags and tree position.
            BeanUtils.copyProperties(appMenu, newAppMenu);

            newAppMenu.setAppId(tenantApp.getId());
            newAppMenu.setId(Util.newUuid());
            // Only the first "UMS" is replaced. With app code "crm", "MENU_UMS_UMS_ROLE" becomes
            // "MENU_CRM_UMS_ROLE".
            newAppMenu.setCode(appMenu.getCode().replaceFirst("UMS", tenantApp.getCode().toUpperCase()));
            newAppMenu.setOrderIndex(menuIndex);
            newAppMenu.setIsControlled(AppMenu.CONTROLLED_YES);
            newAppMenu.setIsHidden(AppMenu.IS_HIDDEN_NO);
            newAppMenu.setIsWelcomeMenu(AppMenu.IS_WELCOME_NO);
            newAppMenu.setDescription("自动生成" + tenantApp.getName() + appMenu.getName());
            newAppMenu.setParentId(appMenuParent.getId());
            // Child node code is the parent's node code plus a two-digit index, so with parent
            // code P the third copy gets P + "03". leftPad does not truncate, so an index of 100
            // would add three digits.
            newAppMenu.setNodeCode(appMenuParent.getNodeCode() + StringUtils.leftPad(menuIndex + "", 2, "0"));
            newAppMenu.setCreateTime(new Date().getTime());
            newAppMenu.setUpdateTime(new Date().getTime());
            allMenu.add(newAppMenu);
        }
        // Copies are collected first and saved in one batch call.
        appMenuDao.save(allMenu);

        List<String> manager_menus = Lists.newArrayList();
        MANAGER_MENUS.forEach(menu -> {
            manager_menus.add(menu.replaceFirst("UMS", tenantApp.getCode().toUpperCase()));
        });

        List<AppMenu> managerMenus = appMenuDao.findByCodeInAndIsDeletedFalse(manager_menus);
        if (CollectionUtils.isEmpty(managerMenus)) {
            logger.error("拷贝菜单没有成功");
            throw new RuntimeException("拷贝菜单没有成功");
        }
        // 保存角色功能
        List<RelationRoleFunction> relationRoleFunctions = Lists.newArrayList();
        // One role-function link per collected function id, all pointing at the generated role.
        manager_functions.forEach(functionId -> {
            RelationRoleFunction relationRoleFunction = new RelationRoleFunction();
            relationRoleFunction.setId(Util.newUuid());
            relationRoleFunction.setRoleId(appRole.getId());
            relationRoleFunction.setFunctionId(functionId);
            relationRoleFunction.setCreateTime(new Date().getTime());
            relationRoleFunction.setUpdateTime(new Date().getTime());
            relationRoleFunctions.add(relationRoleFunction);
        });
        relationRoleFunctionBasicDao.save(relationRoleFunctions);
        // 保存角色菜单
        List<RelationRoleMenu> relationRoleMenus = Lists.newArrayList();
        // Only menus found by the MANAGER_MENUS codes are linked. The top menu created at step 5
        // gets no role-menu link here.
        managerMenus.forEach(menu -> {
            RelationRoleMenu relationRoleMenu = new RelationRoleMenu();
            relationRoleMenu.setId(Util.newUuid());
            relationRoleMenu.setRoleId(appRole.getId());
            relationRoleMenu.setMenuId(menu.getId());
            relationRoleMenu.setCreateTime(new Date().getTime());
            relationRoleMenu.setUpdateTime(new Date().getTime());
            relationRoleMenus.add(relationRoleMenu);
        });
        relationRoleMenuBasicDao.save(relationRoleMenus);
        // 7 分配角色
        RelationRoleUser relationRoleUser = new RelationRoleUser();
        relationRoleUser.setId(Util.newUuid());
        relationRoleUser.setUserId(user.getId());
        relationRoleUser.setRoleId(appRole.getId());
        relationRoleUser.setCreateTime(new Date().getTime());
        relationRoleUser.setUpdateTime(new Date().getTime());
        relationRoleUserDao.save(relationRoleUser);
    }

    public Result<TenantAppDto> findTenantAppById(String id) {
        Util.checkNotNull(id, "ID为空");
        // Reads through the SQL DAO rather than the JPA repository.
        TenantAppDto dto = tenantAppSqlDao.findOne(id);
        return Result.newSuccess(dto);
    }

    @Override
    public Result<TenantAppDto> findTenantAppByAppKey(String appKey) {
        Util.checkNotNull(appKey, "appKey为空");
        // Only non-deleted apps match. When none is found the result is still a success, holding
        // an empty dto rather than null.
        TenantApp tenantApp = dao.getByAppKeyAndIsDeletedFalse(appKey);
        TenantAppDto dto = new TenantAppDto();
        if (tenantApp != null) {
            BeanUtils.copyProperties(tenantApp, dto);
        }
        return Result.newSuccess(dto);
    }

    @Transactional
    public Result<TenantAppDto> updateTenantApp(TenantAppDto dto) {
        Preconditions.checkNotNull(dto, "dto 为空");
        Util.checkNotNull(dto.getId(), "id为空");
        Util.checkNotNull(dto.getCode(), "code为空");
        Util.checkNotNull(dto.getName(), "name为空");
        Util.checkNotNull(dto.getTenantId(), "租户id为空");
        // getOne returns a lazy reference. A missing id fails on first use of the entity rather
        // than here.
        TenantApp tenantApp = dao.getOne(dto.getId());
        // Every field is overwritten from the dto, so a null in the dto (for example appKey)
        // clears the stored value.
        tenantApp.setAppAuthServiceUrl(dto.getAppAuthServiceUrl());
        tenantApp.setConsole(dto.getConsole());
        tenantApp.setAppType(dto.getAppType());
        tenantApp.setInside(dto.getInside());
        tenantApp.setAppIp(dto.getAppIp());
        tenantApp.setTenantId(dto.getTenantId());
        tenantApp.setAppKey(dto.getAppKey());
        tenantApp.setAppVer(dto.getAppVer());
        tenantApp.setCode(dto.getCode());
        tenantApp.setName(dto.getName());
        tenantApp.setDescription(dto.getDescription());
        tenantApp.setOrderIndex(dto.getOrderIndex());
        tenantApp.setUpdateTime(new Date().getTime());
        dao.save(tenantApp);
        // Returns the input dto, not the saved entity, so the new updateTime is not reflected.
        return Result.newSuccess(dto);
    }

    @Transactional
    public Result<List<String>> deletesTenantApp(List<String> ids) {
        // A null or empty list is returned as a success with nothing deleted.
        if (CollectionUtils.isEmpty(ids)) {
            return Result.newSuccess(ids);
        }
        // All ids are checked before any deletion. The first rejected id fails the whole batch and
        // nothing is deleted.
        for (String id : ids) {
            if (!canBeDeleted(id)) {
                return Result.newFaild("存在不能删除的系统");
            }
        }
        dao.deletesTenantApp(ids);
        return Result.newSuccess(ids);
    }

    /**
     * Returns the non-deleted apps of the tenant as entities, not dtos.
     */
    public Result<?> findList(String tenantId) {
        Util.checkNotNull(tenantId, "租户id为空");
        List<TenantApp> tenantApps = dao.findByTenantIdAndIsDeletedFalse(tenantId);
        return Result.newSuccess(tenantApps);
    }

    private boolean canBeDeleted(String id) {
        return true;
    }

    @Override
    public Map<String, String> findNamesByIds(List<String> ids) {
        Map<String, String> idNameMap = Maps.newHashMap();
        if (CollectionUtils.isEmpty(ids)) {
            return Maps.newHashMap();
        }
        List<TenantApp> tenantApps = dao.findByIdIn(ids);
        for (TenantApp tenantApp : tenantApps) {
            idNameMap.put(tenantApp.getId(), tenantApp.getName());
        }
        return idNameMap;
    }

    public List<TenantAppDto> listApp(String tenantId, String tenantCode, List<String> appIds, List<String> appCodes) {
        return tenantAppSqlDao.listApp(tenantId, tenantCode, appIds, appCodes);
    }

    /**
     * Returns true when no non-deleted app uses the code. Passing the app's own id excludes that
     * app, so saving an app with its unchanged code also returns true.
     */
    public Result<Boolean> checkCode(String code, String id) {
        List<TenantApp> apps = dao.findAll((Root<TenantApp> root, CriteriaQuery<?> query, CriteriaBuilder cb) -> {
            List<Predicate> list = Lists.newArrayList();
            if (StringUtils.isNotBlank(id)) {
                list.add(cb.notEqual(root.get("id"), id));
            }
            list.add(cb.equal(root.get("code"), code));
            list.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(list.toArray(new Predicate[list.size()]));
        }, new Sort(Sort.Direction.ASC, "orderIndex"));
        return Result.newSuccess(CollectionUtils.isEmpty(apps));
    }

    public List<AppInfoDto> getAppList(String userId) {
        return tenantAppSqlDao.getAppList(userId);
    }

    public List<AppInfoDto> getTenantConsoleAppList(String tenantId) {
        // Passes the console flag with two null filters to the SQL DAO's tenant app query.
        return tenantAppSqlDao.getTenantAppList(tenantId, TenantApp.IS_CONSOLE_YES, null, null);
    }

    public List<AppInfoDto> getWebFrontAppList(String tenantId) {
        return tenantAppSqlDao.getWebFrontAppList(tenantId);
    }
}
