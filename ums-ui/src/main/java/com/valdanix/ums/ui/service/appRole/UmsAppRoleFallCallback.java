/*
 * Implements every method of IUmsAppRoleFeignClient by ignoring its arguments and returning null,
 * and @Component registers it as a Spring bean. Whoever receives this object gets null in place of
 * a Result for paging, single lookups, edits, tree loading, role listing and code validation
 * alike, so each call site must null-check the returned value before reading it.
 */
package com.valdanix.ums.ui.service.appRole;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppRoleDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Component
public class UmsAppRoleFallCallback implements IUmsAppRoleFeignClient {

    @Override
    public Result<?> findPage(@RequestParam("appRoleGroupName") String appRoleGroupName, @RequestParam("code") String code, @RequestParam("appId") String appId, @RequestParam("groupId") String groupId,@RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize) {
        return null;
    }

    @Override
    public Result<String> addAppRole(@RequestBody AppRoleDto dto) {
        return null;
    }

    @Override
    public Result<AppRoleDto> findAppRoleById(@RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<AppRoleDto> updateAppRole(@RequestBody AppRoleDto dto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesAppRole(@RequestBody List<String> ids) {
        return null;
    }

    @Override
    public Result<?> loadTree(@RequestParam(value = "appId") String appId) {
        return null;
    }

    @Override
    public Result<?> loadRoleTree(@RequestParam("userId") String userId) {
        return null;
    }

    @Override
    public Result<List<?>> listRole(@RequestParam(value = "appId") String appId, @RequestParam(value = "appCode") String appCode, @RequestParam(value = "ids") List<String> ids, @RequestParam(value = "codes") List<String> codes) {
        return null;
    }

    @Override
    public Result<List<?>> listRoleByUserId(@RequestParam(value = "userId") String userId, @RequestParam(value = "appId") String appId) {
        return null;
    }

    /**
     * A caller that dereferences this result to read the Boolean gets a NullPointerException,
     * since no Result object is returned.
     */
    @Override
    public Result<Boolean> validateCode(@RequestParam(value = "code") String code, @RequestParam(value = "id") String id) {
        return null;
    }
}
