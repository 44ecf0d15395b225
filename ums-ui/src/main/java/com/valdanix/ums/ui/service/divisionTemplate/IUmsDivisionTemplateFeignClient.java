/*
 * Declares the remote calls the UI makes for administrative divisions: paged search by name, code
 * and division id, lookup by id or by parent id, adding, updating, batch deletion, loading the
 * whole tree and checking a division code against an id. Each method becomes an HTTP request to
 * the ums service under the ums/division path, and each reply is decoded into a Result. The GET
 * methods send their arguments as named query parameters, and the POST methods send a dto or a
 * list of ids as the JSON body.
 */
package com.valdanix.ums.ui.service.divisionTemplate;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.DivisionTemplateDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Like the role client, this client targets the ums service id, here under its own ums/division
 * prefix. If a call fails and the fallback is applied, UmsDivisionTemplateFallCallback answers,
 * and it returns null for every method. A caller of checkCode, for instance, then gets no Boolean
 * and cannot tell a free code from a taken one. loadTree takes no argument, so it sends a GET with
 * no query parameters.
 */
@FeignClient(name = "ums", fallback = UmsDivisionTemplateFallCallback.class)
public interface IUmsDivisionTemplateFeignClient {

    /**
     * 分页查找
     * @param name 名称
     * @param code 区划编码
     * @param divisionId 行政区划Id
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @RequestMapping(value = "ums/division/findPage", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> findPage(@RequestParam("name") String name, @RequestParam("code") String code, @RequestParam("divisionId") String divisionId, @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize);

    /**
     * 新增行政区划
     * @param dto
     * @return
     */
    @RequestMapping(value = "ums/division/addDivision", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<String> addDivision(@RequestBody DivisionTemplateDto dto);

    /**
     * 根据Id获取
     * @param id 行政区划Id
     * @return
     */
    @RequestMapping(value = "ums/division/findDivisionById", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<DivisionTemplateDto> findDivisionById(@RequestParam("id") String id);

    /**
     * 根据父Id获取
     * @param parentId
     * @return
     */
    @RequestMapping(value = "ums/division/findDivisionsByParentId", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> findDivisionsByParentId(@RequestParam("parentId") String parentId);

    /**
     * 更新行政区划
     * @param dto
     * @return
     */
    @RequestMapping(value = "ums/division/updateDivision", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<DivisionTemplateDto> updateDivision(@RequestBody DivisionTemplateDto dto);

    /**
     * 批量删除
     * @param ids 行政区划id列表
     * @return
     */
    @RequestMapping(value = "ums/division/deletesDivision", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<List<String>> deletesDivision(@RequestBody List<String> ids);

    /**
     * 加载树
     * @return
     */
    @RequestMapping(value = "ums/division/loadTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> loadTree();

    /**
     * 验证CODE
     * @param code 区划CODE
     * @param id 行政区划Id
     * @return
     */
    @RequestMapping(value = "ums/division/checkCode", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<Boolean> checkCode(@RequestParam("code") String code, @RequestParam("id") String id);
}
