/*
 * Numbers, lists and soft-deletes ParamGroupTemplate rows; only live rows are read or counted.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.ParamGroupTemplate;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IParamGroupTemplateDao extends BaseRepository<ParamGroupTemplate, String>{

    /**
     * Adds one to the largest three-character node_code suffix among live children; IFNULL makes
     * an empty parent give 1. Example: 009 and 010 give 11.
     */
    @Query(value = " SELECT IFNULL(MAX(RIGHT(a.node_code, 3)),0)+1  FROM ums_param_group_template a  where  a.parent_id=:parentId AND a.is_deleted=false",nativeQuery = true)
    Integer getNextSeq(@Param("parentId")String parentId);

    List<ParamGroupTemplate> findByParentIdAndIsDeletedFalse(String parentId);

    /**
     * Bulk JPQL update: entities already loaded in the persistence context are not refreshed and
     * keep their old flag and times.
     */
    @Modifying
    @Query(" update ParamGroupTemplate d  set d.updateTime = UNIX_TIMESTAMP()*1000,d.deleteTime = UNIX_TIMESTAMP()*1000,d.isDeleted=true where  d.id in ( :ids ) ")
    void deletesParamGroupTemplate(@Param("ids") List<String> ids);

    List<ParamGroupTemplate> findByIsDeletedFalseOrderByOrderIndexAsc();
}
