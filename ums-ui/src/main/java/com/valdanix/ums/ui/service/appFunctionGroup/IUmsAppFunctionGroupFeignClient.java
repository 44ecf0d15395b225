/*
 * Declares a Feign client for the function-group endpoints of the ums service, all under
 * ums/app/function/group/. Lookup arguments travel as named query parameters. The add, update and
 * delete methods send one JSON body: an AppFunctionGroupDto or a list of ids. findPage filters by
 * appId, parentId, code and name and pages with pageIndex and pageSize, while loadTree takes only
 * appId. Replies are read into the shared Result type. On a failed call Spring Cloud routes to
 * UmsAppFunctionGroupFallCallback, whose methods return null.
 */
package com.valdanix.ums.ui.service.appFunctionGroup;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppFunctionGroupDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * :ums接口<br>
 *
 */
@FeignClient(name = "ums", fallback = UmsAppFunctionGroupFallCallback.class)
public interface IUmsAppFunctionGroupFeignClient {


    /**
     * 查询列表
     *
     * @param appId     应用Id
     * @param parentId  父节点Id
     * @param code      组编码
     * @param name      组名称
     * @param pageIndex 页数
     * @param pageSize  每页记录数
     * @return
     */
    @RequestMapping(value = "ums/app/function/group/findPage", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> findPage(@RequestParam(value = "appId") String appId,
                       @RequestParam(value = "parentId") String parentId,
                       @RequestParam(value = "code") String code,
                       @RequestParam(value = "name") String name,
                       @RequestParam(value = "pageIndex") int pageIndex,
                       @RequestParam(value = "pageSize") int pageSize);

    /**
     * 添加功能分组
     *
     * @param appFunctionGroupDto
     * @return
     */
    @RequestMapping(value = "ums/app/function/group/addAppFunctionGroup", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<String> addAppFunctionGroup(@RequestBody AppFunctionGroupDto appFunctionGroupDto);

    /**
     * 查询功能分组信息
     *
     * @param id 主键
     * @return
     */
    @RequestMapping(value = "ums/app/function/group/findAppFunctionGroupById", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<AppFunctionGroupDto> findAppFunctionGroupById(@RequestParam(value = "id") String id);

    /**
     * 更新功能分组
     *
     * @param appFunctionGroupDto
     * @return
     */
    @RequestMapping(value = "ums/app/function/group/updateAppFunctionGroup", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<AppFunctionGroupDto> updateAppFunctionGroup(@RequestBody AppFunctionGroupDto appFunctionGroupDto);

    /**
     * 删除功能分组
     *
     * @param ids
     * @return
     */
    @RequestMapping(value = "ums/app/function/group/deletesAppFunctionGroup", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<List<String>> deletesAppFunctionGroup(@RequestBody List<String> ids);

    /**
     * 加载功能分组树
     *
     * @param appId
     * @return
     */
    @RequestMapping(value = "ums/app/function/group/loadTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> loadTree(@RequestParam("appId") String appId);

    /**
     * Sends code and id as query parameters to ums/app/function/group/checkCode and expects a
     * Result carrying a Boolean. It has the same shape as the function client's checkCode, but the
     * path differs, so the two checks reach different server handlers. The server decides what the
     * Boolean means. On failure the fallback returns null, so unboxing needs a null check first.
     */
    @RequestMapping(value = "ums/app/function/group/checkCode", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<Boolean> checkCode(@RequestParam("code") String code, @RequestParam("id") String id);
}
