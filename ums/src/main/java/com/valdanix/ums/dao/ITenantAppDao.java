/*
 * Reads and soft-deletes TenantApp rows: the live apps of a tenant, one live app by app key, and
 * any rows by id.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.TenantApp;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ITenantAppDao extends BaseRepository<TenantApp,String> {

    List<TenantApp> findByTenantIdAndIsDeletedFalse(String tenantId);

    /**
     * Single-result finder: it returns null when there is no live match, and Spring Data throws if
     * two live rows share the key.
     */
    TenantApp getByAppKeyAndIsDeletedFalse(String appKey);

    /**
     * Flags the TenantApp rows as deleted and keeps them stored.
     */
    @Modifying
    @Query("update TenantApp t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in( :ids )")
    void deletesTenantApp(@Param("ids") List<String> ids);

    List<TenantApp> findByIdIn(List<String> ids);
}
