package com.valdanix.ums.dao;

import com.valdanix.ums.dto.UserDto;
import com.valdanix.ums.dto.UserInfoDto;

import java.util.List;

/**
 * <pre>
 *	用户 sql查询
 * </pre>
 */
public interface IUserSqlDao {

    /**
     * 功能描述：列出用户编号列表
     *
     * @return
     */
    List<String> getAllUserIds();

    /**
     * 功能描述：根据用户编号批量查询用户名称
     *
     * @param userIds
     * @return
     */
    List<String> findUserNameByIds(List<String> userIds);

    /**
     * 功能描述：根据用户编号批量查询用户列表
     *
     * @param userIds
     * @return
     */
    List<UserDto> findUserByIds(List<String> userIds);

    /**
     * Returns a list, so one user can map to several business system codes.
     */
    List<String> getBusinessSystemCodeList(String userId);

    /**
     * Every filter is a separate parameter; keep the argument order when calling.
     */
    List<UserDto> listUser(String tenantId, String tenantCode, List<String> userIds, List<String> userAccounts, List<String> staffIds);

    List<UserDto> listUserByOrgId(List<String> orgIds);

	/**
	 * @desc 根据登陆用户id获取权限url
	 * @param userId
	 * @return List<String>
	 */
    List<String> getUserUrlRel(String userId);

    UserInfoDto getUserInfo(String userId);
}
