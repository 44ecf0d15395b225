/*
 * Reads and soft-deletes AppFunction rows: derived finders return live functions of one app, one
 * function group or a set of groups, and a bulk update flags rows by id.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.AppFunction;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IAppFunctionDao extends BaseRepository<AppFunction, String> {
    List<AppFunction> findByAppIdAndIsDeletedFalse(String appId);
    List<AppFunction> findByFunctionGroupIdAndIsDeletedFalse(String functionGroupId);
    List<AppFunction> findByFunctionGroupIdInAndIsDeletedFalse(List<String> functionGroupIds);

    @Modifying
    @Query("update AppFunction t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in( :ids )")
    void deletesAppFunction(@Param("ids") List<String> ids);

    /**
     * Has no isDeleted filter, so flagged rows are returned as well.
     */
    List<AppFunction> findByIdIn(List<String> ids);
}
