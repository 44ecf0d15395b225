/*
 * Queries work elements joined with their tenant and work element type, keeping only rows where
 * none of the three is soft-deleted, and orders them by the element's order_index. Both methods
 * append optional filters and their values in matching order, then add the three is_deleted
 * placeholders and their false values last, because those conditions come last in the SQL.
 * Comma-separated string arguments are split into one placeholder per item. Rows are mapped by
 * column name onto WorkElementDto.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.ums.dao.IWorkElementSqlDao;
import com.valdanix.ums.dto.WorkElementDto;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class WorkElementSqlDao implements IWorkElementSqlDao {

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Override
    public List<WorkElementDto> listWorkElement(String tenantId, String tenantCode, String workElementIds) {
        StringBuffer sql = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        sql.append(" SELECT uwe.id,uwe.radius,uwe.name, uwe.code, uwe.is_deleted,uwe.bd_coor, uwe.gcj_coor, " +
                "uwe.wgs_coor, uwe.org_id, uwe.tenant_id," +
                "uwe.user_id, uwe.division_id , uwe.work_element_type_id, uwet.shape as shape  FROM  ums_work_element uwe, ums_tenant ut , " +
                "ums_work_element_type uwet");
        sql.append(" WHERE  uwe.tenant_id = ut.id AND uwe.work_element_type_id = uwet.id ");

        if (StringUtils.isNotBlank(tenantId)) {
            sql.append(" AND uwe.tenant_id = ? ");
            args.add(tenantId);
        }
        if (StringUtils.isNotBlank(tenantCode)) {
            sql.append(" AND ut.code =  ? ");
            args.add(tenantCode);
        }
        // The id string is split on commas with one placeholder per piece. For example, "7,9"
        // yields IN ( ? , ? ) with the values 7 and 9.
        if (StringUtils.isNotBlank(workElementIds)) {
            sql.append(" AND uwe.id in ( ");
            String[] str = workElementIds.split(",");
            List<String> arrList = Arrays.asList(str);
            for (int j = 0; j < arrList.size(); j++) {
                if (j != 0) {
                    sql.append(",");
                }
                sql.append(" ? ");
            }
            sql.append(")");
            args.addAll(arrList);
        }
        // These placeholders follow every optional filter in the SQL text, so their false values
        // must be added after all the filter values.
        sql.append(" AND uwe.is_deleted = ?  AND ut.is_deleted = ? AND uwet.is_deleted = ? ");
        sql.append(" ORDER BY uwe.order_index asc ");
        args.add(false);
        args.add(false);
        args.add(false);

        return jdbcTemplate.query(sql.toString(), args.toArray(), BeanPropertyRowMapper.newInstance(WorkElementDto.class));
    }

    /**
     * Returns whole element rows. Shape, type code, user id, the type code list and the type id
     * list each narrow the result only when non-blank, and weIds only when non-empty.
     */
    @Override
    public List<WorkElementDto> query(String tenantId, String tenantCode, List<String> weIds, String shape,
                                      String typeCode, String typeCodes, String typeIds, String userId) {
        StringBuffer sql = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        sql.append(" SELECT uwe.*  FROM  ums_work_element uwe, ums_tenant ut , ums_work_element_type uwet");
        sql.append(" WHERE  uwe.tenant_id = ut.id AND uwe.work_element_type_id = uwet.id ");

        if (StringUtils.isNotBlank(tenantId)) {
            sql.append(" AND uwe.tenant_id = ? ");
            args.add(tenantId);
        }
        if (StringUtils.isNotBlank(tenantCode)) {
            sql.append(" AND ut.code =  ? ");
            args.add(tenantCode);
        }

        if (!CollectionUtils.isEmpty(weIds)) {
            sql.append(" AND uwe.id  in( ");
            for (int i = 0; i < weIds.size(); i++) {
                if (i != 0) {
                    sql.append(",");
                }
                sql.append(" ? ");
            }
            sql.append(")");
            args.addAll(weIds);
        }
        if (StringUtils.isNotBlank(shape)) {
            sql.append(" AND uwet.shape = ? ");
            args.add(shape);
        }
        // typeCode and typeCodes both filter on uwet.code. When both are given, a row must satisfy
        // the equality and the IN list.
        if (StringUtils.isNotBlank(typeCode)) {
            sql.append(" AND uwet.code = ? ");
            args.add(typeCode);

        }
        if (StringUtils.isNotBlank(userId)) {
            sql.append(" AND uwe.user_id = ? ");
            args.add(userId);
        }
        // typeCodes and typeIds are comma-separated strings turned into IN lists the same way as
        // the ids in listWorkElement. For example, "A,B" gives IN ( ? , ? ).
        if (StringUtils.isNotBlank(typeCodes)) {
            sql.append(" AND uwet.code in ( ");
            String[] str = typeCodes.split(",");
            List<String> arrList = Arrays.asList(str);
            for (int j = 0; j < arrList.size(); j++) {
                if (j != 0) {
                    sql.append(",");
                }
                sql.append(" ? ");
            }
            sql.append(")");
            args.addAll(arrList);
        }

        if (StringUtils.isNotBlank(typeIds)) {
            sql.append(" AND uwet.id in ( ");
            String[] str = typeIds.split(",");
            List<String> arrList = Arrays.asList(str);
            for (int j = 0; j < arrList.size(); j++) {
                if (j != 0) {
                    sql.append(",");
                }
                sql.append(" ? ");
            }
            sql.append(")");
            args.addAll(arrList);
        }

        // As in listWorkElement, the three false flags come last so that they line up with these
        // trailing placeholders.
        sql.append(" AND uwe.is_deleted = ?  AND ut.is_deleted = ? AND uwet.is_deleted = ? ");
        sql.append(" ORDER BY uwe.order_index ASC ");
        args.add(false);
        args.add(false);
        args.add(false);

        return jdbcTemplate.query(sql.toString(), args.toArray(), BeanPropertyRowMapper.newInstance(WorkElementDto.class));
    }
}
