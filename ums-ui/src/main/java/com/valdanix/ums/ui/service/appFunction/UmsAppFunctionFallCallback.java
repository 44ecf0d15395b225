/*
 * Supplies the fallback for IUmsAppFunctionFeignClient: when a request to ums fails, Spring Cloud
 * calls the method with the same signature on this bean instead. @Component registers it as a
 * Spring bean, which the fallback attribute requires. Each of its thirteen methods ignores its
 * arguments and returns null, so callers get no Result at all rather than an error Result. The
 * @RequestParam and @RequestBody annotations repeat the interface's and play no part here.
 */
package com.valdanix.ums.ui.service.appFunction;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppFunctionDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * :ums 服务降级<br>
 *
 */
@Component
public class UmsAppFunctionFallCallback implements IUmsAppFunctionFeignClient {


    @Override
    public Result<?> findPage(@RequestParam(value = "appId") String appId,
                              @RequestParam(value = "functionGroupId") String functionGroupId,
                              @RequestParam(value = "code") String code,
                              @RequestParam(value = "name") String name,
                              @RequestParam(value = "pageIndex") int pageIndex,
                              @RequestParam(value = "pageSize") int pageSize) {
        // A null here is the only sign that the ums call failed; no exception or message reaches
        // the caller, so a page view must null-check before reading rows.
        return null;
    }

    @Override
    public Result<String> addAppFunction(@RequestBody AppFunctionDto appFunctionDto) {
        return null;
    }

    @Override
    public Result<AppFunctionDto> findAppFunctionById(@RequestParam(value = "id") String id) {
        return null;
    }

    @Override
    public Result<AppFunctionDto> updateAppFunction(@RequestBody AppFunctionDto appFunctionDto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesAppFunction(@RequestBody List<String> ids) {
        return null;
    }

    @Override
    public Result<?> loadTree(@RequestParam(value = "appId") String appId) {
        return null;
    }

    @Override
    public Result<?> loadFunctionTree(@RequestParam(value = "appId") String appId, @RequestParam(value = "roleId") String roleId) {
        return null;
    }

    @Override
    public Result<?> loadAppFunctionTree(@RequestParam(value = "roleId") String roleId) {
        return null;
    }

    @Override
    public Result<Boolean> checkCode(@RequestParam(value = "code") String code, @RequestParam(value = "id") String id) {
        // Null rather than a Result wrapping false, so code that unboxes the Boolean must check
        // the Result first or it throws NullPointerException.
        return null;
    }

    @Override
    public Result<Boolean> hasFunction(@RequestParam(value = "userId") String userId, @RequestParam(value = "functionCode") String functionCode) {
        return null;
    }

    @Override
    public Result<?> listFunctionByUserIdAndSystem(@RequestParam(value = "systemCode") String systemCode, @RequestParam(value = "userId") String userId) {
        return null;
    }

    @Override
    public Result<?> getFunctions(@RequestParam(value = "ids") List<String> ids, @RequestParam(value = "codes") List<String> codes) {
        return null;
    }

    @Override
    public Result<?> getFunctionsByRoleId(@RequestParam(value = "roleId") String roleId) {
        return null;
    }

}
