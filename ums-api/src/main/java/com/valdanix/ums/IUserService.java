package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.UserDto;
import com.valdanix.ums.dto.UserInfoDto;

import java.util.List;

/**
 * Operations on users. validatePhone and validateAccount pair the value with an id, following the
 * same (value, id) shape as the other validators. listUser takes separate lists of user ids, user
 * accounts and staff ids. The tree loaders return a String, not a Result.
 */
public interface IUserService {
	
	/**
	 * 用户分页查询
	 * @param userName 名称
	 * @param staffId 人员id
	 * @param tenantId 租户id
	 * @param pageIndex 第N页
	 * @param pageSize 每页条数
	 * @return
	 */
	public Result<?> findUserPage(String userName,String staffId,String tenantId,int pageIndex, int pageSize);

	/**
	 * 用户新增
	 * @param dto
	 * @return
	 */
	public Result<String> addUser(UserDto dto);
	
	/**
	 * 通过Id查找实体
	 * @param id
	 * @return
	 */
	public Result<UserDto> findUserById(String id);
	
	/**
	 * 根据账号和密码查询
	 * @param account
	 * @param password
	 * @return
	 */
	public Result<UserDto> getByAccountAndPasswordAndIsDeletedFalse(String account, String password);
	
	
	/**
	 * 根据staffId查找Model
	 * @param staffId
	 * @return
	 */
	public Result<UserDto> findUserByStaffId(String staffId);
	
	/**
	 * 修改用户信息
	 * @param dto
	 * @return
	 */
	public Result<UserDto> updateUser(UserDto dto);
	
	/**
	 * 根据id删除用户
	 * @param ids
	 * @return
	 */
	public Result<List<String>> deletesUser(List<String> ids);
	
	/**
	 * 获取用户名称
	 */
	public Result<List<String>> findUserNameByIds(List<String> ids);

	/**
	 * 批量获取用户
	 */
	public Result<List<UserDto>> findUserByIds(List<String> ids);
	
	/**
	 *校验电话号码的唯一性
	 */
	public Result<Boolean> validatePhone(String phone, String id);
	/**
	 * 校验用户帐号的唯一性
	 */
	public Result<Boolean> validateAccount(String account, String id);
	
	/**
	 * 密码修改
	 */
	public Result<UserDto> changePassword(UserDto dto);

	/**
	 * 获取用户集合
	 * @param tenantId 租户id
	 * @param tenantCode 租户编码
	 * @param userIds 用户ID
	 * @param userAccounts 用户账号
	 * @param staffIds 人员ID
	 * @return
	 */
	public List<UserDto> listUser(String tenantId, String tenantCode, List<String> userIds, List<String> userAccounts, List<String> staffIds);

	/**
	 * 加载用户树
	 * @param tenantId
	 * @param tenantCode
	 * @param orgId
	 * @return
	 */
	public String loadUserTree(String tenantId,String tenantCode,String orgId);
	
	/**
	 * 加载用户树(筛选带权限)
	 * @param userId
	 * @param isControlPermission
	 * @return
	 */
	public String loadUserTreeByPermission(String userId,String isControlPermission);

	/**
	 * Returns the UserDto directly, not wrapped in a Result.
	 */
	public UserDto updateRongLianAccount(String rongLianAccount, String userId);

	/**
	 * Both the file name and its content are passed as strings, and the result is a bare String.
	 */
	public String uploadUserPhoto(String userId, String fileName, String content);
	
	/**
	 * 缓存用户和图片的关系
	 */
	void cacheUserUrlRel();
	
	/**
	 * Returns UserInfoDto directly, unlike findUserById, which wraps a UserDto in a Result.
	 */
	public UserInfoDto getUserInfo(String userId);
}
