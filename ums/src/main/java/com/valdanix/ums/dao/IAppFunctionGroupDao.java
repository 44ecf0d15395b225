/*
 * Reads and soft-deletes AppFunctionGroup rows; the app and parent finders return live groups
 * sorted by orderIndex ascending.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.AppFunctionGroup;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IAppFunctionGroupDao extends BaseRepository<AppFunctionGroup, String> {
    List<AppFunctionGroup> findByAppIdAndIsDeletedFalseOrderByOrderIndexAsc(String appId);
    List<AppFunctionGroup> findByParentIdAndIsDeletedFalseOrderByOrderIndexAsc(String parentId);
    List<AppFunctionGroup> findByCodeInAndIsDeletedFalse(List<String> codes);

    /**
     * Bulk update that stamps the update and delete times as MySQL UNIX_TIMESTAMP() seconds times
     * 1000, which gives epoch milliseconds, for all ids at once.
     */
    @Modifying
    @Query("update AppFunctionGroup t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in( :ids )")
    void deletesAppFunctionGroup(@Param("ids") List<String> ids);
}
