/*
 * Lists live Staff rows, either all of them or one organisation's, and soft-deletes by id with a
 * bulk update that stamps epoch-millisecond update and delete times.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.Staff;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IStaffDao extends BaseRepository<Staff,String> {

    List<Staff> findByIsDeletedFalse();

    List<Staff> findByOrgIdAndIsDeletedFalse(String orgId);

    /**
     * This bulk update needs an active transaction and leaves already loaded Staff entities
     * unchanged.
     */
    @Modifying
    @Query("update Staff t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in(:ids)")
    void deletesStaff(@Param("ids") List<String> ids);
}
