/*
 * Fallback for the account client, in which every method returns null instead of a Result, so
 * callers must check for null before reading a response.
 */
package com.valdanix.ums.ui.service.userAccount;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.LoginUserDto;
import com.valdanix.ums.dto.UserDto;

import org.springframework.stereotype.Component;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * It is a Spring bean because Spring Cloud fetches the fallback from the application context, and
 * its parameter annotations only mirror the interface.
 */
@Component
public class UmsUserAccountFallCallback implements IUmsUserAccountFeignClient {
    @Override
    public Result<?> getAppByAppKey(@RequestParam("appKey") String appKey) {
        return null;
    }

    @Override
    public Result<LoginUserDto> login(@RequestBody UserDto dto) {
        return null;
    }

    @Override
    public Result<LoginUserDto> mobileLogin(@RequestBody MultiValueMap<String, String> form) {
        return null;
    }
}
