/*
 * Declares a Spring Cloud Netflix Feign client that turns each method call into an HTTP request to
 * the service registered as ums, under paths starting ums/app/function/. GET methods send every
 * argument as a query parameter keyed by its @RequestParam name. The add, update and delete
 * methods send their one @RequestBody argument as JSON, and every mapping declares JSON both ways.
 * Replies decode into the shared Result wrapper, typed where the payload is fixed and Result<?>
 * for pages, trees and lists. When a call fails, Spring Cloud runs the same method on
 * UmsAppFunctionFallCallback, which returns null, so callers must null-check the result.
 */
package com.valdanix.ums.ui.service.appFunction;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppFunctionDto;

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
@FeignClient(name = "ums", fallback = UmsAppFunctionFallCallback.class)
public interface IUmsAppFunctionFeignClient {


    /**
     * 查询列表
     *
     * @param appId           应用Id
     * @param functionGroupId 功能组id
     * @param code            功能编码
     * @param name            功能名称
     * @param pageIndex       页数
     * @param pageSize        每页记录数
     * @return
     */
    @RequestMapping(value = "ums/app/function/findPage", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> findPage(@RequestParam(value = "appId") String appId,
                       @RequestParam(value = "functionGroupId") String functionGroupId,
                       @RequestParam(value = "code") String code,
                       @RequestParam(value = "name") String name,
                       @RequestParam(value = "pageIndex") int pageIndex,
                       @RequestParam(value = "pageSize") int pageSize);

    /**
     * 添加功能
     *
     * @param appFunctionDto
     * @return
     */
    @RequestMapping(value = "ums/app/function/addAppFunction", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<String> addAppFunction(@RequestBody AppFunctionDto appFunctionDto);

    /**
     * 查询功能信息
     *
     * @param id 主键
     * @return
     */
    @RequestMapping(value = "ums/app/function/findAppFunctionById", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<AppFunctionDto> findAppFunctionById(@RequestParam(value = "id") String id);

    /**
     * 更新功能
     *
     * @param appFunctionDto
     * @return
     */
    @RequestMapping(value = "ums/app/function/updateAppFunction", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<AppFunctionDto> updateAppFunction(@RequestBody AppFunctionDto appFunctionDto);

    /**
     * 删除功能
     *
     * @param ids
     * @return
     */
    @RequestMapping(value = "ums/app/function/deletesAppFunction", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<List<String>> deletesAppFunction(@RequestBody List<String> ids);

    /**
     * 加载功能树
     *
     * @param appId
     * @return
     */
    @RequestMapping(value = "ums/app/function/loadTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> loadTree(@RequestParam("appId") String appId);

    /**
     * 加载功能树带选中
     *
     * @param appId
     * @param roleId
     * @return
     */
    @RequestMapping(value = "ums/app/function/loadFunctionTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> loadFunctionTree(@RequestParam("appId") String appId, @RequestParam("roleId") String roleId);

    /**
     * 加载功能树带选中
     *
     * @param roleId
     * @return
     */
    @RequestMapping(value = "ums/app/function/loadAppFunctionTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> loadAppFunctionTree(@RequestParam("roleId") String roleId);


    /**
     * Sends code and id as query parameters named code and id to ums/app/function/checkCode and
     * decodes the reply as a Result carrying a Boolean. The remote handler decides what true or
     * false means; nothing here interprets it. If the call fails, the fallback returns null rather
     * than a Result. A caller that unboxes the Boolean without first checking the Result for null
     * will then throw NullPointerException.
     */
    @RequestMapping(value = "ums/app/function/checkCode", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<Boolean> checkCode(@RequestParam("code") String code, @RequestParam("id") String id);


    /**
     * Asks the ums service, through the all-lowercase path ums/app/function/hasfunction, for a
     * Boolean about the pair userId and functionCode. The path string, not the Java method name,
     * must match the server's mapping, so renaming the method changes nothing on the wire. The two
     * values travel as query parameters keyed userId and functionCode, so their order in the
     * signature is free but the keys are fixed. A failed call yields null from
     * UmsAppFunctionFallCallback, not a Result holding false.
     */
    @RequestMapping(value = "ums/app/function/hasfunction", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<Boolean> hasFunction(@RequestParam(value = "userId") String userId, @RequestParam(value = "functionCode") String functionCode);


    /**
     * 根据用户id与系统编码查询功能
     *
     * @param userId
     * @param systemCode
     * @return
     */
    @RequestMapping(value = "ums/app/function/listFunctionByUsreIdAndSystem", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> listFunctionByUserIdAndSystem(@RequestParam(value = "systemCode") String systemCode, @RequestParam(value = "userId") String userId);

    /**
     * 根据功能Ids与功能编码查询功能
     *
     * @param ids
     * @param codes
     * @return
     */
    @RequestMapping(value = "ums/app/function/getFunctions", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> getFunctions(@RequestParam(value = "ids") List<String> ids, @RequestParam(value = "codes") List<String> codes);


    /**
     * 根据角色Id查询功能
     */
    @RequestMapping(value = "ums/app/function/getFunctionsByroleId", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> getFunctionsByRoleId(@RequestParam(value = "roleId") String roleId);


}
