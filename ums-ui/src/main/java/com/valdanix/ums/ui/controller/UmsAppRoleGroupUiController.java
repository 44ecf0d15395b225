/*
 * Exposes role-group endpoints under ums/app/role/group, each passing its arguments straight to a
 * Feign client and returning that client's Result. Any exception from the client is caught and
 * turned into a failure Result with the exception message. The set of operations is paging,
 * create, read by id, update, bulk delete, a per-app tree and a duplicate-code check. No request
 * data is changed before forwarding, and no state exists beyond the injected client.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppRoleGroupDto;
import com.valdanix.ums.ui.service.appRoleGroup.IUmsAppRoleGroupFeignClient;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/app/role/group")
public class UmsAppRoleGroupUiController extends BaseController {

	/**
	 * Injected by Spring; each handler depends on it, so a failing remote call surfaces through
	 * the catch blocks below.
	 */
	@Autowired
	private IUmsAppRoleGroupFeignClient umsAppRoleGroupFeignClient;

	/**
	 * 分页查询
	 *
	 * @param appId
	 * @param code
	 * @param appRoleGroupName
	 * @param parentId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String appId, String code,
                              String appRoleGroupName,
                              String parentId,
                              int pageIndex, int pageSize) {
		try {
			// The argument order is appId, code, appRoleGroupName, parentId. Swapping code and
			// name would still compile because both are Strings, so this order must stay aligned
			// with the client.
			return umsAppRoleGroupFeignClient.findPage(appId, code, appRoleGroupName, parentId, pageIndex, pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 新增
	 *
	 * @param dto
	 */
	@PostMapping("addAppRoleGroup")
	public Result<String> addAppRoleGroup(@RequestBody AppRoleGroupDto dto) {
		try {
			// The whole DTO from the JSON body is forwarded, and the remote service returns the
			// new record's identifier as a String in the Result.
			return umsAppRoleGroupFeignClient.addAppRoleGroup(dto);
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
	@GetMapping("findAppRoleGroupById")
	public Result<AppRoleGroupDto> findAppRoleGroupById(String id) {
		try {
			return umsAppRoleGroupFeignClient.findAppRoleGroupById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 编辑
	 *
	 * @param dto
	 */
	@PostMapping("updateAppRoleGroup")
	public Result<AppRoleGroupDto> updateAppRoleGroup(@RequestBody AppRoleGroupDto dto) {
		try {
			return umsAppRoleGroupFeignClient.updateAppRoleGroup(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 删除
	 *
	 * @param ids
	 */
	@PostMapping("deletesAppRoleGroup")
	public Result<List<String>> deletesAppRoleGroup(@RequestBody List<String> ids) {
		try {
			// The ids come from the POST body as a JSON array and are passed on unchanged,
			// including an empty list.
			return umsAppRoleGroupFeignClient.deletesAppRoleGroup(ids);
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
			return umsAppRoleGroupFeignClient.loadTree(appId);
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
			// id lets the remote check exclude the record being edited; a new record can send no
			// id, which is forwarded as null.
			return umsAppRoleGroupFeignClient.validateCode(code, id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
