/*
 * Saves role-to-menu links under ums/relation/role/menu by passing the posted DTO to
 * IRelationRoleMenuService and returning its Result. Any Exception becomes a failed Result with
 * the exception message.
 */
package com.valdanix.ums.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.IRelationRoleMenuService;
import com.valdanix.ums.dto.RelationRoleMenuDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/relation/role/menu")
public class RelationRoleMenuController extends BaseController {

    @Autowired
    private IRelationRoleMenuService relationRoleMenuService;

    /**
     * 保存角色菜单关系
     *
     * @param dto 菜单关系
     */
    @PostMapping("saveRelationRoleMenu")
    public Result<?> saveRelationRoleMenu(@RequestBody RelationRoleMenuDto dto) {
        try {
            // The body goes to the service unchanged, with no tenant or user data added here.
            return relationRoleMenuService.saveRelationRoleMenu(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
