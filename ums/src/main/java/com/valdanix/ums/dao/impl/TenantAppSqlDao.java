/*
 * Queries tenant applications with plain SQL through a JdbcTemplate, returning app rows or short
 * app info rows mapped by column name. Optional filters are added to the SQL only when present,
 * with the matching values added to the arguments in the same order. getWebFrontAppList combines
 * getCloudAppList and getTenantAppList, so its result depends on both of their filters.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.dao.ITenantAppSqlDao;
import com.valdanix.ums.dto.AppInfoDto;
import com.valdanix.ums.dto.TenantAppDto;
import com.valdanix.ums.model.TenantApp;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TenantAppSqlDao implements ITenantAppSqlDao {

	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * SQL text is built in one pass and arguments in a second pass; both passes must test the same
	 * conditions in the same order, or values bind to the wrong markers. An empty id or code list
	 * passes the null check below but adds no values, matching its missing IN clause.
	 */
	@Override
	public List<TenantAppDto> listApp(String tenantId, String tenantCode, List<String> appIds, List<String> appCodes) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = Lists.newArrayList();
		sql.append(" SELECT uta.id, uta.code, uta.order_index, uta.name, uta.description, uta.create_time, uta.update_time, ");
		sql.append(" uta.delete_time, uta.properties_json, uta.is_deleted, uta.is_valid, uta.tenant_id, uta.app_ver, uta.app_key, uta.app_secret,");
		sql.append(" uta.app_ip, uta.app_auth_service_url ");
		sql.append(" FROM  ums_tenant_app uta, ums_tenant ut ");
		sql.append(" WHERE uta.tenant_id = ut.id ");
		if (StringUtils.isNotBlank(tenantId)) {
			sql.append(" AND uta.tenant_id = ? ");
		}

		if (StringUtils.isNotBlank(tenantCode)) {
			sql.append(" AND ut.CODE =  ? ");
		}
		sql.append(" AND uta.is_deleted = ? ");
		sql.append(" AND ut.is_deleted = ? ");

		if (!CollectionUtils.isEmpty(appIds)) {
			sql.append(" AND uta.id  in( ");
			// Writes one marker per element separated by commas, e.g. two ids give " ? , ? ".
			for (int i = 0; i < appIds.size(); i++) {
				if (i != 0) {
					sql.append(",");
				}
				sql.append(" ? ");
			}
			sql.append(")");
		}

		if (!CollectionUtils.isEmpty(appCodes)) {
			sql.append(" AND uta.code in( ");
			for (int j = 0; j < appCodes.size(); j++) {
				if (j != 0) {
					sql.append(",");
				}
				sql.append(" ? ");
			}
			sql.append(")");
		}

		if (StringUtils.isNotBlank(tenantId)) {
			args.add(tenantId);
		}
		if (StringUtils.isNotBlank(tenantCode)) {
			args.add(tenantCode);
		}
		args.add(false);
		args.add(false);
		if (appIds != null) {
			args.addAll(appIds);
		}

		if (appCodes != null) {
			args.addAll(appCodes);
		}

		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(TenantAppDto.class));
	}

	@Override
	public List<AppInfoDto> getAppList(String userId) {
		// A null or empty userId returns null, not an empty list. DISTINCT is needed because a
		// user holding several roles in one app yields one joined row per role.
		if(StringUtils.isNullOrEmpty(userId)){
			return null;
		}
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT DISTINCT c.app_key appKey,c.`name` appName,c.id appId,c.app_type appType ");
		sql.append(" from ums_relation_role_user a,ums_app_role b,ums_tenant_app c ");
		sql.append(" where a.user_id=? ");
		sql.append("   and a.role_id=b.id ");
		sql.append("   and b.app_id=c.id ");
		sql.append("   and a.is_deleted=? ");
		sql.append("   and b.is_deleted=? ");
		sql.append("   and c.is_deleted=? ");
		sql.append("   AND c.console = ?  ");
		sql.append(" ORDER BY c.order_index ");
		
		List<Object> args = Lists.newArrayList();
		args.add(userId);
		args.add(false);
		args.add(false);
		args.add(false);
		// Restricts the result to console apps.
		args.add(TenantApp.IS_CONSOLE_YES);

		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(AppInfoDto.class));
	}

	/**
	 * 获取租户下专属应用
	 * 
	 * @param tenantId
	 *            租户ID
	 * @param console
	 *            是否为控制台应用
	 * @param appType
	 *            应用类型
	 * @param inside
	 *            否为内嵌应该，若inside为空，则不限制
	 */
	@Override
	public List<AppInfoDto> getTenantAppList(String tenantId, Integer console, String appType,Integer inside) {
		if(StringUtils.isNullOrEmpty(tenantId)){
			return null;
		}
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT b.id appId, b.app_key appKey, b.`name` appName, b.app_type appType ");
		sql.append(" FROM ums_tenant_app b ");
		sql.append(" WHERE b.tenant_id = ? ");
		if(console != null){
			sql.append("   AND b.console = ? ");
		}
		if(inside != null){
			sql.append("   AND b.inside = ? ");
		}
		if(org.apache.commons.lang3.StringUtils.isNotBlank(appType)){
			sql.append("   AND b.app_type = ? ");
		}
		sql.append("   AND b.is_deleted = ? ");
		sql.append(" ORDER BY b.order_index ");
		
		List<Object> args = Lists.newArrayList();
		args.add(tenantId);
		if(console != null){
			args.add(console);
		}
		if(inside != null){
			args.add(inside);
		}
		if(org.apache.commons.lang3.StringUtils.isNotBlank(appType)){
			args.add(appType);
		}
		args.add(false);
		
		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(AppInfoDto.class));
	}

	/**
	 * 获取云应用列表
	 * 
	 * @param console
	 *            是否为控制台应用，为空则不限制
	 */
	@Override
	public List<AppInfoDto> getCloudAppList(Integer console) {
		StringBuffer sql = new StringBuffer();
		sql.append(" select t.id appId, t.app_key appKey, t.`name` appName, t.app_type appType ");
		sql.append(" from ums_tenant_app t ");
		sql.append(" where t.app_type=? ");
		if (console != null) {
			sql.append(" AND t.console = ? ");
		}
		sql.append("   AND t.is_deleted = ? ");
		sql.append(" ORDER BY t.order_index ");

		List<Object> args = Lists.newArrayList();
		args.add(TenantApp.APP_TYPE_CLOUD);
		if (console != null) {
			args.add(console);
		}
		args.add(false);

		return jdbcTemplate.query(sql.toString(), args.toArray(),
				BeanPropertyRowMapper.newInstance(AppInfoDto.class));
	}

	@Override
	public TenantAppDto findOne(String id) {
		StringBuffer sql = new StringBuffer();
		List<Object> args = Lists.newArrayList();
		sql.append(" SELECT t.*, ut.name as  tenantName  ");
		sql.append(" FROM ums_tenant_app t LEFT JOIN ums_tenant ut ON t.tenant_id = ut.id ");
		sql.append(" WHERE t.is_deleted = ? AND ut.is_deleted = ? AND t.id = ? ");

		args.add(false);
		args.add(false);
		args.add(id);
		List<TenantAppDto> tenantAppDtos = jdbcTemplate.query(sql.toString(), args.toArray(),
			BeanPropertyRowMapper.newInstance(TenantAppDto.class));
		if (CollectionUtils.isNotEmpty(tenantAppDtos)) {
			return tenantAppDtos.get(0);
		}
		return null;
	}

	/***
	 * 获取web民用首码应用列表
	 * @param tenantId 租户ID
	 */
	@Override
	public List<AppInfoDto> getWebFrontAppList(String tenantId) {
		// Puts the cloud non-console apps first, then the tenant's non-console apps of any type,
		// so a cloud app owned by this tenant appears in both. Returns null when both lists are
		// empty or null, which includes a null tenantId.
		List<AppInfoDto> cloudWfList = getCloudAppList(TenantApp.IS_CONSOLE_NO);
		List<AppInfoDto> tenantWfList = getTenantAppList(tenantId, TenantApp.IS_CONSOLE_NO, null,null);
		if(CollectionUtils.isEmpty(cloudWfList) && CollectionUtils.isEmpty(tenantWfList)){
			return null;
		}
		List<AppInfoDto> rst = Lists.newArrayList();
		if(CollectionUtils.isNotEmpty(cloudWfList)){
			rst.addAll(cloudWfList);
		}
		if(CollectionUtils.isNotEmpty(tenantWfList)){
			rst.addAll(tenantWfList);
		}
		return rst;
	}

}
