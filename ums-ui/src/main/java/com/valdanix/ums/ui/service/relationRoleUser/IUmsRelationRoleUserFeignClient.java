/*
 * Calls the remote "ums" service to save a user-role relation and to list a user's roles by user
 * id. The JSON calls are declared on one Feign interface. Spring Cloud builds the implementation
 * at runtime and sends each call through the service registry.
 */
package com.valdanix.ums.ui.service.relationRoleUser;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleUserDto;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The name "ums" is looked up through service discovery, not a fixed URL. If a remote call fails,
 * the matching method of the fallback bean runs instead, so a caller may get that method's return
 * value.
 */
@FeignClient(name = "ums", fallback = UmsRelationRoleUserFallCallback.class)
public interface IUmsRelationRoleUserFeignClient {
    /**
     * 保存用户角色关系
     */
    @RequestMapping(value = "ums/relation/role/user/saveRelationRoleUser",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> saveRelationRoleUser(@RequestBody RelationRoleUserDto dto);

    /**
     * 根据用户id加载角色列表
     */
    @RequestMapping(value = "ums/relation/role/user/findList",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> findList(@RequestParam("userId") String userId);

}
