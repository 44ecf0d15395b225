/*
 * Declares the UI's calls to the ums service for account work: looking up an app by its key,
 * logging in with a JSON user body, and logging in from a mobile client. Spring Cloud builds the
 * implementation at runtime and sends each call to the service registered as ums.
 * UmsUserAccountFallCallback answers instead when a call fails.
 */
package com.valdanix.ums.ui.service.userAccount;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.LoginUserDto;
import com.valdanix.ums.dto.UserDto;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name="ums",fallback = UmsUserAccountFallCallback.class)
public interface IUmsUserAccountFeignClient {
    /**
     * The key travels as a query parameter, and the payload type is left open, so callers must
     * convert it themselves.
     */
    @RequestMapping(value = "ums/user/account/getAppByKey",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> getAppByAppKey(@RequestParam("appKey") String appKey);

    @RequestMapping(value = "ums/user/account/login",method = RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<LoginUserDto> login(@RequestBody UserDto dto);

    /**
     * The account, password and regId are posted as a form body, while login posts a UserDto body.
     */
    @RequestMapping(value = "ums/user/account/mobileLogin",method = RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_FORM_URLENCODED_VALUE)
    Result<LoginUserDto> mobileLogin(@RequestBody MultiValueMap<String, String> form);
}
