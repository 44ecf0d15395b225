/*
 * Reads role-to-function relations and builds function trees for role assignment, all through
 * JdbcTemplate with rows mapped onto DTOs or the RelationRoleFunction model by column name. The
 * lookups return a role's or a function's undeleted relations. The two tree queries return apps,
 * function groups and functions as one flat list from a UNION ALL, and each function is flagged
 * checked when the role holds an undeleted relation to it.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.ums.constant.DBConstant;
import com.valdanix.ums.dao.IRelationRoleFunctionDao;
import com.valdanix.ums.dto.AppRoleFunctionTreeDto;
import com.valdanix.ums.dto.RelationRoleFunctionDto;
import com.valdanix.ums.dto.RoleFunctionTreeDto;
import com.valdanix.ums.model.RelationRoleFunction;

import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/** 
 * 角色和功能 dao层
 */
@Repository
public class RelationRoleFunctionDao implements IRelationRoleFunctionDao{


    @PersistenceContext(unitName=DBConstant.MYSQL_PERSISTENCE_UNIT)
    private EntityManager entityManager;
	
	/**
	 * App type value bound in findByAppAndRole so that console, inside cloud apps are included.
	 */
	public static final String CLOUD = "cloud";

	@Resource
	private JdbcTemplate jdbcTemplate;
	
