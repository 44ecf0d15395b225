/*
 * Declares the calls that the UI makes to the "ums" service for tenants: read by id, paged search,
 * add, update, batch delete, code check and listing by ids or codes. Reads use GET with query
 * parameters, and writes use POST with a JSON body. Failed calls are routed to
 * UmsTenantFallCallback.
 */
package com.valdanix.ums.ui.service.tenant;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ums", fallback = UmsTenantFallCallback.class)
public interface IUmsTenantFeignClient {

    @RequestMapping(value = "ums/tenant/findTenantById",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<TenantDto> findTenantById(@RequestParam("id") String id);

    /**
     * isEnabled is a boxed Boolean, so it can be null, while pageIndex and pageSize are primitive
     * ints and always have a value.
     */
    @RequestMapping(value = "ums/tenant/findPage",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> findPage(@RequestParam("tenantName") String tenantName,
                       @RequestParam("isEnabled") Boolean isEnabled,
                       @RequestParam("pageIndex") int pageIndex,
                       @RequestParam("pageSize") int pageSize);

    /**
     * The new tenant goes in the JSON body, and the result is typed as a String payload.
     */
    @RequestMapping(value = "ums/tenant/addTenant",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<String> addTenant(@RequestBody TenantDto dto);

    @RequestMapping(value = "ums/tenant/updateTenant",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<TenantDto> updateTenant(@RequestBody TenantDto dto);

    /**
     * The ids go as a JSON array in a POST body, not as query values, so list size does not
     * lengthen the URL.
     */
    @RequestMapping(value = "ums/tenant/deletesTenant",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<List<String>> deletesTenant(@RequestBody List<String> ids);


    /**
     * Sends both a code and an id as query parameters, and the answer comes back as a Boolean
     * payload.
     */
    @RequestMapping(value = "ums/tenant/checkCode",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<Boolean> checkCode(@RequestParam("code") String code, @RequestParam("id") String id);

    /**
     * Both lists go out as repeated query values, "tenantIds" and "codes". The payload type is
     * left open.
     */
    @RequestMapping(value = "ums/tenant/listTenants",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> listTenants(@RequestParam("tenantIds") List<String> tenantIds,
                                @RequestParam("codes") List<String> codes);

}
