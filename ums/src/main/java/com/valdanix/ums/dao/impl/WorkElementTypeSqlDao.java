/*
 * Reads work element type rows with plain SQL through the JdbcTemplate and maps each result row
 * onto WorkElementTypeDto by matching column names to bean properties. Each query method grows the
 * SQL text and an argument list together, adding a "?" and its value in the same step so that
 * positions line up when both are handed to JdbcTemplate. The paged lookup wraps the filtered
 * query in a count query before it adds ordering and a LIMIT clause. The lookup by tenant uses
 * generateInParam to size an IN list to the given names.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.constant.Constant;
import com.valdanix.ums.constant.DBConstant;
import com.valdanix.ums.dao.IWorkElementTypeSqlDao;
import com.valdanix.ums.dto.WorkElementTypeDto;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class WorkElementTypeSqlDao implements IWorkElementTypeSqlDao {
    
    @PersistenceContext(unitName = DBConstant.MYSQL_PERSISTENCE_UNIT)
    private EntityManager entityManager;
    
    
    @Resource
    private JdbcTemplate jdbcTemplate;
    
    
    @Override
    public Result<QueryResult<WorkElementTypeDto>> findWorkElementTypePage(String tenantId,String workElementTypeName,String shape,String orgId,String orgName,int pageIndex, int pageSize) {

        // The always-true "WHERE 1=1" lets every optional filter below start with "and", whichever
        // of them are present.
        StringBuffer sql = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        sql.append(" select wek.id,wek.code, wek.order_index, wek.name, wek.description, wek.create_time, wek.update_time, wek.delete_time,wek.is_deleted, wek.is_valid, wek.properties_json, wek.tenant_id, wek.shape, wek.org_id, tto.name as orgName" );
        sql.append(" from ums_work_element_type wek LEFT JOIN ums_tenant_org tto ON wek.org_id = tto.id");
        sql.append(" WHERE 1=1 ");
        
        // Each filter is added only when its input has text, so a null or empty argument leaves
        // that column unfiltered rather than matching empty values.
        if(!StringUtils.isNullOrEmpty(tenantId)){
            sql.append(" and wek.tenant_id = ? ");
            args.add(tenantId);
        }
        if(workElementTypeName!=null && StringUtils.isNotBlank(workElementTypeName)){
            sql.append(" and wek.name like ? ");
            // The name is wrapped in % so that it matches anywhere in the stored name; for example
            // "pump" becomes "%pump%".
            args.add("%"+workElementTypeName+"%");
        }
        if(shape!=null && StringUtils.isNotBlank(shape)){
            sql.append(" and wek.shape = ? ");
            args.add(shape);
        }
        if(StringUtils.isNotBlank(orgId)){
            sql.append(" and tto.id = ? ");
            args.add(orgId);
            
        }
        if(orgName!=null && StringUtils.isNotBlank(orgName)){
            sql.append(" and tto.name like ? ");
            args.add("%"+orgName+"%");
        }
        
        // Both flags are bound to false, so only rows where the type and its joined org are both
        // marked not deleted are kept. A type with no matching org row has a null org flag and
        // does not match.
        sql.append(" and wek.is_deleted = ?  ");
        sql.append(" and tto.is_deleted = ? ");
        args.add(false);
        args.add(false);
        
        // The count runs on the filtered query before ORDER BY and LIMIT are added, so it gives
        // the total number of matches rather than the size of one page. It reuses the same
        // argument list.
        String countSql = "select count(1) from ("+sql.toString()+") a ";
        Integer count = jdbcTemplate.queryForObject(countSql,args.toArray(), Integer.class );
        
        sql.append(" ORDER BY wek.order_index asc");
        
        // Paging is skipped when either value equals Constant.INT_FALSE. Otherwise pageIndex
        // counts from 1: with pageIndex 3 and pageSize 20 the clause is "LIMIT 40,20".
        if(pageIndex != Constant.INT_FALSE && pageSize != Constant.INT_FALSE){
            sql.append(" LIMIT "+(pageIndex-1)*pageSize+","+pageSize+"");
        }
        List<WorkElementTypeDto> workElementTypeDtos = jdbcTemplate.query(sql.toString(), args.toArray(), BeanPropertyRowMapper.newInstance(WorkElementTypeDto.class));
        return Result.newSuccess(new QueryResult(workElementTypeDtos,count.intValue()));
    }


	@Override
	public List<WorkElementTypeDto> findAll() {
		StringBuffer sql = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        sql.append(" select wek.*" );
        sql.append(" from ums_work_element_type wek ");
        sql.append(" WHERE 1=1 ");
        sql.append(" and wek.is_deleted = ?  ");
        args.add(false);
        return jdbcTemplate.query(sql.toString(), args.toArray(), BeanPropertyRowMapper.newInstance(WorkElementTypeDto.class));
	}


    /**
     * Joins types to their tenant. The tenant id is always bound. The tenant code and names filter
     * only when given, and an empty or null names list means no name filter. Rows of deleted types
     * or deleted tenants are dropped, and the rest are sorted by order_index.
     */
    @Override
    public List<WorkElementTypeDto> findWorkElementTypeByTenantIdAndCode(String tenantId, String tenantCode,
            List<String> names) {
        StringBuffer sql = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        sql.append(" SELECT uwet.* ");
        sql.append(" FROM  ums_work_element_type uwet, ums_tenant ut ");
        sql.append(" WHERE uwet.tenant_id = ut.id ");
        sql.append(" AND uwet.tenant_id = ?  ");
        args.add(tenantId);
        
        if(StringUtils.isNotBlank(tenantCode)) {
            sql.append(" AND ut.code = ?  ");
            args.add(tenantCode);
        }
        
        if(!CollectionUtils.isEmpty(names)){
            // The placeholder list and the names are added in the same order: three names give "IN
            // (?,?,?)" followed by those three values in args.
            String fillStr = generateInParam(names);
            sql.append("     AND uwet.name IN ("+ fillStr +")                   ");
            args.addAll(names);
        }
        sql.append(" AND uwet.is_deleted = ? AND ut.is_deleted = ? ");
        sql.append(" ORDER BY uwet.order_index ASC ");
        args.add(false);
        args.add(false);
        return jdbcTemplate.query(sql.toString(), args.toArray(), BeanPropertyRowMapper.newInstance(WorkElementTypeDto.class));
    }
    
    
    /** Builds a comma-separated list of "?" placeholders, one per list element. */
    private String generateInParam(List<String> list){
        // An empty list joins to an empty string, which is why the caller checks for an empty list
        // first.
        String[] fillArray = new String[list.size()];
        Arrays.fill(fillArray, "?");
        return String.join(",", fillArray);
    }
}
