/*
 * Spring Data repository for role-to-user links that lists live assignments by user or by role and
 * soft-deletes them in bulk, where deleted rows stay stored with update and delete times set in
 * epoch milliseconds.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.RelationRoleUser;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IRelationRoleUserDao extends BaseRepository<RelationRoleUser, String> {
    List<RelationRoleUser> findByUserIdAndIsDeletedFalse(String userId);
    /**
     * Returns an empty list when the role has no live assignments; rows flagged by deletes are
     * left out here too.
     */
    List<RelationRoleUser> findByRoleIdAndIsDeletedFalse(String roleId);
    /**
     * Removes role assignments by flagging them, so findByUserIdAndIsDeletedFalse no longer lists
     * them for the user.
     */
    @Modifying
    @Query("update RelationRoleUser t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in(:ids)")
    void deletes(@Param("ids") List<String> ids);
}
