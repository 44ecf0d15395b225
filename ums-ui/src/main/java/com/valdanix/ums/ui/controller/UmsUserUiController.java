/*
 * Serves user-management endpoints under ums/user. Each handler forwards its request parameters or
 * JSON body to the injected IUmsUserFeignClient and returns that client's Result as the response.
 * Where tenant or user scope is needed, the handler reads it from the inherited getUserInfo()
 * rather than from the request. For addUser it also writes the tenant onto the DTO before
 * forwarding. Every handler runs its work inside one try block, so any exception thrown there
 * becomes a failed Result carrying the exception message instead of propagating.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.FileInfoDto;
import com.valdanix.ums.dto.UserDto;
import com.valdanix.ums.ui.service.user.IUmsUserFeignClient;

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
public class UmsUserUiController extends BaseController {

	/**
	 * The only collaborator: every handler below returns this client's Result unchanged when no
	 * exception is thrown.
	 */
	@Autowired
	private IUmsUserFeignClient umsUserFeignClient;
	
	/**
	 * @methodName:findPage
	 * @description:分页
	 * 
	 * @param userName
	 * @param staffId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping(value = "findPage")
	public Result<?> findPage(String userName, String staffId,int pageIndex,int pageSize) {
		// pageIndex and pageSize are primitive ints bound by Spring before the body runs, so a
		// missing or non-numeric value fails during binding, outside this try block.
		try {
			// The request carries no tenant parameter; the tenant sent to the client is always the
			// one getUserInfo() reports for the current user.
			String tenantId =getUserInfo().getTenantId();
			return umsUserFeignClient.findPage(tenantId, userName, staffId,pageIndex,pageSize);
		} catch (Exception e) {
			// e.getMessage() can be null for some exceptions, in which case the failed Result
			// carries no message text.
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 *新增
	 */
	@PostMapping(value = "addUser")
	public Result<String > addUser(@RequestBody UserDto dto) {
		try {
			String tenantId =getUserInfo().getTenantId();
			// This overwrites any tenantId sent in the JSON body, so the new user is bound to the
			// caller's tenant before the client sees it.
			dto.setTenantId(tenantId);
			return umsUserFeignClient.addUser(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 查询
	 */
	@GetMapping(value = "findUserById")
	public Result<UserDto> findUserById(String id) {
		try {
			return umsUserFeignClient.findUserById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 更新
	 */
	@PostMapping(value = "updateUser")
	public Result<UserDto> updateUser(@RequestBody UserDto dto) {
		try {
			// Unlike addUser, no tenant is set here; the DTO goes to the client exactly as bound
			// from the body.
			return umsUserFeignClient.updateUser(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 批量删除
	 */
	@PostMapping(value = "deletesUser")
	public Result<List<String>> deletesUser(@RequestBody List<String> ids) {
		try {
			// The id list is forwarded as received; an empty list or repeated ids are not filtered
			// here.
			return umsUserFeignClient.deletesUser(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * With required = true, Spring rejects a request lacking ids before this method runs, so the
	 * body always receives a non-null list.
	 */
	@GetMapping("findUserNameByIds")
	public Result<List<String>> findUserNameByIds(@RequestParam(name="ids", required = true)List<String> ids) {
		try {
			return umsUserFeignClient.findUserNameByIds(ids);
		} catch (Exception e) { 
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据id集查询人员
	 */
	@GetMapping("findUserByIds")
	public Result<List<UserDto>> findUserByIds(@RequestParam(name="ids", required = true)List<String> ids) {
		try {
			return umsUserFeignClient.findUserByIds(ids);
		} catch (Exception e) { 
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 验证手机号
	 */
	@GetMapping("validatePhone")
	public Result<Boolean> validatePhone(String phone, String id) {
		try {
			// Both values are passed through unchanged, and no tenant is added here, unlike
			// checkCode in the work-element controllers.
			return umsUserFeignClient.validatePhone(phone, id);
		} catch (Exception e) { 
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 验证用户账号
	 */
	@GetMapping("validateAccount")
	public Result<Boolean> validateAccount(String account, String id) {
		try {
			return umsUserFeignClient.validateAccount(account, id);
		} catch (Exception e) { 
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 更改密码
	 * @return
	 */
	@PostMapping(value="changePassword")
	public Result<UserDto> changePassword(@RequestBody UserDto dto) {
		try {
			// The DTO is forwarded as bound; this handler adds no tenant or user context.
			return umsUserFeignClient.changePassword(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询人员列表
	 * @param tenantCode
	 * @param userIds
	 * @param userAccounts
	 * @param staffIds
	 * @return
	 */
	@GetMapping(value="listUser")
	public Result<?> listUser(String tenantCode,
			@RequestParam(name = "userIds", required = false)List<String> userIds,
			@RequestParam(name = "userAccounts", required = false)List<String> userAccounts,
			@RequestParam(name = "staffIds", required = false)List<String> staffIds) {
		
		// The three id lists are optional, so any of them is null when absent. Both the session
		// tenantId and the request's tenantCode are sent.
		try {
			String tenantId =getUserInfo().getTenantId();
			return umsUserFeignClient.listUser(tenantId, tenantCode, userIds, userAccounts, staffIds);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 更新荣连
	 * @param rongLianAccount
	 * @param userId
	 * @return
	 */
	@GetMapping(value="updateRongLianAccount")
	public Result<?> updateRongLianAccount( String rongLianAccount, String userId) {
		
		try {
			// Both values pass straight to the client; neither is checked for blank or null here.
			return umsUserFeignClient.updateRongLianAccount(rongLianAccount, userId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载人员树
	 * @param tenantCode
	 * @param orgId
	 * @return
	 */
	@GetMapping(value="loadUserTree")
	public Result<?> loadUserTree(String tenantCode, String orgId) {
		
		try {
			// The tenant comes from getUserInfo() while orgId and tenantCode come from the
			// request.
			String tenantId =getUserInfo().getTenantId();
			return umsUserFeignClient.loadUserTree(tenantId,tenantCode,orgId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载人员树，根据当前用户权限进行过滤
	 * @param isControlPermission
	 * @return
	 */
	@GetMapping(value="loadUserTreeByPermission")
	public Result<?> loadUserTreeByPermission(String  isControlPermission) {
		
		try {
			// This call is scoped by the current user's id rather than the tenant.
			// isControlPermission stays a String, and any filtering is left to the client.
			String userId =getUserInfo().getUserId();
			return umsUserFeignClient.loadUserTreeByPermission(userId,isControlPermission);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * The FileInfoDto body is forwarded unchanged; no user id is taken from getUserInfo() here.
	 */
	@PostMapping("uploadUserPhoto")
	public Result<?> uploadUserPhoto(@RequestBody FileInfoDto fileInfoDto) {
		
		try {
			return umsUserFeignClient.uploadUserPhoto(fileInfoDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
}
