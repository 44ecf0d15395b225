/*
 * Reads users, their staff records and the role-based app data around them with hand-built SQL run
 * through one injected JdbcTemplate. Each method appends SQL text and pushes the matching values
 * onto an args list in placeholder order, using false for the is_deleted flags so soft-deleted
 * rows drop out. Optional filters are added only for non-blank or non-empty arguments. Simple
 * queries map rows by column name, while listUser and listUserByOrgId share UserRowMapper, which
 * relies on the userId, staffName and staff* labels that both of them select.
 */
package com.valdanix.ums.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.ums.dao.IUserSqlDao;
import com.valdanix.ums.dto.StaffDto;
import com.valdanix.ums.dto.UserDto;
import com.valdanix.ums.dto.UserInfoDto;
import com.valdanix.ums.model.TenantApp;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class UserSqlDao implements IUserSqlDao {

    /** Staff columns that ums_user also has, under their own labels for UserRowMapper. */
    private static final String STAFF_COLUMNS = " , us.code staffCode, us.order_index staffOrderIndex, us.description staffDescription,"
            + " us.create_time staffCreateTime, us.update_time staffUpdateTime, us.delete_time staffDeleteTime,"
            + " us.is_deleted staffIsDeleted, us.is_valid staffIsValid, us.properties_json staffPropertiesJson ";

    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * Returns the id of every user whose is_deleted is false, as plain strings.
     */
    @Override
    public List<String> getAllUserIds() {
        String sql = "SELECT uu.id FROM ums_user uu WHERE uu.is_deleted = ? ";
        List<Object> args = Lists.newArrayList();
        args.add(false);
        return jdbcTemplate.queryForList(sql, args.toArray(), String.class);
    }

    @Override
    public List<String> findUserNameByIds(List<String> ids) {
        List<Object> args = Lists.newArrayList();
        StringBuffer sql = new StringBuffer();
        // CONCAT builds a display name of the form name(account) from the staff name and the user
        // account. For example, staff name X with account x1 gives X(x1). The comma join keeps
        // only users that have a matching staff row.
        sql.append(" SELECT CONCAT(us.name, '(', uu.account, ')') as userName FROM ums_user uu, ums_staff us " +
                " WHERE uu.staff_id = us.id AND uu.is_deleted = ? ");
        args.add(false);

        // A null or empty id list adds no IN filter, so names come back for every user that is not
        // deleted. For ids [u1, u2] the filter is IN (?,?), followed by both ids.
        if (CollectionUtils.isNotEmpty(ids)) {
            String fillStr = generateInParam(ids);
            sql.append(" " +
                    " AND uu.id IN (" + fillStr + ") ");
            args.addAll(ids);
        }

        return jdbcTemplate.queryForList(sql.toString(), args.toArray(), String.class);
    }

    /**
     * Loads whole ums_user rows mapped by column name onto UserDto. As in findUserNameByIds, an
     * empty id list means every non-deleted user.
     */
    @Override
    public List<UserDto> findUserByIds(List<String> ids) {
        List<Object> args = Lists.newArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT uu.* FROM ums_user uu WHERE uu.is_deleted = ?  ");
        args.add(false);

        if (CollectionUtils.isNotEmpty(ids)) {
            String fillStr = generateInParam(ids);
            sql.append(" " +
                    " AND uu.id IN (" + fillStr + ") ");
            args.addAll(ids);
        }

        return jdbcTemplate.query(sql.toString(), args.toArray(), BeanPropertyRowMapper.newInstance(UserDto.class));
    }

    /**
     * Collects the distinct app codes a user reaches through roles, going from the role relation
     * to the role, to its tenant app, and then to that app's code.
     */
    @Override
    public List<String> getBusinessSystemCodeList(String userId) {
        StringBuffer sql = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        sql.append("  SELECT DISTINCT uta.code ");
        sql.append("  FROM ");
        sql.append("   ums_relation_role_user urru LEFT JOIN  ums_app_role uar ON urru.role_id = uar.id ");
        sql.append("  LEFT JOIN  ums_tenant_app uta ON uar.app_id = uta.id ");
        sql.append("  WHERE ");
        // The is_deleted tests on uar and uta sit in WHERE, so a relation whose role or app found
        // no join match is also dropped, because a NULL column does not equal false. The values
        // follow placeholder order: the user id, then three false flags.
        sql.append("  urru.user_id = ? AND  urru.is_deleted = ? AND uar.is_deleted = ? and uta.is_deleted = ? ");
        args.add(userId);
        args.add(false);
        args.add(false);
        args.add(false);

        return jdbcTemplate.queryForList(sql.toString(), args.toArray(), String.class);
    }

    /**
     * Lists users joined with their staff record and tenant, all three not soft-deleted. The list
     * is narrowed by any non-blank tenant id or code and by any non-empty account, user id or
     * staff id list, with every given filter combined by AND.
     */
    @Override
    public List<UserDto> listUser(String tenantId, String tenantCode, List<String> userIds, List<String> userAccounts, List<String>
            staffIds) {
        StringBuffer sql = new StringBuffer();
        List<Object> args = Lists.newArrayList();
        sql.append("          SELECT                                   ");
        // Keep uu.* ahead of us.*. Both tables share columns such as id, code and name, and JDBC
        // returns the first matching column for a repeated label, so those names resolve to
        // ums_user. The userId and staff* aliases give the mapper a distinct label for the user
        // id and the staff's own shared columns.
        sql.append("          	uu.*, us.*, uu.id as userId , us.name as staffName              ");
        // Appends the staff* labels that UserRowMapper reads. A query that omits them makes the
        // mapper's getString calls fail on the missing labels.
        sql.append(STAFF_COLUMNS);
        sql.append("          FROM                                     ");
        sql.append("          	ums_user uu,                           ");
        sql.append("          	ums_staff us,                          ");
        sql.append("          	ums_tenant ut                          ");
        sql.append("          WHERE                                    ");
        sql.append("          	uu.staff_id = us.id                    ");
        sql.append("          AND ut.id = uu.tenant_id                 ");
        sql.append("          AND ut.is_deleted = ?                ");
        sql.append("          AND uu.is_deleted = ?                ");
        sql.append("          AND us.is_deleted = ?                ");
        // The three false values match the tenant, user and staff is_deleted placeholders, in that
        // order.
        args.add(false);
        args.add(false);
        args.add(false);

        if (StringUtils.isNotBlank(tenantId)) {
            sql.append("          AND uu.tenant_id = ?                    ");
            args.add(tenantId);
        }

        if (StringUtils.isNotBlank(tenantCode)) {
            sql.append("          AND ut.`code` =?                        ");
            args.add(tenantCode);
        }

        if (CollectionUtils.isNotEmpty(userAccounts)) {
            String fillStr = generateInParam(userAccounts);
            sql.append("          AND uu.account in (" + fillStr + ")                   ");
            args.addAll(userAccounts);
        }

        if (CollectionUtils.isNotEmpty(userIds)) {
            String fillStr = generateInParam(userIds);
            sql.append("          AND uu.id in (" + fillStr + ")                        ");
            args.addAll(userIds);
        }

        if (CollectionUtils.isNotEmpty(staffIds)) {
            String fillStr = generateInParam(staffIds);
            sql.append("           AND uu.staff_id in (" + fillStr + ")                 ");
            args.addAll(staffIds);
        }

        // UserRowMapper builds one UserDto with a nested StaffDto from each joined row.
        return jdbcTemplate.query(sql.toString(), args.toArray(), new UserRowMapper());
    }

    /**
     * Lists users whose staff record belongs to one of the given orgs, ordered by the staff's
     * order_index. Unlike listUser, it does not join ums_tenant. An empty org list returns every
     * user with a live staff record.
     */
    @Override
    public List<UserDto> listUserByOrgId(List<String> orgIds) {
        List<Object> args = Lists.newArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("     SELECT                                                 ");
        // Uses the same column layout as listUser, so UserRowMapper can read these rows unchanged.
        sql.append("     	uu.*, us.*, uu.id userId, us.name staffName                           ");
        sql.append(STAFF_COLUMNS);
        sql.append("     FROM                                                   ");
        sql.append("          	ums_user uu,                                          ");
        sql.append("          	ums_staff us                                    ");
        sql.append("       WHERE                                                    ");
        sql.append("          	uu.staff_id = us.id                               ");
        sql.append("         AND  us.is_deleted = ?                                  ");
        sql.append("          AND uu.is_deleted = ?                            ");
        args.add(false);
        args.add(false);

        if (CollectionUtils.isNotEmpty(orgIds)) {
            String fillStr = generateInParam(orgIds);

            sql.append("     AND us.org_id IN (" + fillStr + ")                   ");
            args.addAll(orgIds);
        }

        sql.append("     ORDER BY                                               ");
        sql.append("     	us.order_index ASC                                ");

        return jdbcTemplate.query(sql.toString(), args.toArray(), new UserRowMapper());
    }

    /**
     * Collects the URLs of console app functions granted to a user. The joins go from the user to
     * the role relation, the role, the role-function relation, the function and finally the tenant
     * app. There is no DISTINCT, so a function granted through two roles yields its URL twice.
     */
    @Override
    public List<String> getUserUrlRel(String userId) {
        List<Object> args = Lists.newArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("                                      SELECT                                                       ");
        sql.append("                                    uaf.url                                                       ");
        sql.append("                                      FROM                                                         ");
        sql.append("                                      	ums_user uu,                             ");
        sql.append("                                      	ums_relation_role_user urru,                  ");
        sql.append("                                       ums_app_role uar,                             ");
        sql.append("                                       ums_relation_role_function	 urrf,             ");
        sql.append("                                       ums_app_function 	 uaf,                      ");
        sql.append("                                       ums_tenant_app 	 uta                     ");
        sql.append("                                      WHERE                                       ");
        sql.append("                                      	uu.id = urru.user_id                      ");
        sql.append("                                      AND uu.is_deleted = ?                       ");
        sql.append("                                      AND urru.is_deleted = ?                     ");
        sql.append("                                      AND urru.role_id = uar.id                   ");
        sql.append("                                      AND uar.is_deleted = ?                      ");
        sql.append("                                      AND uar.id = urrf.role_id                   ");
        sql.append("                                      AND urrf.is_deleted = ?                     ");
        sql.append("                                      AND urrf.function_id = uaf.id               ");
        sql.append("                                      AND uaf.is_deleted =  ?                     ");
        sql.append("                                      AND uaf.app_id = uta.id                     ");
        sql.append("                                      AND uta.is_deleted =  ?                     ");
        sql.append("                                      AND uta.console    =  ?                     ");
        sql.append("                                      AND uu.id    =  ?                           ");
        // Eight values in placeholder order: six false is_deleted flags for uu, urru, uar, urrf,
        // uaf and uta, then the console flag, then the user id.
        args.add(false);
        args.add(false);
        args.add(false);
        args.add(false);
        args.add(false);
        args.add(false);
        args.add(TenantApp.IS_CONSOLE_YES);
        args.add(userId);

        return jdbcTemplate.queryForList(sql.toString(), args.toArray(), String.class);
    }

    /**
     * Returns one user with its staff columns as a UserInfoDto, or null when no live user has that
     * id.
     */
    @Override
    public UserInfoDto getUserInfo(String userId) {
        List<Object> args = Lists.newArrayList();
        StringBuffer sql = new StringBuffer();
        sql.append("          SELECT                                                             ");
        // The user's id and tenant id get the labels userId and tenantId, so they can be read
        // apart from the same-named columns that us.* adds.
        sql.append("          	uu.*, us.*, uu.id userId, uu.tenant_id tenantId                  ");
        sql.append("          FROM                                                               ");
        sql.append("          	ums_user uu                                    ");
        // The LEFT JOIN, with the staff is_deleted test inside ON, keeps the user when the staff
        // row is missing or deleted. In that case the staff columns come back NULL.
        sql.append("          LEFT JOIN ums_staff us ON uu.staff_id = us.id       ");
        sql.append("          AND us.is_deleted = ?                                              ");
        sql.append("          WHERE                                                              ");
        sql.append("          	uu.id = ?                                                        ");
        sql.append("          AND uu.is_deleted = ?                                              ");
        // The ON clause comes before WHERE in the SQL text, so its false value goes first. The
        // order is false, userId, false.
        args.add(false);
        args.add(userId);
        args.add(false);

        List<UserInfoDto> user = jdbcTemplate.query(sql.toString(), args.toArray(), BeanPropertyRowMapper.newInstance(UserInfoDto.class));

        // An empty result gives null; otherwise the first row is returned.
        return CollectionUtils.isNotEmpty(user) ? user.get(0) : null;
    }

    /**
     * Same helper as in the tenant org DAO: one question mark per element, for example "?,?" for
     * two ids. Every call site guards it with a non-empty check.
     */
    private String generateInParam(List<String> list) {
        String[] fillArray = new String[list.size()];
        Arrays.fill(fillArray, "?");
        return String.join(",", fillArray);
    }

    /**
     * Maps one row of listUser or listUserByOrgId into a UserDto that carries a StaffDto. Columns
     * that ums_user and ums_staff share are read under the labels those queries give them: userId
     * for the user id, staff* for the staff's own values, and the plain names for the user's
     * values.
     */
    private class UserRowMapper implements RowMapper<UserDto> {

        @Override
        public UserDto mapRow(ResultSet rs, int rowNum) throws SQLException {
            if (rs == null) {
                return null;
            }

            UserDto userDto = new UserDto();
            userDto.setStaffId(rs.getString("staff_id"));
            userDto.setAccount(rs.getString("account"));
            // The password column is never read, so every UserDto built here has a null password.
            userDto.setPassword(null);
            userDto.setPhone(rs.getString("phone"));
            userDto.setPhotoKey(rs.getString("photo_key"));
            userDto.setTenantId(rs.getString("tenant_id"));
            userDto.setDtId(rs.getString("dt_id"));
            userDto.setMobilePushMsgId(rs.getString("mobile_push_msg_id"));
            userDto.setRongLianAccount(rs.getString("rong_lian_account"));
            // For SQL NULL, JDBC getInt and getLong return 0 and getBoolean returns false, so
            // missing numbers and flags read as zero or false.
            userDto.setRoot(rs.getInt("root"));
            userDto.setPermissionScope(rs.getString("permission_scope"));
            userDto.setCustomScope(rs.getString("custom_scope"));
            // The user's id is read through the userId alias that both queries select.
            userDto.setId(rs.getString("userId"));
            userDto.setCode(rs.getString("code"));
            userDto.setOrderIndex(rs.getInt("order_index"));
            userDto.setName(rs.getString("name"));
            userDto.setDescription(rs.getString("description"));
            userDto.setCreateTime(rs.getLong("create_time"));
            userDto.setUpdateTime(rs.getLong("update_time"));
            userDto.setDeleteTime(rs.getLong("delete_time"));
            userDto.setDeleted(rs.getBoolean("is_deleted"));
            userDto.setValid(rs.getBoolean("is_valid"));
            userDto.setPropertiesJson(rs.getString("properties_json"));
            userDto.setStaffName(rs.getString("staffName"));

            StaffDto staffDto = new StaffDto();
            // The staff shares the tenant_id value read for the user.
            staffDto.setTenantId(rs.getString("tenant_id"));
            staffDto.setOrgId(rs.getString("org_id"));
            staffDto.setEmail(rs.getString("email"));
            staffDto.setGender(rs.getString("gender"));
            staffDto.setBirthday(rs.getString("birthday"));
            staffDto.setNation(rs.getString("nation"));
            staffDto.setHealth(rs.getString("health"));
            staffDto.setCredentialType(rs.getString("credential_type"));
            staffDto.setCredentialNum(rs.getString("credential_num"));
            staffDto.setMaritalStatus(rs.getString("marital_status"));
            staffDto.setPoliticalStatus(rs.getString("political_status"));
            staffDto.setJoinWorkTime(rs.getString("join_work_time"));
            staffDto.setWorkYearLimit(rs.getString("work_year_limit"));
            staffDto.setRetired(rs.getString("retired"));
            staffDto.setRetiredTime(rs.getString("retired_time"));
            staffDto.setBirthPlace(rs.getString("birth_place"));
            staffDto.setPresentPlace(rs.getString("present_place"));
            staffDto.setLivePlace(rs.getString("live_place"));
            staffDto.setOfficeTel(rs.getString("office_tel"));
            staffDto.setGraduate(rs.getString("graduate"));
            staffDto.setEducation(rs.getString("education"));
            staffDto.setAuthorize(rs.getString("authorize"));
            staffDto.setPost(rs.getString("post"));
            staffDto.setDuty(rs.getString("duty"));
            staffDto.setEntryHereTime(rs.getString("entry_here_time"));
            staffDto.setIdCard(rs.getString("id_card"));
            staffDto.setSocialSecurityNo(rs.getString("social_security_no"));
            staffDto.setSocialSecuritycase(rs.getString("social_securitycase"));
            // staff_id equals us.id through the join condition, so it serves as the staff's id.
            staffDto.setId(rs.getString("staff_id"));
            // From here on, the clashing staff fields use the staff* aliases, because the plain
            // labels such as code and name hold the user's values. staffName fills both the user's
            // staffName and the staff's name.
            staffDto.setCode(rs.getString("staffCode"));
            staffDto.setOrderIndex(rs.getInt("staffOrderIndex"));
            staffDto.setName(rs.getString("staffName"));
            staffDto.setDescription(rs.getString("staffDescription"));
            staffDto.setCreateTime(rs.getLong("staffCreateTime"));
            staffDto.setUpdateTime(rs.getLong("staffUpdateTime"));
            staffDto.setDeleteTime(rs.getLong("staffDeleteTime"));
            staffDto.setDeleted(rs.getBoolean("staffIsDeleted"));
            staffDto.setValid(rs.getBoolean("staffIsValid"));
            staffDto.setPropertiesJson(rs.getString("staffPropertiesJson"));
            userDto.setStaffDto(staffDto);

            return userDto;
        }
    }

}
