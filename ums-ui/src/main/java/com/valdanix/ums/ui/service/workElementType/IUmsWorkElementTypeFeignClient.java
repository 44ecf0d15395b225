/*
 * Declares the UI's calls to the ums service for work element types: paged search, fetch all,
 * create, read by id, update, bulk delete and a code check. Each method maps to an endpoint under
 * ums/work/element/type on the service registered as ums. UmsWorkElementTypeFallCallback answers
 * with null when a call fails.
 */
package com.valdanix.ums.ui.service.workElementType;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.WorkElementTypeDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name="ums",fallback = UmsWorkElementTypeFallCallback.class)
public interface IUmsWorkElementTypeFeignClient {
    /**
     * Filters go as query parameters. pageIndex and pageSize are primitives and are always sent,
     * while the name, shape and organization strings are passed as given.
     */
    @RequestMapping(value = "ums/work/element/type/findPage",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> findPage(@RequestParam("tenantId") String tenantId,@RequestParam("workElementTypeName") String workElementTypeName, @RequestParam("shape")String shape,
                               @RequestParam("orgId")String orgId, @RequestParam("orgName")String orgName, @RequestParam("pageIndex") int pageIndex,
                               @RequestParam("pageSize") int pageSize);

    /**
     * It takes no arguments, so it sends a bare GET, and the whole set comes back in one untyped
     * payload.
     */
    @RequestMapping(value = "ums/work/element/type/findAll",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> findAll();

    @RequestMapping(value = "ums/work/element/type/addWorkElementType",method = RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<String> addWorkElementType(@RequestBody WorkElementTypeDto dto);

    @RequestMapping(value = "ums/work/element/type/findAppWorkElementTypeDtoById",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<WorkElementTypeDto>  findAppWorkElementTypeDtoById(@RequestParam("id") String id);

    @RequestMapping(value = "ums/work/element/type/updateWorkElementType",method = RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<WorkElementTypeDto> updateWorkElementType(@RequestBody WorkElementTypeDto workElementTypeDto);

    /**
     * The ids are posted as a JSON array in the body, and the reply is typed as a list of strings.
     */
    @RequestMapping(value = "ums/work/element/type/deletesWorkElementType",method = RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<List<String>> deletesWorkElementType(@RequestBody List<String> ids);

    /**
     * It has the same signature as the work element checkCode but calls a separate endpoint under
     * the type path, so the two checks are distinct.
     */
    @RequestMapping(value = "ums/work/element/type/checkCode",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<Boolean> checkCode(@RequestParam("tenantId") String tenantId, @RequestParam("code")String code, @RequestParam("id") String id);

}
