/*
 * Reads, numbers and soft-deletes DivisionTemplate rows; the finders return live rows in
 * orderIndex order, either all of them or one parent's children.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.DivisionTemplate;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IDivisionTemplateDao extends BaseRepository<DivisionTemplate, String>{
    List<DivisionTemplate> findByIsDeletedFalseOrderByOrderIndexAsc();

    List<DivisionTemplate> findByParentIdAndIsDeletedFalseOrderByOrderIndexAsc(String parentId);

    /**
     * Adds one to the largest last-three-character suffix among live siblings, or yields 1 if
     * there are none; deleted rows are skipped, so live 002 and deleted 003 give 3.
     */
    @Query(value = " SELECT IFNULL(MAX(RIGHT(a.node_code, 3)),0)+1  FROM ums_division_template a  where a.parent_id=:parentId AND a.is_deleted=false",nativeQuery = true)
    Integer getNextSeq(@Param("parentId")String parentId);

    @Modifying
    @Query(" update DivisionTemplate d  set d.isDeleted = true, d.updateTime = UNIX_TIMESTAMP()*1000, d.deleteTime = UNIX_TIMESTAMP()*1000 where  d.id in ( :ids ) ")
    void deletesDivisionTemplate(@Param("ids") List<String> ids);
}
