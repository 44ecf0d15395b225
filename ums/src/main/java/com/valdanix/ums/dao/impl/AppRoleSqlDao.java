/*
 * Reads app roles through a JdbcTemplate and maps each row onto AppRoleDto by matching column
 * names or aliases to properties. Every method builds SQL with positional placeholders, appends an
 * optional condition only when its input is present, and adds that argument under the same test
 * and in the same order, so placeholders and arguments stay aligned. Deleted rows of every joined
 * table are excluded, by a literal 0 in findOne and by binding false elsewhere.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.dao.IAppRoleSqlDao;
import com.valdanix.ums.dto.AppRoleDto;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class AppRoleSqlDao implements IAppRoleSqlDao {

    /**
     * The only field; the three methods share it and keep no other state between calls.
     */
    @Resource
    private JdbcTemplate jdbcTemplate;

    @Override
    public AppRoleDto findOne(String id) {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT uar.id, uar.name, uar.code, uar.order_index, uar.description, uar.create_time, uar.delete_time, ");
        sql.append("  uar.is_deleted, uar.is_valid, uar.properties_json, uar.app_id, uar.group_id, arg.name as groupName ");
        // LEFT JOIN with the group's deletion check inside ON, so a role without a live group
        // still returns, just with groupName left null.
        sql.append(" FROM  ums_app_role uar LEFT JOIN  ums_app_role_group arg ON uar.group_id = arg.id AND arg.is_deleted = 0 ");
        sql.append(" WHERE uar.is_deleted = 0 ");
        sql.append(" AND uar.id = ?");

        List<Object> args = Lists.newArrayList();
        args.add(id);

        // The alias groupName in the select list is what lets BeanPropertyRowMapper fill that DTO
        // property.
        List<AppRoleDto> appRoleDtos = jdbcTemplate.query(sql.toString(), args.toArray(),BeanPropertyRowMapper.newInstance(AppRoleDto.class));

        // An empty DTO, not null, is returned when nothing matches.
        AppRoleDto appRoleDto = new AppRoleDto();
        // Only the first row is used if several match.
        if (appRoleDtos != null && !CollectionUtils.isEmpty(appRoleDtos)) {
            appRoleDto = appRoleDtos.get(0);
        }
        return appRoleDto;
    }

    @Override
    public List<AppRoleDto> listRole(String appId, String appCode, List<String> ids, List<String> codes) {
        StringBuffer sql = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        sql.append(" SELECT uar.id, uar.code, uar.order_index, uar.name, uar.description,uar.create_time, ");
        sql.append("  uar.update_time,uar.delete_time, uar.properties_json, uar.app_id, uar.group_id ");
        sql.append("  FROM  ums_app_role uar , ums_tenant_app  uta ");
        // Inner join on the app, so a role whose app row is missing or deleted is dropped from the
        // result.
        sql.append("  WHERE uar.app_id = uta.id ");
        // appId and appCode are optional; a blank value skips its condition.
        if (StringUtils.isNotBlank(appId)) {
            sql.append(" AND uar.app_id = ? ");
        }

        if (StringUtils.isNotBlank(appCode)) {
            sql.append(" AND uta.code = ? ");
        }
        // The flags sit after the app filters and before the IN lists because the arguments below
        // are added in that same order.
        sql.append(" AND uar.is_deleted = ?  AND uta.is_deleted = ? ");
        // When both ids and codes are given, a role must match one id and one code, since the two
        // IN clauses are joined with AND.
        if (!CollectionUtils.isEmpty(ids)) {
            sql.append(" AND uar.id  in( ");
            // Emits one placeholder per id separated by commas, e.g. three ids give " ? , ? , ? ".
            for (int i = 0; i < ids.size(); i++) {
                if (i != 0) {
                    sql.append(",");
                }
                sql.append(" ? ");
            }
            sql.append(")");
        }

        if (!CollectionUtils.isEmpty(codes)) {
            sql.append("  AND uar.code in( ");
            for(int j = 0; j < codes.size(); j++){
                if (j != 0) {
                    sql.append(",");
                }
                sql.append(" ? ");
            }
            sql.append(")");
        }

        // Arguments follow the SQL order: appId, appCode, two is_deleted flags, ids, codes.
        if (StringUtils.isNotBlank(appId)) {
            args.add(appId);
        }

        if (StringUtils.isNotBlank(appCode)) {
            args.add(appCode);
        }

        args.add(false);
        args.add(false);
        // An empty list adds no arguments, matching the skipped IN clause.
        if(ids != null) {
            args.addAll(ids);
        }
        if(codes != null){
            args.addAll(codes);
        }

        return jdbcTemplate.query(sql.toString(), args.toArray(), BeanPropertyRowMapper.newInstance(AppRoleDto.class));
    }

    @Override
    public List<AppRoleDto> listRoleByUserId(String userId, String appId) {
        StringBuffer sql = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        // DISTINCT because the user-role relation can hold the same role more than once.
        sql.append(" SELECT DISTINCT  uar.id, uar. CODE, uar.order_index, uar. NAME, uar.description, uar.create_time, uar.update_time, ");
        sql.append(" uar.delete_time, uar.properties_json, uar.app_id, uar.group_id ");
        // The user table is joined so roles of a deleted user are not returned, even if the
        // relation rows are still live.
        sql.append(" FROM  ums_app_role uar, ums_relation_role_user  urru , ums_user uu ");
        sql.append(" WHERE urru.role_id = uar.id AND urru.user_id = uu.id ");
        sql.append(" AND uu.id = ? ");
        // A blank appId returns the user's roles across all apps.
        if (StringUtils.isNotBlank(appId)) {
            sql.append(" AND uar.app_id = ? ");
        }
        sql.append(" AND uar.is_deleted = ? AND urru.is_deleted = ? AND uu.is_deleted = ? ");

        // Order: user id, optional app id, then the three flags for role, relation and user.
        args.add(userId);
        if (StringUtils.isNotBlank(appId)) {
            args.add(appId);
        }
        args.add(false);
        args.add(false);
        args.add(false);

        return jdbcTemplate.query(sql.toString(), args.toArray(), BeanPropertyRowMapper.newInstance(AppRoleDto.class));
    }
}
