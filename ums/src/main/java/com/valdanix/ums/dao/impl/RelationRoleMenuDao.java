/*
 * Reads role-to-menu links and role and app trees with plain SQL through the injected
 * JdbcTemplate, mapping each row to a DTO by matching column names to bean properties. Each method
 * builds its SQL in a buffer, collects positional arguments in the same order as the ? markers,
 * and runs one query. Soft-deleted rows are left out by binding false to every is_deleted test.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.ums.dao.IRelationRoleMenuDao;
import com.valdanix.ums.dto.AppRoleMenuTreeDto;
import com.valdanix.ums.dto.RelationRoleMenuDto;
import com.valdanix.ums.dto.RoleMenuTreeDto;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class RelationRoleMenuDao implements IRelationRoleMenuDao {
	@Resource
	private JdbcTemplate jdbcTemplate;

	public static final String CLOUD = "cloud";
	/**
	 * Returns the role's undeleted links whose menu row is also undeleted; because the WHERE tests
	 * am.is_deleted, a link with no matching menu gets NULL there and is dropped, so the left join
	 * behaves like an inner join.
	 */
	@Override
	public List<RelationRoleMenuDto> findByApp(String roleId) {
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT rr.* FROM ums_relation_role_menu rr  ");
		sql.append(" LEFT JOIN  ums_app_menu  am ON rr.menu_id = am.id  ");
		sql.append(" WHERE rr.role_id =  ? and rr.is_deleted = ?  and am.is_deleted = ?  ");
		List<Object> args = Lists.newArrayList();
		args.add(roleId);
		args.add(false);
		args.add(false);
		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(RelationRoleMenuDto.class));
	}

	/**
	 * Lists every undeleted menu of the app in order_index order, with checked 1 when the role has
	 * an undeleted link to it and 0 otherwise; the role filter sits inside the joined subquery so
	 * menus without a link still appear.
	 */
	@Override
	public List<RoleMenuTreeDto> findByAppAndRole(String appId, String roleId) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = Lists.newArrayList();
		sql.append(" SELECT ua.id, ua.parent_id, ua.name,ua.uri, ");
		sql.append(" CASE WHEN uta.ID IS NULL THEN 0 ELSE 1 END checked ");
		sql.append(" FROM ums_app_menu ua ");
		sql.append(" LEFT JOIN  ");
		sql.append(" (SELECT * FROM  ums_relation_role_menu urr ");
		sql.append(" WHERE urr.role_id = ? AND urr.is_deleted = ? ");
		sql.append(" ) uta ");
		sql.append(" ON ua.id = uta.menu_id  ");
		sql.append(" WHERE ua.app_id = ? AND ua.is_deleted = ? ");
		sql.append(" ORDER BY ua.order_index ASC ");

		// Binding order follows the markers: role id and deleted flag of the subquery first, then
		// app id and deleted flag of the outer WHERE.
		args.add(roleId);
		args.add(false);
		args.add(appId);
		args.add(false);
		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(RoleMenuTreeDto.class));
	}

	/**
	 * Returns one flat list that holds three levels for the tenant's console apps: app rows with
	 * parent_id -1 and role_group_id 0, role group rows with role_group_id -1 and their own
	 * parent_id, and role rows carrying their group id and checked 1 when the user holds an
	 * undeleted link to that role.
	 */
	@Override
	public List<AppRoleMenuTreeDto> findAppRoleMenu(String userId, String tenantId) {
		StringBuffer sql = new StringBuffer();
		sql.append("    SELECT uta.id, 0 role_group_id, -1 parent_id,uta.name, -1 app_id, uta. CODE, ");
		sql.append("    uta.is_deleted, uta.is_valid, uta.order_index, uta.update_time,0 checked  ");
		sql.append("    FROM  ums_tenant_app uta WHERE uta.is_deleted = ? AND uta.console = ?  AND uta.tenant_id = ? ");

		sql.append("    UNION ALL ");
		sql.append("    SELECT FG.ID,-1 role_group_id, FG.parent_id ,FG.name,FG.app_id,  FG.code, FG.is_deleted, FG.is_valid, FG.order_index, FG.update_time, 0 checked  ");
		sql.append("    FROM ums_app_role_group FG  , ums_tenant_app uta  ");
	
		sql.append("    WHERE FG.app_id = uta.id  AND  uta.console = ?  AND uta.tenant_id = ? ");
		sql.append("    AND FG.is_deleted = ?   AND uta.is_deleted = ? ");

		sql.append("   UNION ALL  ");
		sql.append("    SELECT F.ID,F.group_Id as role_group_id, -1 parent_id, F.name, F.app_id, F.code,F.is_deleted,F.is_valid, F.order_index, F.update_time, CASE WHEN RF.ID IS NULL THEN 0 ELSE 1 END checked  ");
		sql.append("    FROM  ums_app_role F LEFT JOIN (SELECT * FROM ums_relation_role_user WHERE user_id= ? AND is_deleted =  ? ) RF ON F.ID=RF.role_id   , ums_tenant_app uta   ");
		sql.append("    WHERE  uta.console = ?   AND uta.tenant_id = ?  AND F.app_id = uta.id  ");
		sql.append("   AND F.is_deleted = ? AND uta.is_deleted = ?  ");
		// Thirteen values in marker order: three for the app block (false, true, tenant), four for
		// the group block (true, tenant, false, false), six for the role block (user, false, true,
		// tenant, false, false).
		List<Object> args = Lists.newArrayList();
		args.add(false);
		args.add(true);
		args.add(tenantId);
		args.add(true);
		args.add(tenantId);
		args.add(false);
		args.add(false);
		args.add(userId);
		args.add(false);
		args.add(true);
		args.add(tenantId);
		args.add(false);
		args.add(false);

		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(AppRoleMenuTreeDto.class));
	}

}
