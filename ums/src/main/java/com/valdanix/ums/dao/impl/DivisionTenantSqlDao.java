/*
 * Reads division rows from ums_division_tenant through JdbcTemplate and maps each row onto
 * DivisionTenantDto by column name. listDivision builds a filtered query in which each optional
 * clause and its bound value are appended together, so the argument list always lines up with the
 * placeholders. findByParentId returns the undeleted direct children of one parent within one
 * tenant.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.dao.IDivisionTenantSqlDao;
import com.valdanix.ums.dto.DivisionTenantDto;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@SuppressWarnings({ "rawtypes", "unchecked" })
@Repository
public class DivisionTenantSqlDao implements IDivisionTenantSqlDao {

	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Override
	public List<DivisionTenantDto> listDivision(String tenantId, String tenantCode,
			 List<String> divisionId, String level,List<String> names,String nodeCode) {
		List<Object> args = Lists.newArrayList();
		StringBuffer sql = new StringBuffer();
		
		sql.append(" SELECT ");
		sql.append("        udt.*  ");
		sql.append(" FROM ");
		sql.append("        ums_division_tenant udt , ums_tenant  ut ");
		sql.append(" WHERE ");
		sql.append("        udt.tenant_id = ut.id");
		// Both the division and its tenant must be undeleted, and the two false values below bind
		// to these flags.
		sql.append("        AND udt.is_deleted = ? AND ut.is_deleted = ? ");
		
		args.add(false);
		args.add(false);
		
		// A blank or null string skips its filter entirely rather than matching an empty value.
		if(StringUtils.isNotBlank(level)){
			sql.append("        AND udt.level = ? ");
			args.add(level);
		}
		if (StringUtils.isNotBlank(tenantId)) {
			sql.append(" AND udt.tenant_id = ? ");
			args.add(tenantId);
		}
		if (StringUtils.isNotBlank(tenantCode)) {
			sql.append(" AND ut.code = ? ");
			args.add(tenantCode);
		}
		// A null or empty list adds no clause, so an invalid IN () is never produced; for three
		// ids the placeholder text is ?,?,? and the ids are bound in list order.
		if(CollectionUtils.isNotEmpty(divisionId)){
			String[] fillArray = new String[divisionId.size()];
			Arrays.fill(fillArray, "?");
			String fillStr = String.join(",", fillArray);
			sql.append("        AND udt.id IN ("+fillStr+")                     ");
			args.addAll(divisionId);
		}
		if(CollectionUtils.isNotEmpty(names)){
			String[] fillArray = new String[names.size()];
			Arrays.fill(fillArray, "?");
			String fillStr = String.join(",", fillArray);
			sql.append("        AND udt.name IN ("+fillStr+")                 ");
			args.addAll(names);
		}
		// Selects descendants only: for node code 01 the LIKE 01% keeps 0101 and 010203, while the
		// != drops the node 01 itself.
		if(StringUtils.isNotBlank(nodeCode)){
			sql.append("      AND udt.node_code like ?                     ");
			sql.append("      AND udt.node_code != ?                     ");
			args.add(nodeCode + "%");
			args.add(nodeCode);
		}
		sql.append(" order by udt.order_index asc ");
		
		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(DivisionTenantDto.class));
	}
	
	@Override
	public List<DivisionTenantDto> findByParentId(String tenantId, String parentId) {
		List<Object> args = Lists.newArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append("     SELECT                             ");
		sql.append("     	*                               ");
		sql.append("     FROM                               ");
		sql.append("     	ums_division_tenant   udt         ");
		sql.append("     WHERE                              ");
		sql.append("     	udt.is_deleted = ?              ");
		// Only direct children match on parent_id, and rows come back in whatever order the
		// database returns, with no order_index sort.
		sql.append("     AND udt.parent_id = ?             ");
		sql.append("     AND udt.tenant_id = ?             ");
		
		args.add(false);
		args.add(parentId);
		args.add(tenantId);
		
		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(DivisionTenantDto.class));
	}
}