	@Override
	public List<RelationRoleFunctionDto> findByApp(String roleId) {
		StringBuffer sql = new StringBuffer();
		// The LEFT JOINs keep a relation even when its function or group row is absent, leaving
		// those names null.
		sql.append(" SELECT rf.id as id, af.name as functionName, fg.name as functionGroupName ");
		sql.append(" FROM ");
		sql.append(" 	ums_relation_role_function rf "
				+ " LEFT JOIN ");
		sql.append(" 	ums_app_function af ON rf.function_id = af.id "
				+ " LEFT JOIN ");
		sql.append(" 	ums_app_function_group fg ON af.function_group_id = fg.id ");
		sql.append(" WHERE rf.role_id = ? AND rf.is_deleted = ? ");
		List<Object> args = Lists.newArrayList();
		args.add(roleId);
		args.add(false);
		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(RelationRoleFunctionDto.class));
	}

	@Override
	public List<RelationRoleFunction> findByRoleId(String roleId) {
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT rf.id as id, af.name as functionName, fg.name as functionGroupName ");
		sql.append(" FROM ");
		sql.append(" 	ums_relation_role_function rf "
				+ " LEFT JOIN ");
		sql.append(" 	ums_app_function af ON rf.function_id = af.id "
				+ " LEFT JOIN ");
		sql.append(" 	ums_app_function_group fg ON af.function_group_id = fg.id ");
		// Same join as findByApp, with the deleted flag written as the literal 0 instead of a
		// bound value.
		sql.append(" WHERE rf.role_id = ? AND rf.is_deleted = 0 ");
		List<Object> args = Lists.newArrayList();
		args.add(roleId);
		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(RelationRoleFunction.class));
	}

	@Override
	public List<RelationRoleFunction> findByFunctionId(String functionId) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = Lists.newArrayList();
		sql.append("  SELECT                           ");
		sql.append("  		*                        ");
		sql.append(" 		FROM                      ");
		sql.append(" 	ums_relation_role_function rel ");
		sql.append(" 	WHERE                          ");
		sql.append(" 	rel.function_id = ?            ");
		sql.append("   AND  rel.is_deleted=?           ");
		args.add(functionId);
		args.add(false);
		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(RelationRoleFunction.class));
	}

	/**
	 * Unions three row kinds with a shared column list: apps carry function_group_id 0 and app_id
	 * -1, groups carry function_group_id -1, and functions carry their real group with parent_id
	 * -1. forRoot must not be null, since equals is called on it.
	 */
	public List<RoleFunctionTreeDto> findByAppAndRole(String appId, String roleId, Integer forRoot) {
		StringBuffer sql = new StringBuffer();
		// 应用
		sql.append(" SELECT uta.id, 0 function_group_id, -1 parent_id,uta.name, -1 app_id, uta.create_time, uta.delete_time, uta. CODE, ");
		sql.append("  uta.is_deleted, uta.is_valid, uta.order_index, uta.update_time,0 checked  ");
		// Matches the given app by id, or any app whose type is cloud and whose console and inside
		// flags are both true.
		sql.append(" FROM  ums_tenant_app uta WHERE uta.is_deleted = ?  AND (uta.id = ?  or (uta.app_type = ?  AND uta.console = ?  AND uta.inside = ? )) ");
		sql.append(" UNION ALL  ");
		// 功能组
		sql.append(" SELECT FG.ID,-1 function_group_id, FG.parent_id ,FG.name,FG.app_id, FG.create_time, FG.delete_time, FG.code,   FG.is_deleted, FG.is_valid, FG.order_index, FG.update_time, 0 checked  ");
		sql.append(" FROM ums_app_function_group  FG  , ums_tenant_app uta  ");
		sql.append(" WHERE FG.app_id = uta.id  AND  (FG.app_id = ?  or (uta.app_type = ?  AND uta.console = ?  AND uta.inside = ?  ))  ");
		sql.append(" AND FG.is_deleted = ? ");

		sql.append(" AND uta.is_deleted = ? ");
		sql.append(" UNION ALL ");
		// 功能
		sql.append(" SELECT F.ID,F.function_group_id, -1 parent_id, F.name, F.app_id, F.create_time,F.delete_time,F.code,F.is_deleted,F.is_valid, F.order_index, F.update_time, CASE WHEN RF.ID IS NULL THEN 0 ELSE 1 END checked ");
		sql.append(" FROM  ums_app_function F LEFT JOIN " + "(SELECT * FROM ums_relation_role_function  WHERE ROLE_ID= ? AND is_deleted =  ? ) RF ON F.ID=RF.function_id   ");

		sql.append("  , ums_tenant_app uta ");
		sql.append(" WHERE  (F.app_id = ?  or (uta.app_type = ?  AND uta.console = ? AND uta.inside = ?   )) AND F.app_id = uta.id ");
		
		sql.append(" AND F.is_deleted = ? AND uta.is_deleted = ? ");

		// Nineteen values are bound in placeholder order: five for the app SELECT, six for the
		// group SELECT and eight for the function SELECT. In the function SELECT the role id and
		// its deleted flag come first because the subquery precedes the outer WHERE.
		List<Object> args = Lists.newArrayList();

//		app
		args.add(false);
		args.add(appId);
		args.add(CLOUD);
		args.add(true);
		args.add(true);
		
//		function group
		args.add(appId);
		args.add(CLOUD);
		args.add(true);
		args.add(true);
//		function group deleted
		args.add(false);
//		app deleted
		args.add(false);

//		function
		args.add(roleId);
		args.add(false);
//		app
		args.add(appId);
		args.add(CLOUD);
		args.add(true);
		args.add(true);
		
//		function deleted
		args.add(false);
//		app deleted
		args.add(false);
		
		// The for_root clause lands at the end of the SQL, so it narrows only the function SELECT;
		// it is added, with value 0, only when forRoot is 0.
		if(forRoot.equals(new Integer(0))){
			sql.append(" AND F.for_root = ?  ");
			args.add(forRoot);
		}
		
		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(RoleFunctionTreeDto.class));
	}

	/**
	 * Builds the same three-part tree over every undeleted app, group and function with no app
	 * scope, and also includes description.
	 */
	public List<AppRoleFunctionTreeDto> findByRole(String roleId) {
		StringBuffer sql = new StringBuffer();
		// 应用
		sql.append(" SELECT uta.id, 0 function_group_id, -1 parent_id,uta.name, -1 app_id, uta.create_time, uta.delete_time, uta. CODE, ");
		sql.append(" uta.description, uta.is_deleted, uta.is_valid, uta.order_index, uta.update_time,0 checked ");
		sql.append(" FROM  ums_tenant_app uta WHERE uta.is_deleted = 0 ");
		sql.append(" UNION ALL ");
		// 功能组
		sql.append(" SELECT FG.ID,-1 function_group_id, FG.parent_id ,FG.name,FG.app_id, FG.create_time, FG.delete_time, FG.code, FG.description,  FG.is_deleted, FG.is_valid, FG.order_index, FG.update_time, 0 checked  ");
		sql.append(" FROM  ums_app_function_group FG ");
		sql.append(" WHERE FG.is_deleted = 0 ");
		sql.append(" UNION ALL ");
		// 功能
		sql.append(" SELECT F.ID,F.function_group_id, -1 parent_id, F.name, F.app_id, F.create_time,F.delete_time,F.code,F.description,F.is_deleted,F.is_valid, F.order_index, F.update_time, CASE WHEN RF.ID IS NULL THEN 0 ELSE 1 END checked ");
		// Deleted flags here are the literal 0, so roleId is the only bound parameter.
		sql.append(" FROM ums_app_function  F LEFT JOIN " + "(SELECT * FROM ums_relation_role_function WHERE ROLE_ID= ? AND is_deleted = 0) RF ON F.ID=RF.function_id");
		sql.append(" WHERE  F.is_deleted =0");

		List<Object> args = Lists.newArrayList();
		args.add(roleId);

		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(AppRoleFunctionTreeDto.class));

	}

}
