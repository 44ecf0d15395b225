/*
 * Lists staff records with plain SQL through a JdbcTemplate, each method adding optional filters
 * to a base query and mapping rows to StaffDto by column name. Every filter appends its SQL text
 * and then its bound values in the same order, so markers and values stay aligned. List filters
 * use one shared helper to build IN placeholder lists, and every query sorts by order_index.
 */
package com.valdanix.ums.dao.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.google.common.collect.Lists;
import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.dao.IStaffSqlDao;
import com.valdanix.ums.dto.StaffDto;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class StaffSqlDao implements IStaffSqlDao {

    /**
     * Only this exact value of hasUser turns on the user-exists filter; any other value adds
     * nothing.
     */
    private static final String HAS_USER_YES = "1";
    private static final String CONTAINS_MANAGER_YES = "1";
    /**
     * Only this value of containsManager adds the org_id filter; any other value leaves it off.
     */
    private static final String CONTAINS_MANAGER_NO = "0";
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Null, blank or empty filters are skipped, so with none given it returns every undeleted
     * staff of undeleted tenants. A staff linked to several undeleted users comes back once per
     * user, since the left join repeats the row.
     */
    @Override
    public List<StaffDto> listStaff(String tenantId, String tenantCode, List<String> staffIds,List<String> staffCodes,List<String> staffNames,String containsManager,String hasUser) {
        List<Object> args = Lists.newArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("                    SELECT                                                           ");
        sql.append("                    	us.*                                                         ");
        sql.append("                    FROM                                                             ");
        sql.append("                    	ums_staff us                                                 ");
        sql.append("                    	JOIN  ums_tenant ut ON us.tenant_id = ut.id                       ");
        sql.append("                    	AND ut.is_deleted = ?                                       ");
        sql.append("                    LEFT JOIN ums_user uu ON    uu.is_deleted =?                   ");
        sql.append("                    AND uu.staff_id = us.id                                          ");
        // 虚构条件
        sql.append("                    WHERE                                                            ");
        sql.append("                    	1 = 1    AND  us.is_deleted = ?                                                      ");
        // These three false values bind, in order, to ut.is_deleted, uu.is_deleted in the join and
        // us.is_deleted.
        args.add(false);
        args.add(false);
        args.add(false);
        if (StringUtils.isNotBlank(tenantId)) {
            sql.append("  AND us.tenant_id = ?                                                           ");
            args.add(tenantId);
        }

        if (StringUtils.isNotBlank(tenantCode)) {
            sql.append("  AND ut.`code` = ?                                                               ");
            args.add(tenantCode);
        }

        // 存在用户
        if (StringUtils.isNotBlank(hasUser)&& HAS_USER_YES.equals(hasUser)) {
            // The subquery matches a.id against the left-joined uu.id, so it holds only when the
            // join found an undeleted user; staff without one are dropped.
            sql.append("                    AND EXISTS (                                                     ");
            sql.append("                    	SELECT                                                       ");
            sql.append("                    		*                                                        ");
            sql.append("                    	FROM                                                         ");
            sql.append("                    		ums_user a                                               ");
            sql.append("                    	WHERE                                                        ");
            sql.append("                    		a.id = uu.id                                             ");
            sql.append("                    	AND a.is_deleted = ?                                         ");
            sql.append("                    )                                                                ");
            args.add(false);
        }
        // 是否含有主管 1 含有； 0 没有
        if (StringUtils.isNotBlank(containsManager) && CONTAINS_MANAGER_NO.equals(containsManager)) {
            // Staff with no org_id are removed when containsManager equals the "0" value.
            sql.append("                    AND us.org_id IS NOT NULL                                        ");
        }

        // staffIds
        if (CollectionUtils.isNotEmpty(staffIds)) {
            // One marker per element, e.g. three ids give "?,?,?", and all ids are then bound in
            // list order.
            String fillStr = generateInParam(staffIds);
            sql.append("                    AND us.id IN (" + fillStr + " )                                                ");
            args.addAll(staffIds);
        }

        // staffcodes
        if (CollectionUtils.isNotEmpty(staffCodes)) {
            String fillStr = generateInParam(staffCodes);
            sql.append("                    AND us.`code` IN (" + fillStr + " )                                                ");
            args.addAll(staffCodes);
        }

        // staffnames
        if (CollectionUtils.isNotEmpty(staffNames)) {
            String fillStr = generateInParam(staffNames);
            sql.append("                    AND us.`name`  IN (" + fillStr + " )                                                ");
            args.addAll(staffNames);
        }

        sql.append("         ORDER BY us.order_index ASC                       ");


        return jdbcTemplate.query(sql.toString(), args.toArray(),
                BeanPropertyRowMapper.newInstance(StaffDto.class));
    }

    /**
     * A null or empty userIds list adds no IN clause, so the result is every undeleted staff with
     * an undeleted user rather than an empty list.
     */
    @Override
    public List<StaffDto> listStaffByUserId(List<String> userIds) {
        List<Object> args = Lists.newArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("     SELECT                                                 ");
        sql.append("     	us.*                                                ");
        sql.append("     FROM                                                   ");
        sql.append("     	ums_staff us,                                       ");
        sql.append("     	ums_user uu                                         ");
        sql.append("     WHERE                                                  ");
        sql.append("     	us.id = uu.staff_id                                 ");
        sql.append("     AND us.is_deleted = ?                                  ");
        sql.append("     AND uu.is_deleted = ?                                  ");
        args.add(false);
        args.add(false);
        if (CollectionUtils.isNotEmpty(userIds)) {
            String fillStr = generateInParam(userIds);
            sql.append("     AND uu.id IN ("+fillStr+")                                       ");
            args.addAll(userIds);
        }
        sql.append("     ORDER BY                                               ");
        sql.append("     	us.order_index ASC;                                 ");
        return jdbcTemplate.query(sql.toString(), args.toArray(),
                BeanPropertyRowMapper.newInstance(StaffDto.class));
    }

    /**
     * As with user ids, a null or empty orgIds list returns all undeleted staff instead of none.
     */
    @Override
    public List<StaffDto> listStaffByOrgId(List<String> orgIds) {
        List<Object> args = Lists.newArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("     SELECT                                                 ");
        sql.append("     	us.*                                                ");
        sql.append("     FROM                                                   ");
        sql.append("     	ums_staff  us                                        ");
        sql.append("     WHERE                                                  ");
        sql.append("      us.is_deleted = ?                                  ");
        args.add(false);
        if (CollectionUtils.isNotEmpty(orgIds)) {
            String fillStr = generateInParam(orgIds);
            sql.append("     AND us.org_id IN ("+fillStr+")                   ");
            args.addAll(orgIds);
        }
        sql.append("     ORDER BY                                               ");
        sql.append("     	us.order_index ASC;                                 ");
        return jdbcTemplate.query(sql.toString(), args.toArray(),
                BeanPropertyRowMapper.newInstance(StaffDto.class));
    }

    /**
     * Returns as many comma-joined ? markers as the list has elements, e.g. size 2 gives "?,?"; an
     * empty list would give an empty string and an empty IN list, which callers avoid by checking
     * isNotEmpty first.
     */
    private String generateInParam(List<String> list){
        String[] fillArray = new String[list.size()];
        Arrays.fill(fillArray, "?");
        return String.join(",", fillArray);
    }
}
