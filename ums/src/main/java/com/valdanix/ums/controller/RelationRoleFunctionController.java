/*
 * Saves role-to-function links under ums/relation/role/function by handing the posted DTO to
 * IRelationRoleFunctionService and returning its Result. Any Exception is turned into a failed
 * Result holding the message.
 */
package com.valdanix.ums.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.IRelationRoleFunctionService;
import com.valdanix.ums.dto.RelationRoleFunctionDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/relation/role/function")
public class RelationRoleFunctionController extends BaseController {

    @Autowired
    private IRelationRoleFunctionService relationRoleFunctionService;

    /**
     * 保存角色功能关系
     *
     * @param dto 关系
     */
    @PostMapping("saveRelationRoleFunction")
    public Result<?> saveRelationRoleFunction(@RequestBody RelationRoleFunctionDto dto) {
        // The DTO is forwarded without validation and without tenant or user data being added.
        try {
            return relationRoleFunctionService.saveRelationRoleFunction(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }
}
