/*
 * Fallback that Spring Cloud calls when a remote call through IUmsWorkElementFeignClient fails.
 * Every method ignores its arguments and returns null. A failed list, tree, check or write
 * therefore reaches the caller as a null Result rather than an error, and callers must test for
 * null before reading a status or payload.
 */
package com.valdanix.ums.ui.service.workElement;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.WorkElementDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * It must be a Spring bean because the fallback is looked up in the application context. The
 * annotations on its parameters only copy the interface, since requests are built from the
 * interface alone.
 */
@Component
public class UmsWorkElementFallCallback implements IUmsWorkElementFeignClient {
    @Override
    public Result<?> findPage(@RequestParam("tenantId") String tenantId, @RequestParam("name") String name, @RequestParam("orgId") String orgId, @RequestParam("typeId") String typeId,
                              @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize) {
        // Returning null means a failed page search gives the caller neither page data nor error
        // text to show.
        return null;
    }

    @Override
    public Result<String> addWorkElement(@RequestBody WorkElementDto dto) {
        return null;
    }

    @Override
    public Result<WorkElementDto> findAppWorkElementDtoById(@RequestParam("id") String id){
        return null;
    }

    @Override
    public Result<WorkElementDto> updateWorkElement(@RequestBody WorkElementDto workElementDto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesWorkElement(@RequestBody List<String> ids) {
        // For a failed bulk delete the caller gets null, not a list of ids, and cannot tell which
        // ones, if any, the service removed.
        return null;
    }

    @Override
    public Result<?> loadTree(@RequestParam("tenantId") String tenantId, @RequestParam("name") String name, @RequestParam("typeId") String typeId) {
        return null;
    }

    @Override
    public Result<?> loadOrgWorkElementTree(@RequestParam("tenantId") String tenantId, @RequestParam("tenantCode") String tenantCode) {
        return null;
    }

    @Override
    public Result<?> loadWorkElementTypeTree(@RequestParam("tenantId") String tenantId, @RequestParam("tenantCode") String tenantCode) {
        return null;
    }

    @Override
    public Result<Boolean> checkCode(@RequestParam("tenantId") String tenantId, @RequestParam("code") String code, @RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<?> isInWorkElements(@RequestParam("tenantId") String tenantId, @RequestParam("tenantCode") String tenantCode, @RequestParam("mapType") String mapType, @RequestParam("latitudeDone") String latitudeDone, @RequestParam("longitudeDone") String longitudeDone, @RequestParam("workElementIds") String workElementIds) {
        return null;
    }

    @Override
    public Result<?> query(@RequestParam("tenantId") String tenantId, @RequestParam("tenantCode") String tenantCode, @RequestParam("weIds") List<String> weIds, @RequestParam("shape") String shape, @RequestParam("typeCode") String typeCode, @RequestParam("typeCodes") String typeCodes, @RequestParam("typeIds") String typeIds, @RequestParam("userId") String userId) {
        return null;
    }
}
