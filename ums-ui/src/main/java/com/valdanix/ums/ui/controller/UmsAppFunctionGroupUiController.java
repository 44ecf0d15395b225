/*
 * Exposes HTTP endpoints under ums/app/function/group that pass each request unchanged to an
 * injected Feign client and return the Result it gives back. Each handler wraps its remote call in
 * try/catch, so any exception thrown by the client becomes a failure Result carrying the exception
 * message instead of propagating. Paging, tree loading, create, read, update, bulk delete and code
 * checks all follow this one pattern. The controller adds no logic and keeps no state beyond the
 * injected client.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppFunctionGroupDto;
import com.valdanix.ums.ui.service.appFunctionGroup.IUmsAppFunctionGroupFeignClient;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/app/function/group")
public class UmsAppFunctionGroupUiController extends BaseController {

	/**
	 * Injected by Spring; every endpoint in this class calls through it.
	 */
	@Autowired
	private IUmsAppFunctionGroupFeignClient umsAppFunctionGroupFeignClient;
	
	/**
	 * 分页查询
	 * 
	 * @param appId
	 * @param parentId
	 * @param code
	 * @param name
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String appId, String parentId, String code, String name, int pageIndex, int pageSize) {
		// pageIndex and pageSize are primitive ints, so both query parameters must be present and
		// numeric. Spring binds them before this method runs, so a binding failure is not caught
		// by this try block.
		try {
			return umsAppFunctionGroupFeignClient.findPage(appId,parentId,code,name, pageIndex, pageSize);
		} catch (Exception e) {
			// Only the exception message is kept, and getMessage() can be null for some
			// exceptions, so the failure Result may carry no text.
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 新增
	 * 
	 * @param dto
	 * @return
	 */
	@PostMapping("addAppFunctionGroup")
	public Result<String> addAppFunctionGroup(@RequestBody AppFunctionGroupDto dto) {
		try {
			return umsAppFunctionGroupFeignClient.addAppFunctionGroup(dto);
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
	@GetMapping("findAppFunctionGroupById")
	public Result<AppFunctionGroupDto> findAppFunctionGroupById(String id) {
		try {
			return umsAppFunctionGroupFeignClient.findAppFunctionGroupById(id);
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
	@PostMapping("updateAppFunctionGroup")
	public Result<AppFunctionGroupDto> updateAppFunctionGroup(@RequestBody AppFunctionGroupDto dto) {
		try {
			return umsAppFunctionGroupFeignClient.updateAppFunctionGroup(dto);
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
	@PostMapping("deletesAppFunctionGroup")
	public Result<List<String>> deletesAppFunctionGroup(@RequestBody List<String> ids) {
		try {
			// The ids arrive as a JSON array in the POST body rather than in the query string, and
			// the list is forwarded exactly as received.
			return umsAppFunctionGroupFeignClient.deletesAppFunctionGroup(ids);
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
			// appId has no @RequestParam, so it is optional; if the query omits it, null is
			// forwarded.
			return umsAppFunctionGroupFeignClient.loadTree(appId);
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
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code, String id) {
		try {
			return umsAppFunctionGroupFeignClient.checkCode(code, id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

}
