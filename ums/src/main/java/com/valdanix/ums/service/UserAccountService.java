/*
 * Handles account login and application lookup. Both login methods hash the supplied password with
 * MD5Utils, fetch the user through the user service, and build a LoginUserDto whose name comes
 * from the user's staff record. Mobile login also stores the device push registration id on the
 * user row inside a transaction. getAppByKey loads a tenant application by key and returns its
 * details only when the key, secret and auth service URL are all present.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.valdanix.common.util.MD5Utils;
import com.valdanix.dto.Result;
import com.valdanix.ums.ITenantAppService;
import com.valdanix.ums.IUserAccountService;
import com.valdanix.ums.IUserService;
import com.valdanix.ums.dao.IStaffDao;
import com.valdanix.ums.dao.IUserDao;
import com.valdanix.ums.dto.LoginAppDto;
import com.valdanix.ums.dto.LoginUserDto;
import com.valdanix.ums.dto.TenantAppDto;
import com.valdanix.ums.dto.User3rdDto;
import com.valdanix.ums.dto.UserDto;
import com.valdanix.ums.model.Staff;
import com.valdanix.ums.model.UmsUser;
import com.valdanix.ums.util.Util;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserAccountService implements IUserAccountService {
	@Autowired
	private ITenantAppService tenantAppService;

	@Autowired
	private IUserService userService;

	@Autowired
	private IStaffDao staffDao;

	@Autowired
	private IUserDao userDao;


	public Result<?> getVerifyCode(String phoneNumber) {
		return null;
	}

	public Result<?> hasAccount(String account) {
		return null;
	}

	public Result<?> regist(UserDto user) {
		return null;
	}

	public Result<?> registByPhone(String phoneNumber, String password,
			String verifyCode) {
		return null;
	}

	@Override
	public Result<LoginUserDto> login(UserDto userDto){
		Preconditions.checkNotNull(userDto,"传入数据为空");
		Util.checkNotNull(userDto.getAccount(),"传入数据account为空");
		Util.checkNotNull(userDto.getPassword(),"传入数据password为空");
		// The stored password is a hash, so the plain input is hashed before the lookup.
		Result<UserDto> userDtoResult = this.userService.getByAccountAndPasswordAndIsDeletedFalse(userDto.getAccount(),MD5Utils.Md5(userDto.getPassword()));
		// A returned user with no id is treated as a wrong account or password.
		if(userDtoResult.getRet()!=null && userDtoResult.getRet().getId()==null){
			return Result.newFaild("用户名或者密码错误！");
		}
		UserDto user=userDtoResult.getRet();
		Staff staff=staffDao.findOne(user.getStaffId());

		LoginUserDto rst = new LoginUserDto();

		rst.setId(user.getId());
		// The display name comes from the staff record linked by staffId, not from the user.
		rst.setName(staff.getName());
		rst.setCode(user.getCode());
		rst.setAccount(user.getAccount());
		rst.setPassword(user.getPassword());

		return Result.newSuccess(rst);
	}

	@Override
	@Transactional
	public Result<LoginUserDto> mobileLogin(String account, String password, String regId){
		Util.checkNotNull(account,"传入数据account为空");
		Util.checkNotNull(password,"传入数据password为空");
		Util.checkNotNull(regId,"传入数据regId为空");
		Result<UserDto> userDtoResult = this.userService.getByAccountAndPasswordAndIsDeletedFalse(account,MD5Utils.Md5(password));
		if(userDtoResult.getRet()!=null && userDtoResult.getRet().getId()==null){
			return Result.newFaild("用户名或者密码错误！");
		}
		UserDto user=userDtoResult.getRet();

		// regId has already been checked for null, and a blank value skips the update.
		if(StringUtils.isNotBlank(regId)) {
			// The user entity is reloaded by id because the service returns a DTO and only the
			// entity can be saved.
			UmsUser umsUser = userDao.findOne(user.getId());
			umsUser.setMobilePushMsgId(regId);
			userDao.save(umsUser);
		}

		Staff staff=staffDao.findOne(user.getStaffId());

		LoginUserDto rst = new LoginUserDto();

		rst.setId(user.getId());
		rst.setName(staff.getName());
		rst.setCode(user.getCode());
		rst.setAccount(user.getAccount());
		rst.setPassword(user.getPassword());

		return Result.newSuccess(rst);
	}

	public Result<?> logout(String account) {
		return null;
	}

	public Result<?> modifyPhone(String userId, String phoneNumber,
			String verifyCode) {
		return null;
	}

	public Result<?> modifyPwd(String account, String oldPwd, String newPwd) {
		return null;
	}

	public Result<?> modifyPwdByPhone(String phoneNumber, String newPwd,
			String verifyCode) {
		return null;
	}

	public Result<UserDto> login3rd(User3rdDto user3rd) {
		return null;
	}

	public Result<?> bind3rd(String userId, int plat3rd, String userId3rd,
			String name3rd) {
		return null;
	}

	public Result<?> unbind3rd(String userId, int plat3rd) {
		return null;
	}

	@Override
	public Result<?> getAppByKey(String appKey){
		Util.checkNotNull(appKey,"appKey为空");
		Result<TenantAppDto> tenantAppDtoResult=tenantAppService.findTenantAppByAppKey(appKey);
		// A null Result or empty payload means no application has this key.
		if(tenantAppDtoResult==null || tenantAppDtoResult.getRet()==null){
			return Result.newFaild("根据系统key查询不到系统信息！");
		}
		TenantAppDto tenantAppDto=tenantAppDtoResult.getRet();
		LoginAppDto rst = new LoginAppDto();

		rst.setId(tenantAppDto.getId());
		rst.setName(tenantAppDto.getName());
		rst.setCode(tenantAppDto.getCode());
		rst.setAppKey(tenantAppDto.getAppKey());
		rst.setAppSecret(tenantAppDto.getAppSecret());
		rst.setAppIp(tenantAppDto.getAppIp());
		rst.setAppAuthServiceUrl(tenantAppDto.getAppAuthServiceUrl());
		rst.setAppType(tenantAppDto.getAppType());
		rst.setInside(tenantAppDto.getInside());
 		rst.setConsole(tenantAppDto.getConsole());

		// The app is rejected after copying if the secret, auth service URL or key is empty,
		// because a usable login app needs all three.
		if(StringUtils.isEmpty(rst.getAppSecret()) || StringUtils.isEmpty(rst.getAppAuthServiceUrl())
				|| StringUtils.isEmpty(rst.getAppKey())) {

			return Result.newFaild("系统信息不完整！");

		}

		return Result.newSuccess(rst);
	}
}
