/*
 * Lists one group's live ParamTypeTemplate rows and soft-deletes rows by id in one bulk update
 * that flags them and stamps epoch-millisecond times.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.ParamTypeTemplate;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IParamTypeTemplateDao extends BaseRepository<ParamTypeTemplate, String>{

    List<ParamTypeTemplate> findByGroupIdAndIsDeletedFalse(String groupId);

    /**
     * Rows stay stored; finders ending in IsDeletedFalse hide them afterwards.
     */
    @Modifying
    @Query(" update ParamTypeTemplate d  set d.updateTime = UNIX_TIMESTAMP()*1000,d.deleteTime = UNIX_TIMESTAMP()*1000,d.isDeleted=true where  d.id in ( :ids ) ")
    void deletesParamTypeTemplate(@Param("ids") List<String> ids);
}
