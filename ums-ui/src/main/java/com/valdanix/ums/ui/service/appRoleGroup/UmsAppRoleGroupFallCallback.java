/*
 * Serves as the fallback that IUmsAppRoleGroupFeignClient's @FeignClient annotation names, so a
 * failed role-group call is answered by the matching method here. Each method ignores its
 * arguments and returns null, so callers receive null rather than a Result and must check for it
 * before reading anything.
 */
package com.valdanix.ums.ui.service.appRoleGroup;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppRoleGroupDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Component
public class UmsAppRoleGroupFallCallback implements IUmsAppRoleGroupFeignClient {

    @Override
    public Result<?> findPage(@RequestParam("appId") String appId, @RequestParam("code") String code, @RequestParam("appRoleGroupName") String appRoleGroupName, @RequestParam("parentId") String parentId, @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize) {
        return null;
    }

    @Override
    public Result<String> addAppRoleGroup(@RequestBody AppRoleGroupDto dto) {
        return null;
    }

    @Override
    public Result<AppRoleGroupDto> findAppRoleGroupById(@RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<AppRoleGroupDto> updateAppRoleGroup(@RequestBody AppRoleGroupDto dto) {
        return null;
    }

    /**
     * A failed batch delete yields null, not a list of ids, so the caller cannot see which ids, if
     * any, were affected.
     */
    @Override
    public Result<List<String>> deletesAppRoleGroup(@RequestBody List<String> ids) {
        return null;
    }

    @Override
    public Result<?> loadTree(@RequestParam("appId") String appId) {
        return null;
    }

    /**
     * A null here gives no Boolean answer at all to the code check.
     */
    @Override
    public Result<Boolean> validateCode(@RequestParam(value = "code") String code, @RequestParam(value = "id") String id) {
        return null;
    }
}
