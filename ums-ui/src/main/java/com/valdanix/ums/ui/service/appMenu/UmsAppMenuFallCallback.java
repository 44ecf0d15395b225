/*
 * Supplies the fallback bean for IUmsAppMenuFeignClient, registered by @Component so Spring Cloud
 * can hand it any menu call to ums that fails. Each of its nine methods ignores its arguments and
 * returns null. A caller therefore sees null instead of a Result for pages, single menus, trees,
 * code checks and menu JSON alike.
 */
package com.valdanix.ums.ui.service.appMenu;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppMenuDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * :ums 服务降级<br>
 *
 */
@Component
public class UmsAppMenuFallCallback implements IUmsAppMenuFeignClient {


    @Override
    public Result<?> findPage(@RequestParam(value = "appId") String appId,
                              @RequestParam(value = "appMenuName") String appMenuName,
                              @RequestParam(value = "code") String code,
                              @RequestParam(value = "parentId") String parentId,
                              @RequestParam(value = "pageIndex") int pageIndex,
                              @RequestParam(value = "pageSize") int pageSize) {
        return null;
    }

    @Override
    public Result<String> addAppMenu(@RequestBody AppMenuDto appMenuDto) {
        return null;
    }

    @Override
    public Result<AppMenuDto> findAppMenuById(@RequestParam(value = "id") String id) {
        return null;
    }

    @Override
    public Result<AppMenuDto> updateAppMenu(@RequestBody AppMenuDto appMenuDto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesAppMenu(@RequestBody List<String> ids) {
        return null;
    }

    @Override
    public Result<?> loadTree(@RequestParam(value = "appId") String appId) {
        return null;
    }

    @Override
    public Result<?> loadMenuTree(@RequestParam(value = "appId") String appId, @RequestParam(value = "roleId") String roleId) {
        return null;
    }

    @Override
    public Result<Boolean> validateCode(@RequestParam(value = "code") String code, @RequestParam(value = "id") String id) {
        // Null in place of a Result<Boolean>, so a code check that unboxes the answer directly
        // throws NullPointerException when ums is unreachable.
        return null;
    }

    @Override
    public Result<?> getMenuJson(@RequestParam(value = "appKey") String appKey, @RequestParam(value = "userId") String userId) {
        // getMenuJson also yields null, so code that builds a user's menu from appKey and userId
        // must check for null before reading the Result.
        return null;
    }

}
