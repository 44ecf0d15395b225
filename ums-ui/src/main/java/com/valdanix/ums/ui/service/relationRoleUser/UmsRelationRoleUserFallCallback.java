/*
 * Gives the role-relation Feign client a fallback whose every method returns null.
 */
package com.valdanix.ums.ui.service.relationRoleUser;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleUserDto;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Component
public class UmsRelationRoleUserFallCallback implements IUmsRelationRoleUserFeignClient {
    @Override
    public Result<?> saveRelationRoleUser(@RequestBody RelationRoleUserDto dto) {
        // A null here is what callers see when "ums" cannot be reached, so they must null-check
        // the result.
        return null;
    }

    @Override
    public Result<?> findList(@RequestParam("userId") String userId) {
        return null;
    }
}
