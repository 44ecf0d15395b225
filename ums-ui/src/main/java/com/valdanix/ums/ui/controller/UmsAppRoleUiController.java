/*
 * Serves app-role endpoints under ums/app/role by forwarding each request to a Feign client and
 * returning its Result, with every exception converted to a failure Result holding the message.
 * loadRoleTree is the one handler with its own logic. When no userId is given, it falls back to
 * the user id that BaseController.getUserInfo() supplies, so it depends on that inherited method.
 * The other handlers cover paging, create, read, update, bulk delete, per-app trees, role listings
 * by id, code or user, and code validation.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppRoleDto;
import com.valdanix.ums.ui.service.appRole.IUmsAppRoleFeignClient;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/app/role")
public class UmsAppRoleUiController extends BaseController{

	@Autowired
	private IUmsAppRoleFeignClient umsAppRoleFeignClient;
	
	/**
	 * 分页查询
	 * 
	 * @param appRoleGroupName
	 * @param code
	 * @param appId
	 * @param groupId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String appRoleGroupName,
                              String code,
                              String appId,
                              String groupId,
                              int pageIndex,
                              int pageSize) {
		try {
			// The argument order is appRoleGroupName, code, appId, groupId, unlike the other
			// controllers. All are Strings, so a reorder would still compile, and this order must
			// match the client.
			return umsAppRoleFeignClient.findPage(appRoleGroupName, code, appId, groupId, pageIndex, pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增
	 * 
	 * @param dto
	 * @return
	 */
	@PostMapping("addAppRole")
	public Result<String> addAppRole(@RequestBody AppRoleDto dto) {
		
		try {
			// The DTO from the JSON body is sent whole, and the Result carries the String returned
			// by the remote service.
			return umsAppRoleFeignClient.addAppRole(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询
	 * 
	 * @param id
	 * @return
	 */
	@GetMapping("findAppRoleById")
	public Result<AppRoleDto> findAppRoleById(String id) {
		try {
			return umsAppRoleFeignClient.findAppRoleById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 编辑
	 * 
	 * @param dto
	 * @return
	 */
	@PostMapping("updateAppRole")
	public Result<AppRoleDto> updateAppRole(@RequestBody AppRoleDto dto) {
		try {
			return umsAppRoleFeignClient.updateAppRole(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 删除
	 * 
	 * @param ids
	 * @return
	 */
	@PostMapping("deletesAppRole")
	public Result<List<String>> deletesAppRole(@RequestBody List<String> ids) {
		try {
			return umsAppRoleFeignClient.deletesAppRole(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载树
	 * 
	 * @param appId
	 * @return
	 */
	@GetMapping("loadTree")
	public Result<?> loadTree(String appId) {
		try {
			return umsAppRoleFeignClient.loadTree(appId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载当前租户的角色树
	 * 
	 * @param userId
	 * @return
	 */
	@GetMapping("loadRoleTree")
	public Result<?> loadRoleTree(String userId) {
		try {
			// A null, empty or whitespace-only userId falls back to the user id from
			// getUserInfo(). For example, a request with "userId= " loads the tree for that fixed
			// id. A non-blank userId is forwarded untrimmed.
			if(StringUtils.isBlank(userId)) {
				userId = super.getUserInfo().getUserId();
			}
			
			return umsAppRoleFeignClient.loadRoleTree(userId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 列表应用角色
	 * 
	 * @param appId
	 * @param appCode
	 * @param ids
	 * @param codes
	 * @return
	 */
	@GetMapping("listRole")
	public Result<List<?>> listRole(String appId, String appCode,
		@RequestParam(value = "ids", required = false) List<String> ids, 
		@RequestParam(value = "codes", required = false) List<String> codes){
		try {
			// appId and appCode are optional plain parameters, and ids and codes are optional
			// lists. Any absent value goes out as null, and the remote service decides how the
			// filters combine.
			return umsAppRoleFeignClient.listRole(appId, appCode, ids, codes);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据用户Id列表按照应用角色
	 * 
	 * @param userId
	 * @param appId
	 * @return
	 */
	@GetMapping("listRoleByUserId")
	public Result<List<?>> listRoleByUserId(String userId, String appId) {
		try {
			// Unlike loadRoleTree, a blank or missing userId gets no fallback here and is
			// forwarded as received.
			return umsAppRoleFeignClient.listRoleByUserId(userId, appId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据属性编码，（除自身数据外）检查，属性编码是否重复
	 * 
	 * @param code
	 * @param id
	 * @return
	 */
	@GetMapping("validateCode")
	public Result<Boolean> validateCode(String code, String id) {
		try {
			// The code check is mapped as validateCode here, and id excludes the record being
			// edited from the duplicate search.
			return umsAppRoleFeignClient.validateCode(code, id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
