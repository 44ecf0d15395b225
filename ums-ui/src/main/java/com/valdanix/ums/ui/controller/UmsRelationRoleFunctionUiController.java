/*
 * Exposes a single endpoint that saves a role-to-function association by forwarding the request
 * body to IUmsRelationRoleFunctionFeignClient. The class extends BaseController but does not call
 * getUserInfo(), so no tenant id is added. Any Exception is returned as Result.newFaild with its
 * message.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleFunctionDto;
import com.valdanix.ums.ui.service.relationRoleFunction.IUmsRelationRoleFunctionFeignClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 角色与系统功能关联api
 */
@RestController
@RequestMapping(value = "ums/relation/role/function")
public class UmsRelationRoleFunctionUiController extends BaseController {
	/**
	 * The handler's only collaborator; Spring injects it.
	 */
	@Autowired
    private IUmsRelationRoleFunctionFeignClient umsRelationRoleFunctionFeignClient;
	
	/**
     * 添加角色与系统功能关联信息
     * @param dto
     * @return
     */
    @PostMapping("saveRelationRoleFunction")
	public Result<?> saveRelationRoleFunction(@RequestBody RelationRoleFunctionDto dto) {
		try {
			// The whole RelationRoleFunctionDto is sent as received; the meaning of its contents
			// is decided by the service behind the client.
			return umsRelationRoleFunctionFeignClient.saveRelationRoleFunction(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
