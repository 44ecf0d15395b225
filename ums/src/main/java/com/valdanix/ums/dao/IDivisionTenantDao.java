/*
 * Numbers, soft-deletes and bulk-loads DivisionTenant rows, with sibling numbering scoped to one
 * tenant.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.DivisionTenant;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IDivisionTenantDao extends BaseRepository<DivisionTenant, String>{
    /**
     * Counts only live children of the parent inside this tenant, so two tenants can each hand out
     * suffix 1 under the same parent id; it returns 1 when no such children exist.
     */
    @Query(value = " SELECT IFNULL(MAX(RIGHT(a.node_code, 3)),0)+1  FROM ums_division_tenant a  where a.tenant_id=:tenantId AND a.parent_id=:parentId AND a.is_deleted=false",nativeQuery = true)
    Integer getNextSeq(@Param("parentId")String parentId,@Param("tenantId") String tenantId);

    @Modifying
    @Query(" update DivisionTenant d  set d.isDeleted=true ,d.updateTime = UNIX_TIMESTAMP()*1000,d.deleteTime = UNIX_TIMESTAMP()*1000 where  d.id in ( :ids ) ")
    void deletesDivisionTenant(@Param("ids") List<String> ids);

    List<DivisionTenant> findByIdIn(List<String> ids);
}
