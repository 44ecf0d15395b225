/*
 * Reads, soft-deletes and numbers AppMenu rows.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.AppMenu;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface IAppMenuDao extends BaseRepository<AppMenu,String> {
    List<AppMenu> findByAppIdAndIsDeletedFalseOrderByOrderIndexAsc(String appId);

    @Modifying
    @Query("update AppMenu t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in( :ids )")
    void deletesAppMenu(@Param("ids") List<String> ids);

    /**
     * Takes the largest last-three-character suffix of the parent's node codes and adds one, or
     * yields 1 when the parent has no children; soft-deleted rows count too. Example: suffixes 001
     * and 004 give 5.
     */
    @Query(value = "SELECT IFNULL(MAX(RIGHT(a.node_code, 3)),0)+1  FROM ums_app_menu a  where  a.parent_id=:parentId" ,nativeQuery = true)
    String getNextSeq(@Param("parentId")String parentId);

    /**
     * Has no isDeleted filter; it returns null when nothing matches, and Spring Data throws if
     * several rows match.
     */
    AppMenu findByParentId(String parentId);

    List<AppMenu> findByCodeInAndIsDeletedFalse(List<String> codes);
}
