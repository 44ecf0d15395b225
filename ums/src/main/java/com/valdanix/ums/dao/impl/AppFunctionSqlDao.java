/*
 * Reads app functions with hand-built SQL run through an injected JdbcTemplate. The user-scoped
 * queries walk from user to role (ums_relation_role_user), through the role-function link, to the
 * function. Each query appends its arguments in the order its ? marks appear, binding false to
 * every is_deleted check. Results come back either as plain function codes or mapped onto
 * AppFunctionDto by BeanPropertyRowMapper, which matches column names to properties. No state is
 * kept between calls apart from the template.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.dao.IAppFunctionSqlDao;
import com.valdanix.ums.dto.AppFunctionDto;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 *	App功能项 sql dao实现类
 * </pre>
 */
@Repository
public class AppFunctionSqlDao implements IAppFunctionSqlDao {

	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * 功能描述：查询角色权限
	 *
	 * @param userId
	 * @return
	 */
	@Override
	public List<String> getAllFunctions(String userId) {
		// The LEFT JOINs behave as inner joins here, because the WHERE clause tests urrf and uaf
		// columns, which are null for unmatched rows. DISTINCT collapses a code reached through
		// several roles.
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT DISTINCT uaf.code ");
		sql.append(" FROM  ums_relation_role_user  urru ");
		sql.append(" LEFT JOIN  ums_relation_role_function urrf ON urru.role_id = urrf.role_id ");
		sql.append(" LEFT JOIN  ums_app_function uaf ON urrf.function_id = uaf.id ");
		sql.append(" WHERE urru.user_id = ? ");
		sql.append(" AND urru.is_deleted = ? and urrf.is_deleted = ? AND uaf.is_deleted = ? ");

		// Argument order must match the ? order: the user id first, then one false for each of the
		// three is_deleted checks.
		List<Object> args = Lists.newArrayList();
		args.add(userId);
		args.add(false);
		args.add(false);
		args.add(false);

		return jdbcTemplate.queryForList(sql.toString(), args.toArray(), String.class);
	}

	/**
	 * 功能描述：查询角色权限
	 *
	 * @param userId
	 * @return
	 */
	@Override
	public List<String> getFunctionByCode(String userId,String functionCode) {
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT DISTINCT uaf.code ");
		sql.append(" FROM  ums_relation_role_user urru ");
		sql.append(" LEFT JOIN ums_relation_role_function urrf ON urru.role_id = urrf.role_id ");
		sql.append(" LEFT JOIN ums_app_function uaf ON urrf.function_id = uaf.id ");
		sql.append(" WHERE urru.user_id = ? ");
		// Narrows the same join to one code, so the result is either empty or holds that code
		// once; a non-empty result means the user holds that function through some undeleted role.
		sql.append(" AND uaf.code = ? ");
		sql.append(" AND urru.is_deleted = ? and urrf.is_deleted = ? AND uaf.is_deleted = ? ");

		List<Object> args = Lists.newArrayList();
		args.add(userId);
		args.add(functionCode);
		args.add(false);
		args.add(false);
		args.add(false);

		return jdbcTemplate.queryForList(sql.toString(), args.toArray(), String.class);
	}

	@Override
	public List<AppFunctionDto> listFunctionByUserIdAndSystem(String systemCode, String userId) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = Lists.newArrayList();
		sql.append(" SELECT DISTINCT uaf.id, uaf.code, uaf.create_time, uaf.delete_time, uaf.description, uaf.is_deleted,  " );
		sql.append(" uaf.is_valid, uaf.name, uaf.order_index, uaf.properties_json, uaf.update_time, uaf.app_id, uaf.function_group_id, uaf.function_type, uaf.main_function_id, uaf.url");
		sql.append(" FROM  ums_relation_role_user urru ");
		sql.append(" LEFT JOIN ums_relation_role_function urrf ON urru.role_id = urrf.role_id ");
		sql.append(" LEFT JOIN  ums_app_function uaf ON urrf.function_id = uaf.id ");
		sql.append(" LEFT JOIN  ums_tenant_app uta ON uaf.app_id = uta.id ");
		sql.append(" WHERE urru.user_id = ?  ");
		// The code filter and its argument are added under the same isNotBlank test, which keeps
		// placeholders and arguments aligned; with a blank code, functions of every app reachable
		// through the user's roles are returned.
		if (StringUtils.isNotBlank(systemCode)) {
			sql.append(" AND uta.code = ? ");
		}
		// The uta.is_deleted check also drops functions whose app row is missing, since the null
		// value fails the comparison.
		sql.append("  AND urru.is_deleted = ? AND urrf.is_deleted = ? AND uaf.is_deleted = ?  AND uta.is_deleted = ? " );
		args.add(userId);
		if (StringUtils.isNotBlank(systemCode)) {
			args.add(systemCode);
		}
		args.add(false);
		args.add(false);
		args.add(false);
		args.add(false);
		return jdbcTemplate.query(sql.toString(),args.toArray(),BeanPropertyRowMapper.newInstance(AppFunctionDto.class));
	}

	/**
	 * 功能描述：根据id列表查询功能项
	 *
	 * @param ids
	 * @param codes
	 * @return
	 */
	@Override
	public List<AppFunctionDto> getFunctions(List<String> ids,List<String> codes) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = Lists.newArrayList();

		// WHERE 1=1 lets each optional filter begin with AND; with both lists empty, the query
		// returns every undeleted function.
		sql.append(" SELECT * FROM  ums_app_function  WHERE 1=1 ");
		if (CollectionUtils.isNotEmpty(ids)) {
			// Builds one ? per id, so three ids give IN (?,?,?); the ids are then bound in list
			// order, before any codes.
			String[] fillArray = new String[ids.size()];
			Arrays.fill(fillArray, "?");
			String fillStr = String.join(",", fillArray);
			sql.append("        AND id IN (" + fillStr + ")                 ");

			args.addAll(ids);
		}
		if (CollectionUtils.isNotEmpty(codes)) {
			String[] fillArray = new String[codes.size()];
			Arrays.fill(fillArray, "?");
			String fillStr = String.join(",", fillArray);
			sql.append("        AND code IN (" + fillStr + ")                 ");

			args.addAll(codes);
		}
		sql.append(" AND is_deleted = ? ");
		args.add(false);
		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(AppFunctionDto.class));
	}

	/**
	 * 功能描述：根据角色id查询功能
	 *
	 * @param roleId
	 * @return
	 */
	@Override
	public List<AppFunctionDto> getFunctionsByRoleId(String roleId) {
		StringBuffer sql = new StringBuffer();
		// The comma join with the id equality in WHERE acts as an inner join, so only functions
		// linked to the role appear; DISTINCT removes duplicates from repeated link rows.
		sql.append(" SELECT DISTINCT uaf.* FROM  ums_relation_role_function  urrf , ums_app_function  uaf  ");
		sql.append(" WHERE urrf.function_id = uaf.id  ");
		sql.append(" AND urrf.role_id = ? ");
		sql.append(" AND urrf.is_deleted = ? AND uaf.is_deleted = ? ");

		List<Object> args = Lists.newArrayList();
		args.add(roleId);
		args.add(false);
		args.add(false);

		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(AppFunctionDto.class));
	}
}
