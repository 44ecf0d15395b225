package com.valdanix.ums.ui.service.tenantConstant;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.TenantConstantDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.util.MimeTypeUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <strong>租户常量层ums租户常量服务</strong><br>
 */
@FeignClient(name = "ums", fallback = UmsTenantConstantFallCallback.class)
public interface IUmsTenantConstantFeignClient {

    /**
     * 查询租户常量分页数据
     */
    @RequestMapping(value = "ums/tenant/constant/findPage", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> findPage(@RequestParam("tenantId") String tenantId, @RequestParam("name") String name,
                       @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize);

    /**
     * <strong>添加新的记录到当前表</strong>
     */
    @RequestMapping(value = "ums/tenant/constant/addTenantConstant", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<String> addTenantConstant(@RequestBody TenantConstantDto dto);

    /**
     * <strong>根据ID查询记录</strong><br>
     */
    @RequestMapping(value = "ums/tenant/constant/findTenantConstantById", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<TenantConstantDto> findTenantConstantById(@RequestParam("id") String id);


    /**
     * <strong>验证常量名称是否重复</strong><br>
     */
    @RequestMapping(value = "ums/tenant/constant/checkConstantName", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<Boolean> checkConstantName(@RequestParam("tenantId") String tenantId,
                                                  @RequestParam("name") String name, @RequestParam("id") String id);

    /**
     * <strong>更新表中的记录</strong><br>
     */
    @RequestMapping(value = "ums/tenant/constant/updateTenantConstant", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<TenantConstantDto> updateTenantConstant(@RequestBody TenantConstantDto dto);

    /**
     * <strong>删除表中的记录</strong><br>
     */
    @RequestMapping(value = "ums/tenant/constant/deletesTenantConstant", method = RequestMethod.POST, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<List<String>> deletesTenantConstant(@RequestBody List<String> ids);

    /**
     * 查询租户常量
     */
    @RequestMapping(value = "ums/tenant/constant/listConstant", method = RequestMethod.GET, produces = MimeTypeUtils.APPLICATION_JSON_VALUE, consumes = MimeTypeUtils.APPLICATION_JSON_VALUE)
    Result<?> listConstant(@RequestParam("tenantId") String tenantId,
                           @RequestParam("tenantCode") String tenantCode, @RequestParam("codes") List<String> codes);
}
