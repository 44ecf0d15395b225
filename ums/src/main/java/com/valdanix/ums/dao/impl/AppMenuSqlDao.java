/*
 * Reads menu entries into AppMenuDto through JdbcTemplate, using BeanPropertyRowMapper so that
 * column names and aliases such as parentName, level and uri fill the matching DTO properties.
 * findOne and getAppMenuDtoById each load a single menu. getUserMenuList assembles the menus a
 * user can see in one app from two unioned branches. In every method, arguments are collected in a
 * list in exactly the order the ? placeholders appear.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.ums.dao.IAppMenuSqlDao;
import com.valdanix.ums.dto.AppMenuDto;
import com.valdanix.ums.model.AppMenu;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AppMenuSqlDao implements IAppMenuSqlDao {

    @Resource
    private JdbcTemplate jdbcTemplate;


    @Override
    public AppMenuDto findOne(String id) {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT c.id, c.code, c.order_index, c.name, c.description, c.create_time, c.update_time, ");
        sql.append(" c.delete_time, c.is_deleted, c.is_valid, c.properties_json, c.parent_id, c.node_code, ");
        sql.append(" c.app_id, c.photo_ids, c.function_id, c.is_welcome_menu, c.is_hidden, c.is_controlled, p.name as parentName, uaf.name AS functionName ");
        // Parent and function rows are joined only when undeleted, so a missing or deleted parent
        // leaves parentName null rather than dropping the menu.
        sql.append(" FROM ums_app_menu  c LEFT JOIN ums_app_menu  p ON c.parent_id = p.id AND p.is_deleted = 0 LEFT JOIN ums_app_function uaf ON c.function_id = uaf.id AND uaf.is_deleted = 0 " );
        sql.append(" WHERE c.is_deleted = 0 AND c.id = ? ");

        List<Object> args = Lists.newArrayList();
        args.add(id);

        List<AppMenuDto> appMenuDtos = jdbcTemplate.query(sql.toString(), args.toArray(),
                BeanPropertyRowMapper.newInstance(AppMenuDto.class));

        // Returns an empty AppMenuDto instead of null when no undeleted menu has the id.
        AppMenuDto appMenuDto = new AppMenuDto();
        if (appMenuDtos != null && CollectionUtils.isNotEmpty(appMenuDtos)) {
            appMenuDto = appMenuDtos.get(0);
        }
        return appMenuDto;
    }

    @Override
    public AppMenuDto getAppMenuDtoById(String id) {
        StringBuffer sql = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        // level is half the node_code length, so a six-character node_code gives level 3; uri is
        // fixed to an empty string and is_leaf to 0 for this lookup.
        sql.append(" select a.name,a.description,a.id,a.code,a.parent_id,a.photo_ids,'' uri,0 is_leaf,LENGTH(a.node_code)/2 level,a.is_welcome_menu,a.order_index  ");
        sql.append(" FROM ums_app_menu a WHERE a.id = ? and a.is_deleted = ? ");
        args.add(id);
        args.add(false);
        List<AppMenuDto> list = jdbcTemplate.query(sql.toString(), args.toArray(),
                BeanPropertyRowMapper.newInstance(AppMenuDto.class));
        // Unlike findOne, this takes the first row directly, so an unknown or deleted id makes
        // list.get(0) throw IndexOutOfBoundsException.
        return list.get(0);
    }

    @Override
    public List<AppMenuDto> getUserMenuList(String appKey,String userId) {
        StringBuffer sql  = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        // The outer DISTINCT merges a menu reached through several roles, or through both
        // branches, into one row, because UNION ALL itself keeps duplicates.
        sql.append(" SELECT distinct code,name,description,id,parent_id,photo_ids,uri,is_leaf,level,order_index,is_welcome_menu ");
        sql.append(" FROM ( ");
        // First branch: controlled, visible menus the user reaches through undeleted roles of the
        // app with this appKey; uri is prefixed with the app_ip of the menu's front-end app f.
        sql.append(" SELECT e. NAME, e.description, e.id, e. CODE, e.parent_id, e.photo_ids, 1 is_leaf, LENGTH(e.node_code) / 2 LEVEL, ");
        sql.append(" e.order_index, e.is_welcome_menu, CONCAT(f.app_ip, '/', e.uri) uri ");
        sql.append(" FROM ums_tenant_app a, ums_app_role b, ums_relation_role_user c, ums_relation_role_menu d, ums_app_menu e, ums_tenant_app f ");
        sql.append(" WHERE ");
        sql.append("     a.app_key = ? ");
        sql.append(" AND a.id = b.app_id ");
        sql.append(" AND b.id = c.role_id ");
        sql.append(" AND c.user_id = ? ");
        sql.append(" AND c.role_id = d.role_id ");
        sql.append(" AND d.menu_id=e.id ");
        sql.append(" and e.web_front_app_id=f.id ");
        sql.append(" AND e.is_controlled = ? ");
        sql.append(" AND e.is_hidden = ? ");
        sql.append(" and e.uri is not null ");
        sql.append(" and a.is_deleted = ? ");
        sql.append(" and b.is_deleted = ? ");
        sql.append(" and c.is_deleted = ? ");
        sql.append(" and d.is_deleted = ? ");
        sql.append(" and e.is_deleted = ? ");
        sql.append(" and f.is_deleted = ? ");

        sql.append(" UNION ALL ");

        // Second branch: uncontrolled, visible menus of the same app, shown to any user because
        // there is no role join.
        sql.append(" SELECT a. NAME, a.description, a.id, a. CODE, a.parent_id, a.photo_ids, 1 is_leaf, LENGTH(a.node_code) / 2 LEVEL, ");
        sql.append(" a.order_index, a.is_welcome_menu, CONCAT(c.app_ip, '/', a.uri) uri ");
        sql.append(" FROM ums_app_menu a, ums_tenant_app b, ums_tenant_app c ");
        sql.append(" WHERE ");
        sql.append("     a.app_id = b.id ");
        sql.append(" AND b.app_key = ? ");
        sql.append(" AND a.web_front_app_id = c.id ");
        sql.append(" AND a.is_controlled = ? ");
        sql.append(" AND a.is_hidden = ? ");
        sql.append(" AND a.uri IS NOT NULL ");
        sql.append(" AND a.is_deleted = ? ");
        sql.append(" AND b.is_deleted = ? ");
        sql.append(" AND c.is_deleted = ? ");
        // Sorted by level and then by order_index within a level, so shallower menus come first.
        sql.append(" ) A order by level,order_index ");
                
        // Ten values for the first branch: appKey, userId, the controlled flag, the hidden flag,
        // then six false values for the is_deleted checks on a through f.
        args.add(appKey);
        args.add(userId);
        args.add(AppMenu.CONTROLLED_YES);
        args.add(AppMenu.IS_HIDDEN_NO);
        args.add(false);
        args.add(false);
        args.add(false);
        args.add(false);
        args.add(false);
        args.add(false);
        
        // Five values for the second branch in its own placeholder order: appKey, the
        // not-controlled flag, the hidden flag, and three false values for a, b and c.
        args.add(appKey);
        args.add(AppMenu.CONTROLLED_NOT);
        args.add(AppMenu.IS_HIDDEN_NO);
        args.add(false);
        args.add(false);
        args.add(false);
        return jdbcTemplate.query(sql.toString(),args.toArray(),BeanPropertyRowMapper.newInstance(AppMenuDto.class));
    }
}
