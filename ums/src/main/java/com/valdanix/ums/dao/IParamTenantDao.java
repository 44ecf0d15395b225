/*
 * Lists one type's live ParamTenant rows and soft-deletes rows by id; the bulk update stores
 * UNIX_TIMESTAMP() times 1000, so the times are epoch milliseconds.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.ParamTenant;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IParamTenantDao extends BaseRepository<ParamTenant, String>{

    @Modifying
    @Query(" update ParamTenant d  set d.updateTime = UNIX_TIMESTAMP()*1000,d.deleteTime = UNIX_TIMESTAMP()*1000,d.isDeleted=true where  d.id in ( :ids ) ")
    void deletesParamTenant(@Param("ids") List<String> ids);

    /**
     * Filters by type only, not by tenant.
     */
    List<ParamTenant> findByTypeIdAndIsDeletedFalse(String typeId);
}
