/*
 * Declares the Feign client for parameter type templates on the "ums" service: create, update,
 * bulk delete, fetch by id, paged search and code checking. Each call maps to one request under
 * "ums/param/type/". DTOs and id lists are posted as JSON bodies, and lookups are sent as GET
 * query parameters. When the fallback is used, results come from UmsParamTypeTemplateFallCallback.
 */
package com.valdanix.ums.ui.service.paramTypeTemplate;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTypeTemplateDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ums", fallback = UmsParamTypeTemplateFallCallback.class)
public interface IUmsParamTypeTemplateFeignClient {

    /**
     * 新增租户参数类型
     * @param paramTypeTemplateDto
     */
    @RequestMapping(value = "ums/param/type/addParamType",
            method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<String> addParamType(@RequestBody ParamTypeTemplateDto paramTypeTemplateDto);

    /**
     * 修改租户参数类型
     * @param paramTypeTemplateDto
     */
    @RequestMapping(value = "ums/param/type/updateParamType",
            method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<ParamTypeTemplateDto> updateParamType(@RequestBody ParamTypeTemplateDto paramTypeTemplateDto);

    /**
     * 批量删除租户参数类型
     * @param ids
     */
    @RequestMapping(value = "ums/param/type/deletesParamType",
            method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<List<String>> deletesParamType(@RequestBody List<String> ids);

    /**
     * 根据主键查询租户参数类型
     * @param id
     */
    @RequestMapping(value = "ums/param/type/findParamTypeTemplateById",
            method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<ParamTypeTemplateDto> findParamTypeTemplateById(@RequestParam("id") String id);

    /**
     * 分页查询租户参数类型列表
     * @param groupId
     * @param code
     * @param name
     * @param pageIndex
     * @param pageSize
     */
    @RequestMapping(value = "ums/param/type/findParamTypeTemplatePage",
            method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> findParamTypeTemplatePage(@RequestParam("groupId") String groupId,
                                               @RequestParam("code") String code,
                                               @RequestParam("name") String name,
                                               @RequestParam("pageIndex") int pageIndex,
                                               @RequestParam("pageSize") int pageSize);

    /**
     * 校验参数类型Code是否合法
     * @param code
     * @param id
     */
    @RequestMapping(value = "ums/param/type/checkCode",
            method = RequestMethod.GET,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<Boolean> checkCode(@RequestParam("code") String code,
                                     @RequestParam("id") String id);




}
