/*
 * Exposes login-related endpoints under ums/user/account that delegate to the injected account
 * client and return its Result; any exception becomes a failed Result with its message. login
 * takes a JSON body, while mobileLogin takes plain request parameters and rebuilds them as a form
 * for the client.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.LoginUserDto;
import com.valdanix.ums.dto.UserDto;
import com.valdanix.ums.ui.service.userAccount.IUmsUserAccountFeignClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户账户相关uiController
 */
@RestController
@RequestMapping("ums/user/account")
public class UmsUserAccountUiController extends BaseController {

    @Autowired
    private IUmsUserAccountFeignClient umsUserAccountFeignClient;

    @GetMapping("getAppByKey")
    Result<?> getAppByAppKey(String appKey) {
        try {
            return umsUserAccountFeignClient.getAppByAppKey(appKey);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("login")
    Result<LoginUserDto> login(@RequestBody UserDto userDto) {
        try {
            return umsUserAccountFeignClient.login(userDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    @PostMapping("mobileLogin")
    Result<LoginUserDto> mobileLogin(String account, String password, String regId) {
        try {
            // A LinkedMultiValueMap keeps the fields in insertion order: account, password, then
            // regId.
            MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
            form.add("account", account);
            form.add("password", password);
            form.add("regId", regId);
            // Entries whose value was null are dropped so that omitted parameters are not sent;
            // with no regId, only account and password remain.
            form.values().removeIf(values -> values.contains(null));
            return umsUserAccountFeignClient.mobileLogin(form);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
