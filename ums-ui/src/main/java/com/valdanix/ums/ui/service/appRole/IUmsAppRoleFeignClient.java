/*
 * Declares the remote calls the UI makes for application roles: paged search, tree loading, lookup
 * by id, by user or by lists of ids and codes, adding, updating, batch deletion and a check of a
 * role code against a role id. Spring Cloud builds an implementation of this interface at runtime,
 * so calling a method sends an HTTP request to the ums service and decodes the JSON reply into a
 * Result. The GET methods send their arguments as query parameters named by each @RequestParam.
 * The POST methods send their single @RequestBody argument, a role dto or a list of ids, as the
 * JSON body.
 */
package com.valdanix.ums.ui.service.appRole;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppRoleDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ums", fallback = UmsAppRoleFallCallback.class)
public interface IUmsAppRoleFeignClient {

    /**
     * 分页查找角色
     * @param appId 应用Id
     * @param code  应用角色CODE
     * @param appRoleGroupName  应用角色组名称
     * @param groupId   应用角色组Id
     * @param pageIndex 起始位置
     * @param pageSize 每页大小
     * @return
     */
    @RequestMapping(value = "ums/app/role/findPage", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> findPage(@RequestParam("appRoleGroupName") String appRoleGroupName, @RequestParam("code") String code, @RequestParam("appId") String appId, @RequestParam("groupId") String groupId, @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize);

    /**
     * 新增角色
     * @param dto    角色Dto
     * @return
     */
    @RequestMapping(value = "ums/app/role/addAppRole", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<String> addAppRole(@RequestBody AppRoleDto dto);

    /**
     * 通过id获取角色
     * @param id
     * @return
     */
    @RequestMapping(value = "ums/app/role/findAppRoleById", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<AppRoleDto> findAppRoleById(@RequestParam("id") String id);

    /**
     * 更新角色
     * @param dto 角色Dto
     * @return
     */
    @RequestMapping(value = "ums/app/role/updateAppRole", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<AppRoleDto> updateAppRole(@RequestBody AppRoleDto dto);

    /**
     * 批量删除
     * @param ids 角色Id列表
     * @return
     */
    @RequestMapping(value = "ums/app/role/deletesAppRole", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<List<String>> deletesAppRole(@RequestBody List<String> ids);

    /**
     * 加载树
     * @param appId 应用Id
     * @return
     */
    @RequestMapping(value = "ums/app/role/loadTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> loadTree(@RequestParam("appId") String appId);

    /**
     * 加载应用角色树
     * @param userId 用户Id
     * @return
     */
    @RequestMapping(value = "ums/app/role/loadRoleTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> loadRoleTree(@RequestParam("userId") String userId);

    /**
     * 通过Id列表以及应用Id获取角色
     * @param appId 应用Id
     * @param appCode 应用编号
     * @param ids id列表
     * @param codes CODE列表
     * @return
     */
    @RequestMapping(value = "ums/app/role/listRole", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<List<?>> listRole(@RequestParam(value = "appId") String appId, @RequestParam(value = "appCode") String appCode, @RequestParam(value = "ids") List<String> ids, @RequestParam(value = "codes") List<String> codes);


    /**
     * 通过用户Id获取角色
     * @param userId 用户Id
     * @param appId 应用Id
     *@return
     */
    @RequestMapping(value = "ums/app/role/listRoleByUserId", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<List<?>> listRoleByUserId(@RequestParam(value = "userId") String userId, @RequestParam(value = "appId")String appId);

    /**
     * 验证角色CODE的唯一性
     * @param code 角色CODE
     * @param id 角色Id
     * @return
     */
    @RequestMapping(value = "ums/app/role/validateCode", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<Boolean> validateCode(@RequestParam("code") String code, @RequestParam("id") String id);
}
