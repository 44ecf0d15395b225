/*
 * Declares the HTTP calls this UI makes to the service registered as "ums" for application role
 * groups, and Spring Cloud Feign builds the implementation from the annotations. Each method call
 * becomes a request under the ums/app/role/group path. Paging, lookup by id, tree loading and code
 * validation are GET requests that carry their arguments as query parameters. Add, update and
 * batch delete send the DTO or the id list as a JSON body via POST. Each reply is read from JSON
 * into the declared Result type.
 */
package com.valdanix.ums.ui.service.appRoleGroup;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppRoleGroupDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The name is the service id that Feign resolves to a host, so every path below is relative to
 * that service. The fallback attribute names UmsAppRoleGroupFallCallback, whose methods answer any
 * call that Feign diverts to it after a failure with null instead of a Result. That class
 * implements this interface, so adding a method here, or changing a signature, requires the same
 * change there.
 */
@FeignClient(name = "ums", fallback = UmsAppRoleGroupFallCallback.class)
public interface IUmsAppRoleGroupFeignClient {

    /**
     * 根据条件分页查找应用角色组
     * @param appId 应用Id
     * @param code CODE
     * @param appRoleGroupName 应用角色组名称
     * @param parentId 父Id
     * @param pageIndex 起始位置
     * @param pageSize  每页查询大小
     * @return
     */
    @RequestMapping(value = "ums/app/role/group/findPage", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> findPage(@RequestParam("appId") String appId, @RequestParam("code") String code, @RequestParam("appRoleGroupName") String appRoleGroupName, @RequestParam("parentId") String parentId, @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize);

    /**
     * 新增应用角色组
     * @param dto 应用角色组Dto
     * @return
     */
    @RequestMapping(value = "ums/app/role/group/addAppRoleGroup", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<String> addAppRoleGroup(@RequestBody AppRoleGroupDto dto);

    /**
     * 根据Id获取查应用角色组
     * @param id 应用角色组Id
     * @return
     */
    @RequestMapping(value = "ums/app/role/group/findAppRoleGroupById", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<AppRoleGroupDto> findAppRoleGroupById(@RequestParam("id") String id);

    /**
     * 更新应用角色组
     * @param dto 应用角色组Dto
     * @return
     */
    @RequestMapping(value = "ums/app/role/group/updateAppRoleGroup", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<AppRoleGroupDto> updateAppRoleGroup(@RequestBody AppRoleGroupDto dto);

    /***
     * 批量删除应用角色组
     * @param ids 应用角色组Id列表
     * @return
     */
    @RequestMapping(value = "ums/app/role/group/deletesAppRoleGroup", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<List<String>> deletesAppRoleGroup(@RequestBody List<String> ids);

    /**
     * 获取角色组树
     * @param appId 应用Id
     * @return
     */
    @RequestMapping(value = "ums/app/role/group/loadTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> loadTree(@RequestParam("appId") String appId);

    /**
     * 验证角色组CODE的唯一性
     * @param code 角色组CODE
     * @param id 角色组Id
     * @return
     */
    @RequestMapping(value = "ums/app/role/group/validateCode", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<Boolean> validateCode(@RequestParam("code") String code, @RequestParam("id") String id);
}
