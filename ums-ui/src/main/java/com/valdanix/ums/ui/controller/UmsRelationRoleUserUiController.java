/*
 * Exposes role-to-user association endpoints under ums/relation/role/user and forwards them to
 * IUmsRelationRoleUserFeignClient: one saves an association from a JSON body, and one lists roles
 * for a user id given in the query. Although the class extends BaseController, neither handler
 * calls getUserInfo(). Both handlers catch any Exception and return Result.newFaild with its
 * message.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleUserDto;
import com.valdanix.ums.ui.service.relationRoleUser.IUmsRelationRoleUserFeignClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 角色与用户关联api
 */
@RestController
@RequestMapping(value = "ums/relation/role/user")
public class UmsRelationRoleUserUiController extends BaseController {
	/**
	 * Spring injects this client; both handlers return its Result directly.
	 */
	@Autowired
    private IUmsRelationRoleUserFeignClient umsRelationRoleUserFeignClient;
	
	/**
     * 添加角色与用户关联信息
     * @param dto
     * @return
     */
    @PostMapping("saveRelationRoleUser")
	public Result<?> saveRelationRoleUser(@RequestBody RelationRoleUserDto dto) {
		try {
			// The body is passed on as received, with no tenant or user fields filled in here.
			return umsRelationRoleUserFeignClient.saveRelationRoleUser(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
	
	/**
	 * 查询用户角色
	 * @param userId
	 * @return
	 */
    @GetMapping("findList")
	public Result<?> findList(String userId) {
		try {
			// userId comes from the request parameter rather than from the current user; if it is
			// omitted, null is forwarded.
			return umsRelationRoleUserFeignClient.findList(userId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}
}
