/*
 * Spring Data repository for WorkElementType, registered as a @Repository bean. One JPQL update
 * soft-deletes types by id and stamps update and delete times. Derived finders fetch types by an
 * id list, all undeleted types, or the undeleted types of one organisation.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.WorkElementType;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface IWorkElementTypeDao extends BaseRepository<WorkElementType, String> {
	@Modifying
    @Query("update WorkElementType t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in( :ids )")
    void deletesWorkElementType(@Param("ids") List<String> ids);

	/**
	 * Unlike the other two finders, this one does not filter out soft-deleted rows.
	 */
	List<WorkElementType> findByIdIn(List<String> ids);
	
	List<WorkElementType> findByIsDeletedFalse();
	
	List<WorkElementType> findByOrgIdAndIsDeletedFalse(String orgId);
}
