/*
 * Reads and soft-deletes AppRole rows; every finder keeps only rows whose isDeleted is false,
 * whether it returns all roles, one app's, one group's or those with a given code.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.AppRole;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IAppRoleDao extends BaseRepository<AppRole, String> {
    List<AppRole> findByIsDeletedFalse();

    List<AppRole> findByAppIdAndIsDeletedFalse(String appId);

    List<AppRole> findByGroupIdAndIsDeletedFalse(String groupId);

    /**
     * Returns a list, so duplicate codes among live roles raise no error.
     */
    List<AppRole> findByCodeAndIsDeletedFalse(String code);

    @Modifying
    @Query("update AppRole t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in( :ids )")
    void deletesAppRole(@Param("ids") List<String> ids);
}
