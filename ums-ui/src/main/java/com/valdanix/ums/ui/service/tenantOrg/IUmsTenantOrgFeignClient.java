package com.valdanix.ums.ui.service.tenantOrg;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantOrgDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.util.MimeTypeUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <strong>组织机构服务</strong><br>
 */
@FeignClient(name = "ums",fallback = UmsTenantOrgFallCallback.class)
public interface IUmsTenantOrgFeignClient {

    /**
     * 获得组织机构分页数据
     */

    @RequestMapping(value = "ums/tenant/org/findPage", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> findPage(@RequestParam("tenantId") String tenantId, @RequestParam("orgName") String orgName,
                       @RequestParam("parentId") String parentId, @RequestParam("pageIndex") int pageIndex,
                       @RequestParam("pageSize") int pageSize);

    /**
     * <strong>添加新的记录到当前表</strong>
     */
    @RequestMapping(value = "ums/tenant/org/addTenantOrg", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<String> addTenantOrg(@RequestBody TenantOrgDto tenantOrg);

    /**
     * <strong>根据ID查询记录</strong><br>
     */
    @RequestMapping(value = "ums/tenant/org/findTenantOrgById", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<TenantOrgDto> findTenantOrgById(@RequestParam("id") String id);

    /**
     * <strong>更新表中的记录</strong><br>
     */
    @RequestMapping(value = "ums/tenant/org/updateOrgTenant", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<TenantOrgDto> updateOrgTenant(@RequestBody TenantOrgDto tenantOrg);

    /**
     * <strong>删除表中的记录</strong><br>
     */
    @RequestMapping(value = "ums/tenant/org/deletesTenantOrg", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<List<String>> deletesTenantOrg(@RequestBody List<String> ids);

    /**
     * <strong>加载树</strong><br>
     *
     * @param orgId 组织ID
     */
    @RequestMapping(value = "ums/tenant/org/loadTree", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> loadTree(@RequestParam("orgId") String orgId, @RequestParam("tenantId") String tenantId);




    /**
     * 加载当前组织权限下树结构
     */
    @RequestMapping(value = "ums/tenant/org/loadTreeWithPermission", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> loadTreeWithPermission(@RequestParam("userId") String userId, @RequestParam("isControlPermission") String isControlPermission);

    /**
     * <strong>验证机构编码是否重复</strong><br>
     */
    @RequestMapping(value = "ums/tenant/org/checkCode", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<Boolean> checkCode(@RequestParam("tenantId") String tenantId,
                                                         @RequestParam("code") String code, @RequestParam("id") String id);

    /**
     * 查询租户组织机构
     */
    @RequestMapping(value = "ums/tenant/org/listOrg", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> listOrg(@RequestParam("tenantId") String tenantId,
                      @RequestParam("tenantCode") String tenantCode, @RequestParam("orgIds") List<String> orgIds,
                      @RequestParam("codes") List<String> codes, @RequestParam(name = "names")List<String> names);

    /**
     * 加载树
     */
    @RequestMapping(value = "ums/tenant/org/loadTree1", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> loadTree1(@RequestParam("tenantId") String tenantId, @RequestParam("tenantCode") String tenantCode, @RequestParam("orgId") String orgId);


    /**
     * 鉴权获取部门
     */
    @RequestMapping(value = "ums/tenant/org/listOrgByPermission", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> listOrgByPermission(@RequestParam("userId") String userId, @RequestParam("isControlPermission") String isControlPermission);
}
