/*
 * Serves as the fallback for the organisation client of the ums service. The client interface
 * points to this class, and @Component registers it as the Spring bean that Feign looks up. Each
 * of the eleven methods ignores its arguments and returns null. Every organisation call, including
 * tree loads and permission-scoped lists, therefore yields null rather than a Result, and callers
 * must test for that.
 */
package com.valdanix.ums.ui.service.tenantOrg;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantOrgDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <strong>组织机构服务异常回调</strong><br>
 */
@Component
public class UmsTenantOrgFallCallback implements IUmsTenantOrgFeignClient {


    /**
     * parentId and the paging values are dropped, so a caller gets null rather than an empty page.
     */
    @Override
    public Result<?> findPage(@RequestParam("tenantId") String tenantId,@RequestParam("orgName") String orgName,
                              @RequestParam("parentId") String parentId, @RequestParam("pageIndex") int pageIndex,
                              @RequestParam("pageSize") int pageSize) {
        return null;
    }
    @Override
    public Result<String> addTenantOrg(@RequestBody TenantOrgDto tenantOrg) {
        return null;
    }
    @Override
    public Result<TenantOrgDto> findTenantOrgById(@RequestParam("id") String id) {
        return null;
    }
    @Override
    public Result<TenantOrgDto> updateOrgTenant(@RequestBody TenantOrgDto tenantOrg) {
        return null;
    }
    /**
     * No List<String> comes back, so the caller gets no ids at all from a delete made through this
     * path.
     */
    @Override
    public Result<List<String>> deletesTenantOrg(@RequestBody List<String> ids) {
        return null;
    }
    @Override
    public Result<?> loadTree(@RequestParam("orgId") String orgId,@RequestParam("tenantId") String tenantId) {
        return null;
    }
    @Override
    public Result<?> loadTreeWithPermission(@RequestParam("userId") String userId, @RequestParam("isControlPermission") String isControlPermission) {
        return null;
    }

    /**
     * Null comes back instead of false, so the code check cannot tell a taken code from a free
     * one.
     */
    @Override
    public Result<Boolean> checkCode(@RequestParam("tenantId") String tenantId,
                                     @RequestParam("code") String code, @RequestParam("id") String id) {

        return null;
    }

    /**
     * All five filters are ignored, and the result is null rather than an empty list.
     */
    @Override
    public Result<?> listOrg(@RequestParam("tenantId") String tenantId,
                          @RequestParam("tenantCode") String tenantCode, @RequestParam("orgIds") List<String> orgIds,
                          @RequestParam("codes") List<String> codes, @RequestParam(name = "names")List<String> names) {
        return null;
    }

    @Override
    public Result<?> loadTree1(@RequestParam("tenantId") String tenantId,
                               @RequestParam("tenantCode") String tenantCode, @RequestParam("orgId") String orgId) {
        return null;
    }

    @Override
    public Result<?> listOrgByPermission(@RequestParam("userId")String userId, @RequestParam("isControlPermission") String isControlPermission) {
        return null;
    }
}
