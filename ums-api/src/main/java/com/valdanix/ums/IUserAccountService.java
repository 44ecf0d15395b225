package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.LoginUserDto;
import com.valdanix.ums.dto.User3rdDto;
import com.valdanix.ums.dto.UserDto;

/**
 * Account operations for system and third-party users. registByPhone, modifyPhone and
 * modifyPwdByPhone each take a verifyCode, and getVerifyCode is the method for obtaining one.
 * login returns LoginUserDto, while login3rd returns UserDto. bind3rd and unbind3rd identify the
 * third-party platform by an int plat3rd.
 */
public interface IUserAccountService {

	//系统用户（租户用户）**********************************
	
	/**
	 * 获取短信验证码
	 * @param phone
	 * @return
	 */
	public Result<?> getVerifyCode(String phone);
	
	/**
	 * 判断用户名是否存在
	 * @param account
	 * @return
	 */
	public Result<?> hasAccount(String account);

	/**
	 * 注册用户
	 * @param dto
	 * @return
	 */
	public Result<?> regist(UserDto dto);
	
	/**
	 * 根据电话注册
	 * @param phone 电话号码
	 * @param password 密码
	 * @param verifyCode 验证码
	 * @return
	 */
	public Result<?> registByPhone(String phone, String password,String verifyCode);
	
	/**
	 * 登录
	 * @param dto
	 * @return
	 */
	public Result<LoginUserDto> login(UserDto dto);
	
	/**
	 * 手机登录
	 * @param account
	 * @param password
	 * @param regId
	 * @return
	 */
	public Result<LoginUserDto> mobileLogin(String account, String password,String regId);

	/**
	 * 登出
	 * @param account
	 * @return
	 */
	public Result<?> logout(String account);

	/**
	 * 修改电话
	 * @param userId
	 * @param phone
	 * @param verifyCode
	 * @return
	 */
	public Result<?> modifyPhone(String userId,String phone,String verifyCode);

	/**
	 * 修改密码
	 * @param account
	 * @param oldPassword
	 * @param password
	 * @return
	 */
	public Result<?> modifyPwd(String account, String oldPassword, String password);

	/**
	 * 根据电话修改密码
	 * @param phone 电话号码
	 * @param newPwd 新密码
	 * @param verifyCode 验证码
	 * @return
	 */
	public Result<?> modifyPwdByPhone(String phone, String newPwd, String verifyCode);
	//第三方用户**************************************
	
    /**
     * 登陆第三方
     * @param dto
     * @return
     */
	public Result<UserDto> login3rd(User3rdDto dto);
	
	/**
	 * 第三方账号绑定系统用户
	 * @param userId
	 * @param plat3rd
	 * @param userId3rd
	 * @param name3rd
	 * @return
	 */
	public Result<?> bind3rd(String userId, int plat3rd, String userId3rd,String name3rd);
	
	/**
	 * 取消绑定第三方账号
	 * @param userId
	 * @param plat3rd
	 * @return
	 */
	public Result<?> unbind3rd(String userId, int plat3rd);
	
	// 获取应用信息
	public Result<?> getAppByKey(String appKey);
}
