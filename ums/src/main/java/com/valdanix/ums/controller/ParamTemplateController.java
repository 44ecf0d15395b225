/*
 * Handles parameter templates under ums/param, forwarding create, update, batch delete, lookup,
 * paged search and duplicate-code checks to IParamTemplateService. The paged search trims code and
 * name and maps blank values to empty strings before delegating; all other inputs pass through
 * unchanged. Each handler converts any Exception into a failed Result with the exception message
 * instead of letting it propagate.
 */
package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.IParamTemplateService;
import com.valdanix.ums.dto.ParamTemplateDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/param")
public class ParamTemplateController extends BaseController {

    @Autowired
    private IParamTemplateService paramTemplateService;

    /**
     * 保存参数
     *
     * @param paramTemplateDto 对象
     * @return 对象ID
     */
    @PostMapping("addParam")
    public Result<String> addParam(@RequestBody ParamTemplateDto paramTemplateDto) {
        try {
            // The service builds the whole Result, including the new ID on success; this method
            // adds nothing to it.
            return paramTemplateService.addParamTemplate(paramTemplateDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 更新参数
     *
     * @param paramTemplateDto 对象信息
     * @return 更新之后的对象
     */
    @PostMapping("updateParam")
    public Result<ParamTemplateDto> updateParam(@RequestBody ParamTemplateDto paramTemplateDto) {
        try {
            return paramTemplateService.updateParamTemplate(paramTemplateDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID批量删除参数
     *
     * @param ids ID
     * @return 删除成功ID
     */
    @PostMapping("deletesParam")
    public Result<List<String>> deletesParam(@RequestBody List<String>ids) {
        try {
            return paramTemplateService.deletesParamTemplate(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID查询参数
     *
     * @param id 主键
     * @return ParamTemplateDto
     */
    @GetMapping("findParamTemplateById")
    public Result<ParamTemplateDto> findParamTemplateById(String id) {
        try {
            return paramTemplateService.findParamTemplateById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 分页查询参数模板
     *
     * @param typeId 参数类型ID
     * @param code 编码
     * @param name 名称
     * @param pageIndex 当前页
     * @param pageSize 页面大小
     * @return 参数
     */
    @GetMapping("findParamTemplatePage")
    public Result<?> findParamTemplatePage(String typeId, String code, String name, int pageIndex, int pageSize) {
        try {
            // typeId stays as sent and may be null. A code of " P1 " becomes "P1", and a null or
            // blank code becomes "".
            code = StringUtils.isBlank(code) ? "" : code.trim();
            name = StringUtils.isBlank(name) ? "" : name.trim();
            return paramTemplateService.findParamTemplatePage(typeId, code, name, pageIndex, pageSize);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 校验同级下同一参数编码是否重复
     * @param code 参数编码
     * @param id 参数ID
     * @param typeId 参数类型ID
     * @return Boolean
     */
    @GetMapping("checkCode")
    public Result<Boolean> checkCode(String code, String id, String typeId) {
        try {
            // typeId goes to the service as the third argument next to code and id; unlike in the
            // page search, code is not trimmed here.
            return paramTemplateService.checkCode(code, id, typeId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
