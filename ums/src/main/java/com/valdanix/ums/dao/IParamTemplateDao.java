/*
 * Lists live ParamTemplate rows, either all of them or one type's, and soft-deletes them by id
 * with epoch-millisecond update and delete times.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.ParamTemplate;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IParamTemplateDao extends BaseRepository<ParamTemplate, String>{

    List<ParamTemplate> findByIsDeletedFalse();

    @Modifying
    @Query(" update ParamTemplate d  set d.updateTime = UNIX_TIMESTAMP()*1000,d.deleteTime = UNIX_TIMESTAMP()*1000,d.isDeleted=true where  d.id in ( :ids ) ")
    void deletesParamTemplate(@Param("ids") List<String> ids);

    List<ParamTemplate> findByTypeIdAndIsDeletedFalse(String typeId);
}
