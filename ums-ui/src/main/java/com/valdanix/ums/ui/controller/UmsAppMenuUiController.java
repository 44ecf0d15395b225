/*
 * Forwards menu-management requests under ums/app/menu to a Feign client and returns the Result it
 * produces. Each handler catches all exceptions from the client and answers with a failure Result
 * holding the message. Besides paging, create, read, update, bulk delete and code validation, it
 * serves a full menu tree per app, a grantable-menu tree per app and role, and a route
 * configuration built from an app key. No logic runs here beyond building the arguments for the
 * remote call.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppMenuDto;
import com.valdanix.ums.ui.service.appMenu.IUmsAppMenuFeignClient;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 应用菜单
 *
 */
@RestController
@RequestMapping("ums/app/menu")
public class UmsAppMenuUiController extends BaseController {

	@Autowired
	private IUmsAppMenuFeignClient umsAppMenuFeignClient;

	/**
	 * 分页查询
	 *
	 * @param appId
	 * @param appMenuName
	 * @param code
	 * @param parentId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String appId, String appMenuName,
                              String code,
                              String parentId, int pageIndex, int pageSize) {
		try {
			// The argument order is appId, appMenuName, code, parentId. This differs from the
			// function-group controller, so it must match the menu client's signature exactly.
			return umsAppMenuFeignClient.findPage(appId, appMenuName, code, parentId, pageIndex, pageSize);

		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 新增
	 *
	 * @param dto
	 */
	@PostMapping("addAppMenu")
	public Result<String> addAppMenu(@RequestBody AppMenuDto dto) {
		try {
			return umsAppMenuFeignClient.addAppMenu(dto);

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
	@GetMapping("findAppMenuById")
	public Result<AppMenuDto> findAppMenuById(String id) {
		try {
			return umsAppMenuFeignClient.findAppMenuById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 编辑
	 *
	 * @param appMenuDto
	 */
	@PostMapping("updateAppMenu")
	public Result<AppMenuDto> updateAppMenu(@RequestBody AppMenuDto appMenuDto) {
		try {
			// The body is bound to AppMenuDto and sent whole; which fields the update applies is
			// decided by the remote service.
			return umsAppMenuFeignClient.updateAppMenu(appMenuDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 删除
	 *
	 * @param ids
	 */
	@PostMapping("deletesAppMenu")
	public Result<List<String>> deletesAppMenu(@RequestBody List<String> ids) {
		try {
			return umsAppMenuFeignClient.deletesAppMenu(ids);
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
			return umsAppMenuFeignClient.loadTree(appId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 加载可授权菜单树
	 *
	 * @param appId
	 * @param roleId
	 * @return
	 */
	@GetMapping("loadMenuTree")
	public Result<?> loadMenuTree(String appId, String roleId) {
		try {
			// Both ids are optional query parameters, and a missing one is forwarded as null.
			return umsAppMenuFeignClient.loadMenuTree(appId, roleId);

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
			// This is mapped as validateCode rather than checkCode, so clients of this controller
			// use that path for the duplicate-code check.
			return umsAppMenuFeignClient.validateCode(code, id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 获取构造好的前端路由配置
	 *
	 * @param appKey
	 * @return
	 */
	@GetMapping("getMenuJson")
	public Result<?> getMenuJson(String appKey) {
		try {
			// userId is null before the call, so appKey is the only non-null input this controller
			// supplies for building the route configuration.
			String userId = null;
			return umsAppMenuFeignClient.getMenuJson(appKey, userId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
