/*
 * Soft-deletes TenantConstant rows by id in one bulk JPQL update that flags them and stamps the
 * update and delete times as UNIX_TIMESTAMP() times 1000.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.TenantConstant;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ITenantConstantDao extends BaseRepository<TenantConstant, String>{

    @Modifying
    @Query(" update TenantConstant d  set d.isDeleted = true, d.updateTime = UNIX_TIMESTAMP()*1000,d.deleteTime = UNIX_TIMESTAMP()*1000 where  d.id in ( :ids ) ")
    void deletesTenantConstant(@Param("ids") List<String> ids);
}
