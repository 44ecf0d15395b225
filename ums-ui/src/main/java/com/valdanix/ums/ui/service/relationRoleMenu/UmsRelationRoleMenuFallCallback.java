/*
 * Fallback bean for the role-menu client, returning null from its one method.
 */
package com.valdanix.ums.ui.service.relationRoleMenu;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleMenuDto;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

@Component
public class UmsRelationRoleMenuFallCallback implements IUmsRelationRoleMenuFeignClient {


    @Override
    public Result<?> saveRelationRoleMenu(@RequestBody RelationRoleMenuDto dto) {
        // A null here stands for no response, so callers must check it before use.
        return null;
    }
}
