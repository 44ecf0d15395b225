/*
 * REST endpoints under ums/user/account forward an app lookup by key, a JSON-body login and a
 * form-parameter mobile login to IUserAccountService. Each endpoint returns the service's Result
 * unchanged. If an exception is thrown, the endpoint returns Result.newFaild built from the
 * exception's message instead of letting it propagate.
 */
package com.valdanix.ums.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.IUserAccountService;
import com.valdanix.ums.dto.LoginUserDto;
import com.valdanix.ums.dto.UserDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户控制器
 */
@RestController
@RequestMapping("ums/user/account")
public class UserAccountController  extends BaseController {

    /**
     * This service is the only collaborator, and each endpoint calls exactly one of its methods.
     */
    @Autowired
    private IUserAccountService userAccountService;

    /**
     * 根据appkey获取应用信息
     * @param appKey
     * @return
     */
    @GetMapping("getAppByKey")
    Result<?> getAppByAppKey(String appKey) {
        try {
            return userAccountService.getAppByKey(appKey);
        }catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 系统登陆
     * @param userDto
     * @return
     */
    @PostMapping("login")
    Result<LoginUserDto> login(@RequestBody UserDto userDto) {
        try {
            // The whole UserDto is bound from the JSON body, while mobileLogin below takes plain
            // request parameters instead.
            return userAccountService.login(userDto);
        }catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 移动端系统登陆
     * @param account
     * @param password
     * @param regId
     * @return
     */
    @PostMapping("mobileLogin")
    Result<LoginUserDto> mobileLogin(String account, String password, String regId) {
        try {
            // account, password and regId are bound as separate request parameters and passed on
            // in that order, with no checks made here.
            return userAccountService.mobileLogin(account, password, regId);
        }catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }
}
