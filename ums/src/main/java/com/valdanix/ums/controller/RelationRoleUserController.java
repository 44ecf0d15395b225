/*
 * Saves and lists role-user links under ums/relation/role/user via IRelationRoleUserService. The
 * save endpoint forwards the posted DTO unchanged, while the list endpoint first resolves the user
 * through BaseController before querying. Both return the service's Result, or a failed Result
 * carrying the message of any Exception.
 */
package com.valdanix.ums.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.IRelationRoleUserService;
import com.valdanix.ums.dto.RelationRoleUserDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/relation/role/user")
public class RelationRoleUserController extends BaseController {

    @Autowired
    private IRelationRoleUserService relationRoleUserService;

    /**
     * 保存角色用户关系
     *
     * @param dto 用户关系
     */
    @PostMapping("saveRelationRoleUser")
    public Result<?> saveRelationRoleUser(@RequestBody RelationRoleUserDto dto) {
        try {
            return relationRoleUserService.saveRelationRoleUser(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 查询角色与用户关系
     *
     * @param userId 用户ID
     */
    @GetMapping("findList")
    public Result<?> findList(String userId) {
        try {
            // The query's userId is replaced by getUserId() of the object that
            // BaseController.getUserInfo(userId) returns, so the service gets that resolved ID. A
            // null return or a failed lookup throws here and ends as a failed Result.
            userId = super.getUserInfo(userId).getUserId();
            return relationRoleUserService.findRelationByUserId(userId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }
}
