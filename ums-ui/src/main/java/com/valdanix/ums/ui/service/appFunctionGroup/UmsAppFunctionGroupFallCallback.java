/*
 * Stands in for IUmsAppFunctionGroupFeignClient when a request to the ums service fails: Spring
 * Cloud calls the matching method of this @Component bean instead. Each method returns null
 * whatever its arguments, so callers get null, not a Result, whenever the group endpoints cannot
 * be reached.
 */
package com.valdanix.ums.ui.service.appFunctionGroup;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppFunctionGroupDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * :ums 服务降级<br>
 *
 */
@Component
public class UmsAppFunctionGroupFallCallback implements IUmsAppFunctionGroupFeignClient {

    @Override
    public Result<?> findPage(@RequestParam(value = "appId") String appId,
                              @RequestParam(value = "parentId") String parentId,
                              @RequestParam(value = "code") String code,
                              @RequestParam(value = "name") String name,
                              @RequestParam(value = "pageIndex") int pageIndex,
                              @RequestParam(value = "pageSize") int pageSize) {
        return null;
    }

    @Override
    public Result<String> addAppFunctionGroup(@RequestBody AppFunctionGroupDto appFunctionGroupDto) {
        return null;
    }

    @Override
    public Result<AppFunctionGroupDto> findAppFunctionGroupById(@RequestParam(value = "id") String id) {
        return null;
    }

    @Override
    public Result<AppFunctionGroupDto> updateAppFunctionGroup(@RequestBody AppFunctionGroupDto appFunctionGroupDto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesAppFunctionGroup(@RequestBody List<String> ids) {
        return null;
    }

    @Override
    public Result<?> loadTree(@RequestParam(value = "appId") String appId) {
        return null;
    }

    @Override
    public Result<Boolean> checkCode(String code, String id) {
        return null;
    }
}
