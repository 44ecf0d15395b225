/*
 * Lists a tenant's organisations by building one SQL statement step by step and running it through
 * the injected JdbcTemplate. Each optional filter appends its condition and pushes its values onto
 * args in the same order, so placeholders and values stay aligned. Blank or empty arguments add no
 * condition, so with every argument null the query returns every organisation whose row and tenant
 * are not soft-deleted. Rows are mapped by column name onto TenantOrgDto and come back sorted by
 * order_index.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.ums.dao.ITenantOrgSqlDao;
import com.valdanix.ums.dto.TenantOrgDto;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class TenantOrgSqlDao implements ITenantOrgSqlDao {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public List<TenantOrgDto> listOrg(String tenantId, String tenantCode, List<String> orgIds, List<String> codes,
                                      List<String> names, String nodeCode) {
        List<Object> args = Lists.newArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("        SELECT                                ");
        sql.append("        	tto.*                                 ");
        sql.append("        FROM                                  ");
        sql.append("        	ums_tenant_org tto,               ");
        sql.append("        	ums_tenant ut                     ");
        sql.append("        WHERE                                 ");
        sql.append("        	tto.tenant_id = ut.id             ");
        sql.append("        AND tto.is_deleted = ?                ");
        sql.append("        AND ut.is_deleted=?                   ");

        // The two false values fill the is_deleted placeholders for the org and the tenant, in
        // that order, so soft-deleted rows of either table are left out.
        args.add(false);
        args.add(false);

        // Tenant code and tenant id are independent filters; when both are given, a row must match
        // both.
        if (StringUtils.isNotBlank(tenantCode)) {
            sql.append("        AND ut.`code` = ?                     ");
            args.add(tenantCode);
        }

        if (StringUtils.isNotBlank(tenantId)) {
            sql.append("        AND ut.id = ?                         ");
            args.add(tenantId);
        }
        // Selects the descendants of nodeCode by prefix and excludes the node itself. For example,
        // nodeCode "01" matches "0101" and "010203" but not "01". The pattern argument must be
        // added before the exact value so that each lines up with its placeholder.
        if (StringUtils.isNotBlank(nodeCode)) {
            sql.append("      AND tto.node_code like ?                     ");
            sql.append("      AND tto.node_code != ?                     ");
            args.add(nodeCode + "%");
            args.add(nodeCode);
        }

        // Each IN list gets one placeholder per element from generateInParam, followed by all
        // elements in list order. For example, names [A, B] adds IN (?,?) and then A and B. A null
        // or empty list adds no filter, not an empty IN.
        if (CollectionUtils.isNotEmpty(names)) {
            String fillStr = generateInParam(names);
            sql.append("        AND tto.`name` IN (" + fillStr + ")                 ");
            args.addAll(names);
        }

        if (CollectionUtils.isNotEmpty(orgIds)) {
            String fillStr = generateInParam(orgIds);
            sql.append("        AND tto.id IN (" + fillStr + ")                     ");
            args.addAll(orgIds);
        }

        if (CollectionUtils.isNotEmpty(codes)) {
            String fillStr = generateInParam(codes);
            sql.append("        AND tto.code IN (" + fillStr + ")                     ");
            args.addAll(codes);
        }

        sql.append("         ORDER BY tto.order_index ASC                       ");

        // BeanPropertyRowMapper matches column names to TenantOrgDto properties, so a column such
        // as order_index fills orderIndex.
        return jdbcTemplate.query(sql.toString(), args.toArray(), BeanPropertyRowMapper.newInstance(TenantOrgDto.class));
    }

    /**
     * Returns one question mark per list element joined by commas; a list of three gives "?,?,?".
     * Every caller here checks that the list is non-empty first, so an empty result never reaches
     * the SQL.
     */
    private String generateInParam(List<String> list) {
        String[] fillArray = new String[list.size()];
        Arrays.fill(fillArray, "?");
        return String.join(",", fillArray);
    }

}
