/*
 * Declares the calls that the UI makes to the "ums" service for tenant applications: paged search,
 * add, read by id, update, batch delete, list by tenant, filtered listing, code check, and three
 * app-info lists keyed by a user or tenant id. The CRUD and search calls follow the usual pattern
 * of GET with query parameters and POST with a JSON body. The three AppInfoDto list calls use POST
 * and send a single id string as the request body. UmsTenantAppFallCallback answers every call
 * when the service fails.
 */
package com.valdanix.ums.ui.service.tenantApp;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppInfoDto;
import com.valdanix.ums.dto.TenantAppDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 应用相关接口类
 */
@FeignClient(name = "ums", fallback = UmsTenantAppFallCallback.class)
public interface IUmsTenantAppFeignClient {
    /**
     * pageIndex and pageSize are primitive ints, so they are always sent. tenantId and appName are
     * strings and may be null.
     */
    @RequestMapping(value = "ums/tenant/app/findPage",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> findPage(@RequestParam(value = "tenantId") String tenantId,
                       @RequestParam(value = "appName") String appName,
                       @RequestParam(value = "pageIndex") int pageIndex,
                       @RequestParam(value = "pageSize") int pageSize);

    /**
     * 新增应用
     */
    @RequestMapping(value = "ums/tenant/app/addTenantApp",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<String> addTenantApp(@RequestBody TenantAppDto tenantAppDto);


    /**
     * 根据id获取应用
     */
    @RequestMapping(value = "ums/tenant/app/findTenantAppById",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<TenantAppDto> findTenantAppById(@RequestParam("id") String id);

    /**
     * 修改应用信息
     */
    @RequestMapping(value = "ums/tenant/app/updateTenantApp",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<TenantAppDto> updateTenantApp(@RequestBody TenantAppDto dto);

    /**
     * 批量删除应用
     */
    @RequestMapping(value = "ums/tenant/app/deletesTenantApp",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<List<String>> deletesTenantApp(@RequestBody List<String> ids);

    /**
     * 根据租户id获取应用列表
     */
    @RequestMapping(value = "ums/tenant/app/findList",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> findList(@RequestParam("tenantId") String tenantId);

    /**
     * 查询应用列表
     */
    @RequestMapping(value = "ums/tenant/app/listApp",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<List<?>> listApp(@RequestParam("tenantId") String tenantId,
                                          @RequestParam("tenantCode") String tenantCode,
                                          @RequestParam("appIds") List<String> appIds,
                                          @RequestParam("appCodes") List<String> appCodes);


    /**
     * Same shape as the tenant and staff code checks: a code and an id as query parameters, with a
     * Boolean payload.
     */
    @RequestMapping(value = "ums/tenant/app/checkCode",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<Boolean> checkCode(@RequestParam("code") String code, @RequestParam("id") String id);

    /**
     * Takes the user id as a POST request body instead of a query parameter, and gets back a typed
     * list of AppInfoDto.
     */
    @RequestMapping(value = "ums/tenant/app/getAppList",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<List<AppInfoDto>> getAppList(@RequestBody String userId);

    /**
     * Follows the same pattern as getAppList, but the string in the body is a tenant id.
     */
    @RequestMapping(value = "ums/tenant/app/getTenantConsoleAppList",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<List<AppInfoDto>> getTenantConsoleAppList(@RequestBody String tenantId);

    /**
     * Hits a separate endpoint from getTenantConsoleAppList but has the same signature, so the two
     * are told apart only by the path.
     */
    @RequestMapping(value = "ums/tenant/app/getWebFrontAppList",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<List<AppInfoDto>> getWebFrontAppList(@RequestBody String tenantId);
}
