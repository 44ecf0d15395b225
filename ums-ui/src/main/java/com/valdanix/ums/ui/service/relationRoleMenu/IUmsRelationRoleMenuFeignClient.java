/*
 * Declares the Feign client that posts a role-to-menu association as a JSON body to the "ums"
 * service, falling back to UmsRelationRoleMenuFallCallback.
 */
package com.valdanix.ums.ui.service.relationRoleMenu;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleMenuDto;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The untyped Result<?> leaves casting the payload to the caller, and the path and verb must match
 * the server endpoint.
 */
@FeignClient(name = "ums", fallback = UmsRelationRoleMenuFallCallback.class)
public interface IUmsRelationRoleMenuFeignClient {

    /**
     * 角色与菜单关联保存
     */
    @RequestMapping(value = "ums/relation/role/menu/saveRelationRoleMenu",
            method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> saveRelationRoleMenu(@RequestBody RelationRoleMenuDto dto);
}
