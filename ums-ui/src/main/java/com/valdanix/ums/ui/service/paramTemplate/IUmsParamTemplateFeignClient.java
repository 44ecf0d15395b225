package com.valdanix.ums.ui.service.paramTemplate;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTemplateDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 系统参数模板 feign client
 *
 */
@FeignClient(name = "ums",fallback = UmsParamTemplateFallCallback.class)
public interface IUmsParamTemplateFeignClient {

    /**
     * 添加系统参数模板
     * @param paramTemplateDto
     * @return
     */
    @RequestMapping(value = "ums/param/addParam",method=RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE ,consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<String> addParam(@RequestBody ParamTemplateDto paramTemplateDto);

    /**
     * 修改系统参数模板
     * @param paramTemplateDto
     * @return
     */
    @RequestMapping(value = "ums/param/updateParam",method=RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE ,consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<ParamTemplateDto> updateParam(@RequestBody ParamTemplateDto paramTemplateDto);

    /**
     * 删除系统参数模板
     * @param ids
     * @return
     */
    @RequestMapping(value = "ums/param/deletesParam",method=RequestMethod.POST,produces = MediaType.APPLICATION_JSON_VALUE ,consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<List<String>> deletesParam(@RequestBody List<String> ids);

    /**
     * 根据id查询一个参数模板
     * @param id
     * @return
     */
    @RequestMapping(value = "ums/param/findParamTemplateById",method=RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE ,consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<ParamTemplateDto> findParamTemplateById(@RequestParam("id")String id);

    /**
     * 分页查询
     * @param typeId
     * @param code
     * @param name
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @RequestMapping(value = "ums/param/findParamTemplatePage",method=RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE ,consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> findParamTemplatePage(@RequestParam("typeId")String typeId,
                                    @RequestParam("code")String code,
                                    @RequestParam("name")String name,
                                    @RequestParam("pageIndex") int pageIndex,
                                    @RequestParam("pageSize") int pageSize);

    /**
     * 判断该code是否唯一
     * @param code
     * @param id
     * @param typeId
     * @return
     */
    @RequestMapping(value ="ums/param/checkCode",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE,consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result<Boolean> checkCode(@RequestParam("code") String code,
                                     @RequestParam("id") String id,
                                     @RequestParam("typeId") String typeId);

}
