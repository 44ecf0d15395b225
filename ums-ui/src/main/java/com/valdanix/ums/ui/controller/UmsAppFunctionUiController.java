/*
 * Routes app-function requests under ums/app/function to a Feign client and hands back the remote
 * Result. Any exception thrown by the client is turned into a failure Result with its message.
 * Besides create, read, update, delete and code checks, it serves three tree views: one per app,
 * one per app and role, and one per role only. findPage normalises the name filter before
 * forwarding. hasFunction and listFunctionByUserIdAndSystem each send a local userId that is set
 * to null. No state is held between calls.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppFunctionDto;
import com.valdanix.ums.ui.service.appFunction.IUmsAppFunctionFeignClient;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 应用功能
 */
@RestController
@RequestMapping("ums/app/function")
public class UmsAppFunctionUiController extends BaseController {

	/**
	 * Package-private and injected by Spring, so code in the same package can reach or replace it,
	 * for example in tests.
	 */
	@Autowired
	IUmsAppFunctionFeignClient umsAppFunctionFeignClient;

	 @GetMapping("findPage")
	 public Result<?> findPage(String appId,
			 	String functionGroupId,
			 	String code,
	                        String name,
	                        int pageIndex,
	                        int pageSize){
		 // A null or blank name becomes "", and any other name is trimmed, so "  report " is sent
		 // as "report". code and functionGroupId are forwarded without trimming.
		 name = StringUtils.isBlank(name)?"":name.trim();
		try {
			return umsAppFunctionFeignClient.findPage(appId,functionGroupId, code, name, pageIndex, pageSize);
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
	@PostMapping("addAppFunction")
	public Result<String> addAppFunction(@RequestBody AppFunctionDto dto) {		
		try {
			return umsAppFunctionFeignClient.addAppFunction(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 根据Id获取应用功能
	 * 
	 * @param id
	 * @return
	 */
	@GetMapping("findAppFunctionById")
	public Result<AppFunctionDto> findAppFunctionById(String id) {
		try {
			return umsAppFunctionFeignClient.findAppFunctionById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 编辑应用功能
	 * 
	 * @param dto
	 * @return
	 */
	@PostMapping("updateAppFunction")
	public Result<AppFunctionDto> updateAppFunction(@RequestBody AppFunctionDto dto) {
		try {
			return umsAppFunctionFeignClient.updateAppFunction(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 删除应用功能
	 * 
	 * @param ids
	 * @return
	 */
	@PostMapping("deletesAppFunction")
	public Result<List<String>> deletesAppFunction(@RequestBody List<String> ids) {
		try {
			return umsAppFunctionFeignClient.deletesAppFunction(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载树
	 * @param appId
	 * @return
	 */
	@GetMapping("loadTree")
	public Result<?> loadTree(String appId) {
		try {
			return umsAppFunctionFeignClient.loadTree(appId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 加载树，应用功能分配 选中树
	 * @param appId
	 * @param roleId
	 * @return
	 */
	@GetMapping("loadFunctionTree")
	public Result<?> loadFunctionTree(String appId, String roleId) {
		try {
			// Neither id is annotated, so both are optional query parameters; a missing one is
			// forwarded as null instead of being rejected.
			return umsAppFunctionFeignClient.loadFunctionTree(appId,roleId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 加载应用功能树
	 * @param roleId
	 * @return
	 */
	@GetMapping("loadAppFunctionTree")
	public Result<?> loadAppFunctionTree(String roleId) {
		try {
			return umsAppFunctionFeignClient.loadAppFunctionTree(roleId);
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
			return umsAppFunctionFeignClient.checkCode(code, id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据权限编码判断是否有权限
	 *
	 * @param functionCode 功能编码（对应权限编码）
	 * @return
	 */
	@GetMapping("hasfunction")
	public Result<Boolean> hasFunction(String functionCode) {
		try {
			// userId is null here, so the remote call receives only functionCode as a non-null
			// argument from this controller.
			String userId = null;
			return umsAppFunctionFeignClient.hasFunction(userId, functionCode);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据系统编码查询用户在该系统下的权限
	 *
	 * @param systemCode
	 * @return
	 */
	@GetMapping("listFunctionByUsreIdAndSystem")
	public Result<?> listFunctionByUserIdAndSystem(String systemCode) {
		try {
			// The client takes systemCode first and userId second, the reverse of the hasFunction
			// call; userId is null here.
			String userId = null;
			return umsAppFunctionFeignClient.listFunctionByUserIdAndSystem(systemCode, userId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据权限id 或者权限code 集合查询功能集合
	 *
	 * @param ids
	 * @param codes
	 * @return
	 */
	@GetMapping("getFunctions")
	public Result<?> getFunctions(@RequestParam(value = "ids", required = false) List<String> ids,
                                      @RequestParam(value = "codes", required = false) List<String> codes) {
		try {
			// Both lists are optional and are bound as null when absent. Spring fills each one
			// from repeated parameters or from a single comma-separated value, so "codes=a,b"
			// yields ["a", "b"].
			return umsAppFunctionFeignClient.getFunctions(ids, codes);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据角色id查询功能
	 *
	 * @param roleId
	 * @return
	 */
	@GetMapping("getFunctionsByroleId")
	public Result<?> getFunctionsByRoleId(String roleId) {
		try {
			// roleId is forwarded as given, or as null when the query omits it; the remote service
			// returns the function list in the Result.
			return umsAppFunctionFeignClient.getFunctionsByRoleId(roleId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
