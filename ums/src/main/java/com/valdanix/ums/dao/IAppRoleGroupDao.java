/*
 * Reads, soft-deletes and checks codes of AppRoleGroup rows; only the list finders filter out
 * deleted rows, while the single finder and the count queries do not.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.AppRoleGroup;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IAppRoleGroupDao extends BaseRepository<AppRoleGroup, String> {
    List<AppRoleGroup> findByIsDeletedFalse();

    List<AppRoleGroup> findByAppIdAndIsDeletedFalseOrderByOrderIndexAsc(String appId);

    List<AppRoleGroup> findByParentIdAndIsDeletedFalse(String parentId);

    @Modifying
    @Query("update AppRoleGroup t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in( :ids )")
    void deletesAppRoleGroup(@Param("ids") List<String> ids);

    /**
     * Single result: null if none match, and an exception if several children match.
     */
    AppRoleGroup findByParentId(String parentId);

    /**
     * Returns the count of rows with this code, deleted ones included; 0 means the code is unused.
     */
    @Query(value = "select  count(*) from ums_app_role_group where  code = :code" ,nativeQuery = true)
    Integer findByCode(@Param("code")String code);

    /**
     * Same count, but it leaves out the row with the given id.
     */
    @Query(value = "select  count(*) from ums_app_role_group where  code = :code and id != :id" ,nativeQuery = true)
    Integer findByCodeAndId(@Param("code")String code, @Param("id") String id);
}
