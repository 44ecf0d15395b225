package com.valdanix.ums.ui.service.paramGroupTemplate;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamGroupTemplateDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 系统参数分组模板 feign client
 *
 */
@FeignClient(name = "ums",fallback = UmsParamGroupTemplateFallCallback.class)
public interface IUmsParamGroupTemplateFeignClient {

    /**
     * 添加系统参数分组模板
     * @param paramGroupTemplateDto
     * @return
     */
    @RequestMapping(value = "ums/param/group/addParamGroup",method=RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE ,consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<String> addParamGroup(@RequestBody ParamGroupTemplateDto paramGroupTemplateDto);

    /**
     * 修改系统参数分组模板
     * @param paramGroupTemplateDto
     * @return
     */
    @RequestMapping(value = "ums/param/group/updateParamGroup",method=RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE ,consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<ParamGroupTemplateDto> updateParamGroup(@RequestBody ParamGroupTemplateDto paramGroupTemplateDto);

    /**
     * 删除系统参数分组模板
     * @param ids
     * @return
     */
    @RequestMapping(value = "ums/param/group/deletesParamGroup",method=RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE ,consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<List<String>> deletesParamGroup(@RequestBody List<String> ids);

    /**
     * 根据id查询一个分组模板
     * @param id
     * @return
     */
    @RequestMapping(value = "ums/param/group/findParamGroupTemplateById",method=RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE ,consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<ParamGroupTemplateDto> findParamGroupTemplateById(@RequestParam("id")String id);

    /**
     * 分页查询
     * @param parentId
     * @param code
     * @param name
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @RequestMapping(value = "ums/param/group/findParamGroupTemplatePage",method=RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE ,consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> findParamGroupTemplatePage(@RequestParam("parentId")String parentId,
                                       @RequestParam("code")String code,
                                       @RequestParam("name")String name,
                                       @RequestParam("pageIndex") int pageIndex,
                                       @RequestParam("pageSize") int pageSize);
    /**
     * 加载树
     * @return
     */
    @RequestMapping(value ="ums/param/group/loadTree",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<?> loadTree();


    /**
     * 判断code是否重复
     * @param code
     * @param id
     * @return
     */
    @RequestMapping(value = "ums/param/group/checkCode",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<Boolean> checkCode(@RequestParam("code")String code, @RequestParam("id")String id);

}
