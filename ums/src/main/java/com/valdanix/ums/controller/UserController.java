/*
 * REST endpoints under ums/user cover user paging, creation, lookup, update, deletion, uniqueness
 * checks, password change, user trees, photo upload and current-user info, mostly by delegating to
 * IUserService. When no tenantId is given, several endpoints use the tenant of the user returned
 * by BaseController.getUserInfo(). changePassword and loadUserTreeByPermission instead resolve the
 * user id through getUserInfo(id). Every handler catches any exception and returns Result.newFaild
 * with its message, so errors reach the client as a Result rather than as a thrown exception.
 */
package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.IUserService;
import com.valdanix.ums.dto.FileInfoDto;
import com.valdanix.ums.dto.UserDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/user")
public class UserController extends BaseController {

	/**
	 * Most endpoints use this service, but getInfo answers from BaseController alone.
	 */
	@Autowired
	private IUserService userService;

	/**
	 * 用户分页
	 * 
	 * @param tenantId
	 * @param userName
	 * @param staffId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String tenantId, String userName, String staffId, int pageIndex, int pageSize) {
		try {
			// A blank tenantId means the caller's own tenant. Note that the service takes userName
			// and staffId before tenantId, unlike this method's parameter order.
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			return userService.findUserPage(userName, staffId, tenantId, pageIndex, pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 新增用户
	 * 
	 * @param dto
	 * @return
	 */
	@PostMapping("addUser")
	public Result<String> addUser(@RequestBody UserDto dto) {
		try {
			// The tenant is filled into the DTO before delegating, so a user created without a
			// tenant ends up in the caller's tenant.
			String tenantId = StringUtils.isBlank(dto.getTenantId()) ? super.getUserInfo().getTenantId()
					: dto.getTenantId();
			dto.setTenantId(tenantId);
			return userService.addUser(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据id获取用户信息
	 * 
	 * @param id
	 * @return
	 */
	@GetMapping("findUserById")
	public Result<UserDto> findUserById(String id) {
		try {
			return userService.findUserById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 修改用户信息
	 * 
	 * @param dto
	 * @return
	 */
	@PostMapping("updateUser")
	public Result<UserDto> updateUser(@RequestBody UserDto dto) {
		try {
			// Unlike addUser, no tenant default is applied here, so the DTO reaches the service
			// exactly as received.
			return userService.updateUser(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 删除
	 * 
	 * @return
	 */
	@PostMapping("deletesUser")
	public Result<List<String>> deletesUser(@RequestBody List<String> ids) {
		try {
			// ids arrives as a JSON array in the request body, and the service's Result is
			// returned as is.
			return userService.deletesUser(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据用户ids获取用户名字
	 * 
	 * @param ids
	 * @return
	 */
	@GetMapping("findUserNameByIds")
	public Result<List<String>> findUserNameByIds(@RequestParam(name="ids", required=true) List<String> ids) {
		try {
			// ids is required, so Spring rejects a request without it before this method runs. The
			// values are bound into a list of strings.
			return userService.findUserNameByIds(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据用户ids获取用户信息
	 * 
	 * @param ids
	 * @return
	 */
	@GetMapping("findUserByIds")
	public Result<List<UserDto>> findUserByIds(@RequestParam(name="ids", required=true) List<String> ids) {
		try {
			return userService.findUserByIds(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 校验手机号是否唯一
	 * 
	 * @param phone
	 * @param id
	 * @return
	 */
	@GetMapping("validatePhone")
	public Result<Boolean> validatePhone(String phone, String id) {
		try {
			return userService.validatePhone(phone, id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 校验用户账号是否重复
	 * 
	 * @param account
	 * @param id
	 * @return
	 */
	@GetMapping("validateAccount")
	public Result<Boolean> validateAccount(String account, String id) {
		try {
			return userService.validateAccount(account, id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 修改密码
	 * 
	 * @param dto
	 * @return
	 */
	@PostMapping("changePassword")
	public Result<UserDto> changePassword(@RequestBody UserDto dto) {
		try {
			// The user id comes from getUserInfo(dto.getId()), not straight from the DTO. It is
			// written back into the DTO before the service call, so the service sees the resolved
			// id.
			String userId = super.getUserInfo(dto.getId()).getUserId();
			dto.setId(userId);
			return userService.changePassword(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 获取租户用户数据
	 * 
	 * @param tenantId   租户id
	 * @param tenantCode 租户code
	 * @param userIds    用户id集合
	 * @param userAccounts 用户账号名集合
	 * @param staffIds 用户员工id集合
	 * 
	 * @return
	 */

	@GetMapping("listUser")
	public Result<?> listUser(String tenantId, String tenantCode,
			@RequestParam(name = "userIds", required = false) List<String> userIds,
			@RequestParam(name = "userAccounts", required = false) List<String> userAccounts,
			@RequestParam(name = "staffIds", required = false) List<String> staffIds) {
		try {
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			// The three id lists are optional and reach the service as null when they are absent
			// from the request.
			List<UserDto> userDtos = userService.listUser(tenantId, tenantCode, userIds,userAccounts,staffIds);
			// Here the service returns a plain list rather than a Result, so the controller wraps
			// it with Result.newSuccess.
			return Result.newSuccess(userDtos);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 更新融联云账号
	 * 
	 * @param rongLianAccount
	 * @param userId
	 * @return
	 */
	@GetMapping("updateRongLianAccount")
	public Result<?> updateRongLianAccount(String rongLianAccount, String userId) {
		try {
			// Both values go straight to the service without any tenant handling, and the updated
			// user is wrapped in a success Result.
			UserDto userDto = userService.updateRongLianAccount(rongLianAccount, userId);
			return Result.newSuccess(userDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 获取用户树表数据
	 * 
	 * @param tenantId   租户id
	 * @param tenantCode 租户code
	 * @param orgId      组织机构id
	 * @return
	 */
	@GetMapping("loadUserTree")
	public Result<?> loadUserTree(String tenantId, String tenantCode, String orgId) {
		try {
			tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
			// The service returns the tree as a JSON string, and that string is sent as the Result
			// payload rather than as a parsed object.
			String json = userService.loadUserTree(tenantId, tenantCode, orgId);
			return Result.newSuccess(json);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 获取用户树表数据
	 * 
	 * @param userId    用户id
	 * @param isControlPermission 是否控制权限
	 * @return
	 */
	@GetMapping("loadUserTreeByPermission")
	public Result<?> loadUserTreeByPermission(String userId, String isControlPermission) {
		try {
			// userId is replaced by the id that getUserInfo(userId) returns, so the value the
			// service gets may differ from the request parameter.
			userId = super.getUserInfo(userId).getUserId();
			String json = userService.loadUserTreeByPermission(userId, isControlPermission);
			return Result.newSuccess(json);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 上传用户图片
	 * 
	 * @param fileInfoDto
	 * @return
	 */
	@PostMapping("uploadUserPhoto")
	public Result<?> uploadUserPhoto(@RequestBody FileInfoDto fileInfoDto) {
		try {
			// Only the DTO's userId, fileName and imgStr reach the service, and the returned
			// download URL becomes the payload.
			String downloadUrl = userService.uploadUserPhoto(fileInfoDto.getUserId(),fileInfoDto.getFileName(),fileInfoDto.getImgStr());
			return Result.newSuccess(downloadUrl);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 获取用户信息
	 * 
	 * @return
	 */
	@PostMapping("getUserInfo")
	public Result<?> getInfo(String userId) {
		try {
			// The user info from BaseController for the given userId is returned directly, without
			// calling any service.
			return Result.newSuccess(super.getUserInfo(userId));
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

}
