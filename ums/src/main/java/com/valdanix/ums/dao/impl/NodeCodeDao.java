/*
 * Derives hierarchical node codes with native MySQL queries, where each level adds two digits to
 * its parent's code. One method computes the next sibling code under a parent, and the other the
 * first child code of a parent row.
 */
package com.valdanix.ums.dao.impl;

import com.valdanix.ums.constant.DBConstant;
import com.valdanix.ums.dao.INodeCodeDao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

/**
 * 
 * <b>Description</b><br>
 *            节点编码相关功能
 */
@Repository
public class NodeCodeDao implements INodeCodeDao {

	@PersistenceContext(unitName=DBConstant.MYSQL_PERSISTENCE_UNIT)
	private EntityManager entityManager;
	
	@Override
	public String getMaxNodeCodeByParentId(String tabName,String parentIdColName,String parentId) {
		StringBuffer sql = new StringBuffer();
		
		sql.append(" select  CONCAT(left(node_code,LENGTH(node_code)-2) , right((right(node_code,2)+101),2)) ");
		// Table and column names go straight into the SQL text because JPA binds only values; the
		// parent id is bound as positional parameter 1.
		sql.append(" from "+tabName+" ");
		// node_code+0 compares codes as numbers to pick the largest one under the parent. Its last
		// two digits plus 101, cut to the right two characters, give the increment while keeping a
		// leading zero, so 0103 gives 104, then 04, then 0104, and 0109 becomes 0110.
		sql.append(" where node_code+0=(select max(node_code+0) from "+tabName+" where "+parentIdColName+"=?1) ");
		
		Query query = entityManager.createNativeQuery(sql.toString());
		query.setParameter(1, parentId);
		
		List<String> resultList = query.getResultList();
		
		// When no row has this parent, null is returned.
		if(resultList != null && resultList.size() == 0) return null;
		
		return resultList.get(0);
	}

	@Override
	public String getNodeCodeFirstChild(String parentTableName,String parentId){
		StringBuffer sql = new StringBuffer();
		
		// Appends 01 to the parent's code, so parent 01 gives 0101; null comes back when no row
		// has that id.
		sql.append("select CONCAT(node_code,'01') from "+parentTableName+" where id=?1");
		
		Query query = entityManager.createNativeQuery(sql.toString());
		query.setParameter(1, parentId);
		
		List<String> resultList = query.getResultList();
		
		if(resultList != null && resultList.size() == 0) return null;
		
		return resultList.get(0);
	}	
}
