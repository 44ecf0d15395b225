/*
 * Declares the Feign client that posts a role-to-function association to the "ums" service as one
 * JSON body, with UmsRelationRoleFunctionFallCallback supplying results when the fallback is used.
 */
package com.valdanix.ums.ui.service.relationRoleFunction;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.RelationRoleFunctionDto;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * saveRelationRoleFunction returns Result<?>, so the payload type is left to the caller, and its
 * path must match the server endpoint.
 */
@FeignClient(name = "ums", fallback = UmsRelationRoleFunctionFallCallback.class)
public interface IUmsRelationRoleFunctionFeignClient {

    /**
     * 角色与功能点关联保存
     */
    @RequestMapping(value = "ums/relation/role/function/saveRelationRoleFunction",
            method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> saveRelationRoleFunction(@RequestBody RelationRoleFunctionDto dto);


}
