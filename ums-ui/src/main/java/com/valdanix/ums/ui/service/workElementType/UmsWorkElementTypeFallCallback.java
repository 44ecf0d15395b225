/*
 * Fallback for the work element type client, in which each method returns null when a remote call
 * fails. Paged lists, lookups, writes and code checks all reach the caller as a null Result that
 * must be tested before use.
 */
package com.valdanix.ums.ui.service.workElementType;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.WorkElementTypeDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * It is kept as a Spring bean so Spring Cloud can find it as the fallback, and its parameter
 * annotations mirror the interface and are not read.
 */
@Component
public class UmsWorkElementTypeFallCallback implements IUmsWorkElementTypeFeignClient {

    @Override
    public Result<?> findPage(@RequestParam("tenantId") String tenantId, @RequestParam("workElementTypeName") String workElementTypeName, @RequestParam("shape") String shape,
                              @RequestParam("orgId") String orgId, @RequestParam("orgName") String orgName, @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize) {
        return null;
    }

    /**
     * findAll also falls back to null, not to an empty list.
     */
    @Override
    public Result<?> findAll() {
        return null;
    }

    @Override
    public Result<String> addWorkElementType(@RequestBody WorkElementTypeDto dto) {
        return null;
    }

    @Override
    public Result<WorkElementTypeDto> findAppWorkElementTypeDtoById(@RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<WorkElementTypeDto> updateWorkElementType(@RequestBody WorkElementTypeDto workElementTypeDto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesWorkElementType(@RequestBody List<String> ids) {
        return null;
    }

    @Override
    public Result<Boolean> checkCode(@RequestParam("tenantId") String tenantId, @RequestParam("code") String code, @RequestParam("id") String id) {
        return null;
    }
}
