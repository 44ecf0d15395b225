/*
 * Numbers, lists, bulk-loads and soft-deletes TenantOrg rows; sibling numbering is scoped to one
 * tenant.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.TenantOrg;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ITenantOrgDao extends BaseRepository<TenantOrg, String> {
    /**
     * Adds one to the largest last-three-character node_code suffix among the tenant's live
     * children of the parent, or yields 1 if there are none; for example, 001 and 002 give 3.
     * parentId is the first argument and tenantId the second.
     */
    @Query(value = " SELECT IFNULL(MAX(RIGHT(a.node_code, 3)),0)+1  FROM ums_tenant_org a  where a.tenant_id=:tenantId AND a.parent_id=:parentId AND a.is_deleted=false",nativeQuery = true)
    Integer getNextSeq(@Param("parentId")String parentId,@Param("tenantId") String tenantId);
    List<TenantOrg> findByParentIdAndIsDeletedFalse(String parentId);

    @Modifying
    @Query("update TenantOrg t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in( :ids )")
    void deletesTenantOrg(@Param("ids") List<String> ids);

    List<TenantOrg> findByIdIn(List<String> ids);
}
