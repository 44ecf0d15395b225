/*
 * Provides parameter type template endpoints under ums/param/type, each delegating to
 * IParamTypeTemplateService and returning that service's Result. The paged search, filtered by
 * group, trims code and name and replaces blank values with empty strings before the call; no
 * other handler alters its input. Any Exception thrown inside a handler is converted to a failed
 * Result carrying the exception message, so callers see failures in the Result body.
 */
package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.IParamTypeTemplateService;
import com.valdanix.ums.dto.ParamTypeTemplateDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/param/type")
public class ParamTypeTemplateController extends BaseController {

    /**
     * Filled by Spring field injection; it is the only collaborator of this controller.
     */
    @Autowired
    private IParamTypeTemplateService paramTypeTemplateService;

    /**
     * 保存参数类型
     *
     * @param paramTypeTemplateDto 对象
     * @return 对象ID
     */
    @PostMapping("addParamType")
    public Result<String> addParamType(@RequestBody ParamTypeTemplateDto paramTypeTemplateDto) {
        try {
            return paramTypeTemplateService.addParamTypeTemplate(paramTypeTemplateDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 更新参数类型
     *
     * @param paramTypeTemplateDto 对象信息
     * @return 更新之后的对象
     */
    @PostMapping("updateParamType")
    public Result<ParamTypeTemplateDto> updateParamType(@RequestBody ParamTypeTemplateDto paramTypeTemplateDto) {
        try {
            return paramTypeTemplateService.updateParamTypeTemplate(paramTypeTemplateDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID批量删除参数类型
     *
     * @param ids ID
     * @return 删除成功ID
     */
    @PostMapping("deletesParamType")
    public Result<List<String>> deletesParamType(@RequestBody List<String>ids) {
        try {
            // An empty list body is passed on as is; which IDs count as deleted is decided by the
            // service.
            return paramTypeTemplateService.deletesParamTypeTemplate(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID查询参数类型
     *
     * @param id 主键
     * @return ParamTypeTemplateDto
     */
    @GetMapping("findParamTypeTemplateById")
    public Result<ParamTypeTemplateDto> findParamTypeTemplateById(String id) {
        try {
            return paramTypeTemplateService.findParamTypeTemplateById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 分页查询参数类型模板
     *
     * @param groupId 参数组ID
     * @param code 编码
     * @param name 名称
     * @param pageIndex 当前页
     * @param pageSize 页面大小
     * @return Result<?>
     */
    @GetMapping("findParamTypeTemplatePage")
    public Result<?> findParamTypeTemplatePage(String groupId, String code, String name, int pageIndex, int pageSize) {
        try {
            // For example, a code of "T01 " becomes "T01" and a null name becomes "". groupId is
            // forwarded untouched, including null.
            code = StringUtils.isBlank(code) ? "" : code.trim();
            name = StringUtils.isBlank(name) ? "" : name.trim();
            return paramTypeTemplateService.findParamTypeTemplatePage(groupId, code, name, pageIndex, pageSize);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 校验同级下同一编码是否重复
     * @param code 参数类型编码
     * @param id 参数类型ID
     * @return Boolean
     */
    @GetMapping("checkCode")
    public Result<Boolean> checkCode(String code, String id) {
        try {
            // code and id are not trimmed, so a value with surrounding spaces is compared as sent,
            // unlike in the page search.
            return paramTypeTemplateService.checkCode(code, id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
