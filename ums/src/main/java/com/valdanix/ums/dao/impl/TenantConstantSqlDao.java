/*
 * Lists tenant constants joined to their tenant through a JdbcTemplate, with optional filters on
 * tenant id, tenant code and a list of constant codes; rows of deleted constants or deleted
 * tenants are excluded.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.dao.ITenantConstantSqlDao;
import com.valdanix.ums.dto.TenantConstantDto;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class TenantConstantSqlDao implements ITenantConstantSqlDao {
    @Resource
    private JdbcTemplate jdbcTemplate;
    /**
     * With no filters it returns every undeleted constant of undeleted tenants; a null or empty
     * codes list adds no IN clause.
     */
    @Override
    public List<TenantConstantDto> listConstant(String tenantId, String tenantCode, List<String> codes) {

        StringBuffer sql = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        sql.append(" SELECT ");
        sql.append("    utc.*  ");
        sql.append(" FROM ");
        sql.append("    ums_tenant_constant utc, ums_tenant ut ");
        sql.append(" WHERE ");
        sql.append("    utc.tenant_id = ut.id ");
        sql.append("    AND utc.is_deleted = ? AND ut.is_deleted = ? ");
        if (StringUtils.isNotBlank(tenantId)) {
            sql.append("    AND utc.tenant_id = ? ");
        }
        if (StringUtils.isNotBlank(tenantCode)) {
            sql.append("    AND ut.code = ? ");
        }
        if (!CollectionUtils.isEmpty(codes)) {
            String[] fillArray = new String[codes.size()];
            Arrays.fill(fillArray, "?");
            String fillStr = String.join(",", fillArray);
            sql.append("        AND utc.code IN ("+fillStr+")                     ");
        }
        
        // Values are added after the SQL text in the same order as the markers: two deleted flags,
        // then tenant id, tenant code and codes, each only when its clause was added.
        args.add(false);
        args.add(false);
        if (StringUtils.isNotBlank(tenantId)) {
            args.add(tenantId);
        }
        if (StringUtils.isNotBlank(tenantCode)) {
            args.add(tenantCode);
        }
        if (!CollectionUtils.isEmpty(codes)) {
            args.addAll(codes);
        }

        return jdbcTemplate.query(sql.toString(), args.toArray(),
                BeanPropertyRowMapper.newInstance(TenantConstantDto.class));
    }
}
