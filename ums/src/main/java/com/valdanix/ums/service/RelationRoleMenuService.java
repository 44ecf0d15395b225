/*
 * Replaces a role's menu assignments transactionally. After validating the request it deletes,
 * through the basic DAO, each row that relationRoleMenuDao.findByApp finds for the role. It then
 * batch-saves one row per requested menu id with a fresh id. Because delete and insert share one
 * transaction, a runtime exception while saving rolls back the deletes too.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.valdanix.dto.Result;
import com.valdanix.ums.IRelationRoleMenuService;
import com.valdanix.ums.dao.IRelationRoleMenuBasicDao;
import com.valdanix.ums.dao.IRelationRoleMenuDao;
import com.valdanix.ums.dto.RelationRoleMenuDto;
import com.valdanix.ums.model.RelationRoleMenu;
import com.valdanix.ums.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色和菜单关系服务类
 */
@Service
public class RelationRoleMenuService implements IRelationRoleMenuService{

    @Autowired
    private IRelationRoleMenuDao relationRoleMenuDao;
    @Autowired
    private IRelationRoleMenuBasicDao dao;

    @Override
    @Transactional
    public Result<List<RelationRoleMenuDto>> saveRelationRoleMenu(
            RelationRoleMenuDto dto) {


        //dto数据校验
        Preconditions.checkNotNull(dto, "dto为空");
        Util.checkNotNull(dto.getRoleId(), "roleId为空");
        // Only null is rejected here; an empty array still reaches the delete loop.
        Preconditions.checkNotNull(dto.getMenuIds(), "menuIds为空");

        //先清除掉原先的数据
        List<RelationRoleMenuDto> relationRoleMenuDtos = relationRoleMenuDao.findByApp(dto.getRoleId());
        for (RelationRoleMenuDto rr : relationRoleMenuDtos) {
            dao.delete(rr.getId());
        }

        //再新增新的数据
        List<RelationRoleMenu> list = new ArrayList<>();
        // An empty menuIds array skips the save, so the call just clears the role's menus.
        if(ArrayUtils.isNotEmpty(dto.getMenuIds())){
            RelationRoleMenu relationRoleMenu = null;
            for (String menuId : dto.getMenuIds()) {
                relationRoleMenu = new RelationRoleMenu();
                relationRoleMenu.setMenuId(menuId);
                relationRoleMenu.setRoleId(dto.getRoleId());
                relationRoleMenu.setId(Util.newUuid());
                list.add(relationRoleMenu);
            }
            dao.save(list);
        }
        // The success payload is the list read before deletion, not the rows just saved.
        return Result.newSuccess(relationRoleMenuDtos);
    }
}
