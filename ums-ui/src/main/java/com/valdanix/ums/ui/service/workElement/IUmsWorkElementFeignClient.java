/*
 * Declares the UI's calls to the ums service for work elements: paged search, create, read by id,
 * update, bulk delete, three tree loads, a code check, a point-in-element test and a filtered
 * query. Each method maps to one endpoint under ums/work/element. Spring Cloud turns @RequestParam
 * arguments into query parameters and a @RequestBody argument into a JSON body. When a call fails,
 * UmsWorkElementFallCallback answers instead and returns null.
 */
package com.valdanix.ums.ui.service.workElement;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.WorkElementDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name="ums",fallback = UmsWorkElementFallCallback.class)
public interface IUmsWorkElementFeignClient {
    /**
     * pageIndex and pageSize are primitives, so both are always sent, while the other filters are
     * strings passed through as given.
     */
    @RequestMapping(value = "ums/work/element/findPage",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> findPage(@RequestParam("tenantId") String tenantId, @RequestParam("name") String name, @RequestParam("orgId") String orgId,@RequestParam("typeId") String typeId,
                                    @RequestParam("pageIndex") int pageIndex,@RequestParam("pageSize") int pageSize);

    @RequestMapping(value = "ums/work/element/addWorkElement",method = RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<String> addWorkElement(@RequestBody WorkElementDto dto);

    /**
     * The produces and consumes values set the Accept and Content-Type headers to JSON, even on
     * GET calls like this one that send no body.
     */
    @RequestMapping(value = "ums/work/element/findAppWorkElementDtoById",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<WorkElementDto>  findAppWorkElementDtoById(@RequestParam("id") String id);

    @RequestMapping(value = "ums/work/element/updateWorkElement",method = RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<WorkElementDto> updateWorkElement(@RequestBody WorkElementDto workElementDto);

    /**
     * The ids are posted as a JSON array in the body rather than as query parameters, and the
     * reply is typed as a list of strings.
     */
    @RequestMapping(value = "ums/work/element/deletesWorkElement",method = RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<List<String>> deletesWorkElement(@RequestBody List<String> ids);

    /**
     * The tree loads return Result<?>, so the tree payload has no fixed type here and callers must
     * convert it.
     */
    @RequestMapping(value = "ums/work/element/loadTree",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> loadTree(@RequestParam("tenantId") String tenantId, @RequestParam("name") String name, @RequestParam("typeId") String typeId);

    @RequestMapping(value = "ums/work/element/loadOrgWorkElementTree",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> loadOrgWorkElementTree(@RequestParam("tenantId") String tenantId, @RequestParam("tenantCode") String tenantCode);

    @RequestMapping(value = "ums/work/element/loadWorkElementTypeTree",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> loadWorkElementTypeTree(@RequestParam("tenantId") String tenantId, @RequestParam("tenantCode") String tenantCode);

    /**
     * All three values go as query parameters, and the answer comes back as a Boolean payload
     * inside the Result.
     */
    @RequestMapping(value = "ums/work/element/checkCode",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<Boolean> checkCode(@RequestParam("tenantId") String tenantId, @RequestParam("code")String code, @RequestParam("id") String id);

    /**
     * The coordinates and element ids are all passed as strings, so any number formatting or list
     * joining must be done before the call.
     */
    @RequestMapping(value = "ums/work/element/isInWorkElements",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> isInWorkElements(@RequestParam("tenantId") String tenantId, @RequestParam("tenantCode") String tenantCode, @RequestParam("mapType")String mapType,
                               @RequestParam("latitudeDone") String latitudeDone, @RequestParam("longitudeDone") String longitudeDone,
                               @RequestParam("workElementIds") String workElementIds);

    /**
     * weIds is a list sent as a request parameter, so each element becomes its own weIds value,
     * while typeCodes and typeIds are single strings.
     */
    @RequestMapping(value = "ums/work/element/query",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> query(@RequestParam("tenantId")String tenantId, @RequestParam("tenantCode") String tenantCode, @RequestParam("weIds") List<String> weIds,
                    @RequestParam("shape") String shape, @RequestParam("typeCode") String typeCode,
                    @RequestParam("typeCodes") String typeCodes, @RequestParam("typeIds") String typeIds, @RequestParam("userId") String userId);

}
