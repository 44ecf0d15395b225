/*
 * Finds Tenant rows by exact or pattern name, lists live tenants, and soft-deletes by id.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.Tenant;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ITenantDao extends BaseRepository<Tenant, String> {
    /**
     * Has no isDeleted filter and returns a single result, so Spring Data throws when two rows,
     * deleted ones included, share the name.
     */
    Tenant getByName(String name);

    /**
     * Like adds no wildcards, so callers must include them.
     */
    List<Tenant> getByNameLike(String name);

    List<Tenant> findByIsDeletedFalse();

    @Modifying
    @Query("update Tenant t set t.isDeleted = true,  t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in( :ids )")
    void deletesTenant(@Param("ids") List<String> ids);

}
