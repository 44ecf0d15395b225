/*
 * Queries tenant parameters joined to their type template and tenant, mapping rows onto
 * ParamTenantDto by column name. Both methods build SQL from optional filters, and a blank string
 * or a null or empty list drops its clause. listTenantParams writes all clauses first and binds
 * the values in a second pass, while listTenantParamValues binds each value as its clause is
 * written.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.dao.IParamTenantSqlDao;
import com.valdanix.ums.dto.ParamTenantDto;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/** 
 * 系统参数_sql查找
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@Repository
public class ParamTenantSqlDao implements IParamTenantSqlDao{

	@Resource
	private JdbcTemplate jdbcTemplate;

	@Override
	public List<ParamTenantDto> listTenantParams(String tenantId, String tenantCode,
			 List<String> ids, List<String> codes) {
		
		StringBuffer sql = new StringBuffer();
		List<Object> args = Lists.newArrayList();
		
		// ut.code and uptt.code are aliased tenantCode and typeCode so the row mapper fills those
		// DTO properties.
		sql.append(" SELECT up.id, up.name, up.code, up.order_index, up.description, up.create_time, up.update_time, up.delete_time, ut.code tenantCode,");
		sql.append(" up.is_deleted, up.is_valid, up.properties_json, up.type_id, up.tenant_id, uptt.code as typeCode ");
		sql.append(" FROM  ums_param_type_template uptt, ums_param_tenant  up, ums_tenant  ut ");
		sql.append(" WHERE up.type_id = uptt.id AND up.tenant_id = ut.id");
		
		if(StringUtils.isNotBlank(tenantId)){
			sql.append(" AND up.tenant_id = ? ");
		}
		if(StringUtils.isNotBlank(tenantCode)){
			sql.append(" AND ut.code = ?");
		}
		// These two flags are bound to false further down; they sit after the tenant filters, so
		// their values must be added after tenantId and tenantCode.
		sql.append(" AND uptt.is_deleted = ? AND up.is_deleted = ?  ");
		// Each ids entry is matched against up.type_id; two ids produce in(  ? , ? ).
		if(!CollectionUtils.isEmpty(ids)){
			sql.append(" AND up.type_id in( ");
			for (int i = 0; i < ids.size(); i++) {
				if(i != 0){
					sql.append(",");
				}
				sql.append(" ? ");
			}
			sql.append(")");
		}
		if(!CollectionUtils.isEmpty(codes)){
			sql.append(" and uptt.code in( ");
			for (int j = 0; j < codes.size(); j++) {
				if(j != 0){
					sql.append(",");
				}
				sql.append(" ? ");
			}
			sql.append(")");
		}
		// Values are added here in exactly the order their placeholders were written above, so
		// moving a clause means moving its value too.
		if(StringUtils.isNotBlank(tenantId)){
			args.add(tenantId);
		}
		if(StringUtils.isNotBlank(tenantCode)){
			args.add(tenantCode);
		}
		args.add(false);
		args.add(false);
		if(!CollectionUtils.isEmpty(ids)){
			args.addAll(ids);
		}
		if(!CollectionUtils.isEmpty(codes)){
			args.addAll(codes);
		}
		return jdbcTemplate.query(sql.toString(), args.toArray	(),
				BeanPropertyRowMapper.newInstance(ParamTenantDto.class));
	}

	@Override
	public List<ParamTenantDto> listTenantParamValues(String tenantId, String tenantCode, String paramTypeId,
			String paramTypeCode, List<String> paramCodes, List<String> paramNames) {
		
		StringBuffer sql = new StringBuffer();
		List<Object> args = Lists.newArrayList();
		
		sql.append(" SELECT up.id, up.name, up.code, up.order_index, up.description, up.create_time, up.update_time, ");
		sql.append(" up.delete_time, up.is_deleted, up.is_valid, up.properties_json, up.type_id, up.tenant_id, uptt.code as typeCode ");
		sql.append(" FROM ums_param_type_template  uptt, ums_param_tenant  up, ums_tenant  ut ");
		sql.append(" WHERE up.type_id = uptt.id AND up.tenant_id = ut.id ");
		if (StringUtils.isNotBlank(tenantId)) {
			sql.append(" AND up.tenant_id = ? ");
			args.add(tenantId);
		}
		if (StringUtils.isNotBlank(tenantCode)) {
			sql.append(" AND ut.code =  ? ");
			args.add(tenantCode);
		}
		// The template, the parameter and the tenant must all be undeleted, and three false values
		// bind these flags.
		sql.append(" AND uptt.is_deleted = ? AND up.is_deleted = ? AND ut.is_deleted = ? ");
		args.add(false);
		args.add(false);
		args.add(false);
		if (StringUtils.isNotBlank(paramTypeId)) {
			sql.append(" AND up.type_id = ? ");
			args.add(paramTypeId);
		}
		// A type can be chosen by id, by template code or by both; with both set, a row must
		// satisfy both.
		if (StringUtils.isNotBlank(paramTypeCode)) {
			sql.append(" and uptt.code = ? ");
			args.add(paramTypeCode);
		}
		// paramCodes and paramNames narrow the result by the parameter's own code and name; a null
		// or empty list adds no filter.
		if (!CollectionUtils.isEmpty(paramCodes)) {
			sql.append(" AND up.code  in( ");
			for (int i = 0; i < paramCodes.size(); i++) {
				if(i != 0){
					sql.append(",");
				}
				sql.append(" ? ");
			}
			sql.append(")");
			args.addAll(paramCodes);
		}
		if (!CollectionUtils.isEmpty(paramNames)) {
			sql.append("  AND up.name in( ");
			for (int j = 0; j < paramNames.size(); j++) {
				if(j != 0){
					sql.append(",");
				}
				sql.append(" ? ");
			}
			sql.append(")");
			args.addAll(paramNames);	
		}
		return jdbcTemplate.query(sql.toString(), args.toArray	(),
				BeanPropertyRowMapper.newInstance(ParamTenantDto.class));
	}

}
