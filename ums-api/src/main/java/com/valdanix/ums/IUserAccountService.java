package com.valdanix.ums;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.LoginUserDto;
import com.valdanix.ums.dto.User3rdDto;
import com.valdanix.ums.dto.UserDto;

/**
 * Account operations for system and third-party users. registByPhone, mobileLogin, modifyPhone and
 * modifyPwdByPhone each take a verifyCode, and getVerifyCode is the method for obtaining one.
 * login returns LoginUserDto, while login3rd returns UserDto. bind3rd and unbind3rd identify the
 * third party by an int type.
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
	 * @param verifyCode 验证码
	 * @param password 密码
	 * @return
	 */
	public Result<?> registByPhone(String phone, String verifyCode,String password);
	
	/**
	 * 登录
	 * @param dto
	 * @return
	 */
	public Result<LoginUserDto> login(UserDto dto);
	
	/**
	 * 手机登录
	 * @param phone
	 * @param verifyCode
	 * @param appKey
	 * @return
	 */
	public Result<LoginUserDto> mobileLogin(String phone, String verifyCode,String appKey);

	/**
	 * 登出
	 * @param userId
	 * @return
	 */
	public Result<?> logout(String userId);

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
	 * @param userId
	 * @param oldPassword
	 * @param password
	 * @return
	 */
	public Result<?> modifyPwd(String userId, String oldPassword, String password);

	/**
	 * 根据电话修改密码
	 * @param phone 电话号码
	 * @param verifyCode 验证码
	 * @param password 密码
	 * @return
	 */
	public Result<?> modifyPwdByPhone(String phone, String verifyCode, String password);
	//第三方用户**************************************
	
    /**
     * 登陆第三方
     * @param dto
     * @return
     */
	public Result<UserDto> login3rd(User3rdDto dto);
	
	/**
	 * 第三方账号绑定系统用户
	 * @param account
	 * @param type
	 * @param openId
	 * @param password
	 * @return
	 */
	public Result<?> bind3rd(String account, int type, String openId,String password);
	
	/**
	 * 取消绑定第三方账号
	 * @param account
	 * @param type
	 * @return
	 */
	public Result<?> unbind3rd(String account, int type);
	
	// 获取应用信息
	public Result<?> getAppByKey(String appKey);
}
