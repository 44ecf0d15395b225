/*
 * Fallback bean for the role-function client; its one method returns null.
 */
package com.valdanix.ums.ui.service.relationRoleFunction;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleFunctionDto;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

@Component
public class UmsRelationRoleFunctionFallCallback implements  IUmsRelationRoleFunctionFeignClient{

    @Override
    public Result<?> saveRelationRoleFunction(@RequestBody RelationRoleFunctionDto dto) {
        // Callers must null-check the response when this fallback answers.
        return null;
    }
}
