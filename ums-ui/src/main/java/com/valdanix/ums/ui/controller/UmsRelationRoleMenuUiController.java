/*
 * Exposes a single endpoint that saves a role-to-menu association through
 * IUmsRelationRoleMenuFeignClient. This class does not extend BaseController, so no user lookup is
 * available here. The request body is forwarded as received, and any Exception is returned as
 * Result.newFaild with its message.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleMenuDto;
import com.valdanix.ums.ui.service.relationRoleMenu.IUmsRelationRoleMenuFeignClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 角色与系统菜单关联api
 */
@RestController
@RequestMapping(value = "ums/relation/role/menu")
public class UmsRelationRoleMenuUiController {
	/**
	 * This injected proxy carries the only call the controller makes.
	 */
	@Autowired
    private IUmsRelationRoleMenuFeignClient umsRelationRoleMenuFeignClient;
	
	/**
     * 添加角色与菜单关联信息
     * @param dto
     * @return
     */
    @PostMapping("saveRelationRoleMenu")
	public Result<?> saveRelationRoleMenu(@RequestBody RelationRoleMenuDto dto) {
		try {
			// The DTO is forwarded unchanged, and the client's Result is returned directly.
			return umsRelationRoleMenuFeignClient.saveRelationRoleMenu(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
