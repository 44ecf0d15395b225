/*
 * Manages links between a user and roles, using only rows whose isDeleted flag is false.
 * findRelationByUserId returns the role ids of those rows. saveRelationRoleUser overwrites that
 * set in one transaction: it collects the ids of the current rows and removes them with a single
 * deletes call, then saves a new row per requested role id. Here the requested roles arrive as a
 * collection, and the returned payload is the newly built rows.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.dto.Result;
import com.valdanix.ums.IRelationRoleUserService;
import com.valdanix.ums.dao.IRelationRoleUserDao;
import com.valdanix.ums.dto.RelationRoleUserDto;
import com.valdanix.ums.model.RelationRoleUser;
import com.valdanix.ums.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RelationRoleUserService implements IRelationRoleUserService{
    @Autowired
    private IRelationRoleUserDao relationRoleUserDao;

    @Override
    public Result<?> findRelationByUserId(String userId) {

        List<RelationRoleUser> relationRoleUsers = relationRoleUserDao.findByUserIdAndIsDeletedFalse(userId);

        List<String> ids = Lists.newArrayList();

        // With no matching rows the success result carries an empty list rather than null.
        if(CollectionUtils.isNotEmpty(relationRoleUsers))
            relationRoleUsers.forEach(rel -> ids.add(rel.getRoleId()));

        return Result.newSuccess(ids);
    }

    @Override
    @Transactional
    public Result<?> saveRelationRoleUser(RelationRoleUserDto dto) {
        Preconditions.checkNotNull(dto, "dto为空");
        Util.checkNotNull(dto.getUserId(), "用户为空");

        //先删除以前的关联关系
        List<RelationRoleUser> relationRoleUsers = relationRoleUserDao.findByUserIdAndIsDeletedFalse(dto.getUserId());
        List<String> needDeleted = Lists.newArrayList();
        // The check keeps deletes from being called with an empty id list.
        if(CollectionUtils.isNotEmpty(relationRoleUsers)){
            relationRoleUsers.forEach(ele -> needDeleted.add(ele.getId()));
            relationRoleUserDao.deletes(needDeleted);
        }

        List<RelationRoleUser> needSave = new ArrayList<>();
        //重新添加
        if(CollectionUtils.isNotEmpty(dto.getRoleIds())) {
            dto.getRoleIds().forEach(ele -> {
                RelationRoleUser relationRoleUser = new RelationRoleUser();
                // For roleIds ["r1","r2"] two rows are built, each with its own id from
                // Util.newUuid and the request's userId.
                relationRoleUser.setId(Util.newUuid());
                relationRoleUser.setRoleId(ele);
                relationRoleUser.setUserId(dto.getUserId());
                needSave.add(relationRoleUser);
            });
            //保存
            relationRoleUserDao.save(needSave);
        }
        // needSave is empty when no role ids were given, so the caller can tell nothing was
        // assigned.
        return Result.newSuccess(needSave);
    }
}
