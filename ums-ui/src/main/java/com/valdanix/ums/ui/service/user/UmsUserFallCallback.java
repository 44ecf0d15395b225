/*
 * Answers for the user Feign client whenever it falls back: the client's annotation names this
 * class as its fallback, and @Component registers it as a Spring bean. Each of its sixteen methods
 * ignores its arguments and returns null, with no remote call and no shared state. Callers
 * therefore get null instead of a Result and must test for it before reading any field.
 */
package com.valdanix.ums.ui.service.user;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.FileInfoDto;
import com.valdanix.ums.dto.UserDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <strong>用户异常回调</strong><br>
 */
@Component
public class UmsUserFallCallback implements IUmsUserFeignClient {

    @Override
    public Result<UserDto> findUserById(String id) {
        // Null, not an empty Result, so code that reads the found user must check the reference
        // before calling its getters.
        return null;
    }
    @Override
    public Result<?> findPage(@RequestParam("tenantId") String tenantId,@RequestParam("userName") String userName,
                              @RequestParam("staffId") String staffId, @RequestParam("pageIndex") int pageIndex,
                              @RequestParam("pageSize") int pageSize) {
        // The paging arguments are ignored, so a failed call yields no empty page of zero rows,
        // only null.
        return null;
    }
    @Override
    public Result<String> addUser(@RequestBody UserDto user) {
        return null;
    }
    @Override
    public Result<UserDto> updateUser(@RequestBody UserDto user) {
        return null;
    }
    @Override
    public Result<List<String>> deletesUser(@RequestBody List<String> ids) {
        // No ids come back, so a caller cannot tell which of the requested deletions, if any, took
        // effect.
        return null;
    }

    @Override
    public Result<List<String>> findUserNameByIds(@RequestParam("ids")List<String> ids) {
        return null;
    }

    @Override
    public Result<List<UserDto>> findUserByIds(@RequestParam("ids")List<String> ids) {
        return null;
    }

    /**
     * validatePhone and validateAccount give null rather than a Boolean result. Without a null
     * check, a caller cannot treat a failed call as either taken or free.
     */
    @Override
    public Result<Boolean> validatePhone(@RequestParam("phone") String phone,@RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<Boolean> validateAccount(@RequestParam("account") String account,@RequestParam("id") String id) {

        return null;
    }

    /**
     * changePassword also gives null, so a caller cannot read a failure reason from the result.
     */
    @Override
    public Result<UserDto> changePassword(@RequestBody UserDto dto) {

        return null;
    }

    @Override
    public Result<?> listUser(@RequestParam("tenantId") String tenantId,
                              @RequestParam("tenantCode") String tenantCode, @RequestParam("userIds") List<String> userIds,
                              @RequestParam("userAccounts") List<String> userAccounts, @RequestParam("staffIds")List<String> staffIds) {


        // Null comes back for any mix of lists, including null or empty ones.
        return null;
    }

    @Override
    public Result<?> updateRongLianAccount(@RequestParam("rongLianAccount") String rongLianAccount, @RequestParam("userId") String userId) {


        return null;
    }

    @Override
    public Result<?> loadUserTree(@RequestParam("tenantId") String tenantId,
                                  @RequestParam("tenantCode") String tenantCode, @RequestParam("orgId") String orgId) {
        return null;
    }

    @Override
    public Result<?> loadUserTreeByPermission(@RequestParam("userId") String userId, @RequestParam("isControlPermission") String isControlPermission) {
        return null;
    }

    @Override
    public Result<?> uploadUserPhoto(@RequestBody FileInfoDto fileInfoDto) {
       // The file details passed in are dropped and nothing is kept here, so a failed upload must
       // be repeated by the caller.
       return null;
    }

    @Override
    public Result<?> getUserInfo(@RequestParam("userId") String userId) {
        return null;
    }
}
