/*
 * Spring Data repository for WorkElement: a JPQL update soft-deletes a batch by id and stamps
 * update and delete times, while derived finders return only undeleted elements of one tenant or
 * one organisation.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.WorkElement;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IWorkElementDao extends BaseRepository<WorkElement, String> {
	@Modifying
    @Query("update com.valdanix.ums.model.WorkElement t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in( :ids )")
    void deletesWorkElement(@Param("ids") List<String> ids);

	List<WorkElement> findByTenantIdAndIsDeletedFalse(String tenantId);
	
	List<WorkElement> findByOrgIdAndIsDeletedFalse(String orgId);
}
