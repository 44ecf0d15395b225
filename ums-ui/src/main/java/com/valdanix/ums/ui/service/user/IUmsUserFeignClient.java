/*
 * Declares the HTTP calls the UI makes to the user endpoints of the ums service. Spring Cloud
 * builds a proxy that turns each method into a request on a path under ums/user and decodes the
 * JSON reply into the declared Result type. The GET methods and getUserInfo send every argument as
 * a query parameter, and list arguments such as ids go out as repeated values. The other POST
 * methods send their one DTO or id list as a JSON body. When Feign's fallback support is on,
 * failed calls go to UmsUserFallCallback.
 */
package com.valdanix.ums.ui.service.user;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.FileInfoDto;
import com.valdanix.ums.dto.UserDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.util.MimeTypeUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <strong>用户</strong><br>
 */
@FeignClient(name = "ums", fallback = UmsUserFallCallback.class)
public interface IUmsUserFeignClient {
    @RequestMapping(value = "ums/user/findUserById", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<UserDto> findUserById(@RequestParam("id") String id);
    /**
     * 获得用户分页数据
     */
    @RequestMapping(value = "ums/user/findPage", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> findPage(@RequestParam("tenantId") String tenantId, @RequestParam("userName") String userName,
                       @RequestParam("staffId") String staffId, @RequestParam("pageIndex") int pageIndex,
                       @RequestParam("pageSize") int pageSize);

    /**
     * <strong>添加新的记录到当前表</strong>
     */
    @RequestMapping(value = "ums/user/addUser", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<String> addUser(@RequestBody UserDto user);


    /**
     * <strong>更新表中的记录</strong><br>
     */
    @RequestMapping(value = "ums/user/updateUser", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<UserDto> updateUser(@RequestBody UserDto user);
    /**
     * <strong>删除表中的记录</strong><br>
     */
    @RequestMapping(value = "ums/user/deletesUser", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<List<String>> deletesUser(@RequestBody List<String> ids);


    /**
     * 通过ID找姓名
     */
    @RequestMapping(value = "ums/user/findUserNameByIds", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<List<String>> findUserNameByIds(@RequestParam("ids")List<String> ids);


    /**
     * 通过ID找用户
     */
    @RequestMapping(value = "ums/user/findUserByIds", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<List<UserDto>> findUserByIds(@RequestParam("ids")List<String> ids);

    /**
     * <strong>验证手机号码是否存在</strong><br>
     */
    @RequestMapping(value = "ums/user/validatePhone", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<Boolean> validatePhone(@RequestParam("phone") String phone,@RequestParam("id") String id);

    /**
     * <strong>验证账号是否重复</strong><br>
     */
    @RequestMapping(value = "ums/user/validateAccount", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<Boolean> validateAccount(@RequestParam("account") String account,@RequestParam("id") String id);

    /**
     * <strong>修改密码</strong><br>
     */
    @RequestMapping(value = "ums/user/changePassword", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<UserDto> changePassword(@RequestBody UserDto dto);

    /**
     * 查询租户用户
     */
    @RequestMapping(value = "ums/user/listUser", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> listUser(@RequestParam("tenantId") String tenantId, @RequestParam("tenantCode") String tenantCode,
                       @RequestParam("userIds") List<String> userIds, @RequestParam("userAccounts") List<String> userAccounts,
                       @RequestParam("staffIds")List<String> staffIds);

    /**
     * 设置用户融联账号
     */
    @RequestMapping(value = "ums/user/updateRongLianAccount", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> updateRongLianAccount(@RequestParam("rongLianAccount") String rongLianAccount,@RequestParam("userId") String userId);

    /**
     * <strong>加载树</strong><br>
     *
     * @param orgId 组织ID
     */
    @RequestMapping(value = "ums/user/loadUserTree", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> loadUserTree( @RequestParam("tenantId") String tenantId, @RequestParam("tenantCode") String tenantCode, @RequestParam("orgId") String orgId);


    /**
     * <strong>加载树</strong><br>
     *
     * @param userId 登录用户ID
     */
    @RequestMapping(value = "ums/user/loadUserTreeByPermission", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> loadUserTreeByPermission(@RequestParam("userId") String userId, @RequestParam("isControlPermission") String isControlPermission);

    /**
     * 用户头像上传
     */
    @RequestMapping(value = "ums/user/uploadUserPhoto", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> uploadUserPhoto(@RequestBody FileInfoDto fileInfoDto);
    /**
     * 获取用户信息
     */
    @RequestMapping(value = "ums/user/getUserInfo", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> getUserInfo(@RequestParam("userId") String userId);
}
