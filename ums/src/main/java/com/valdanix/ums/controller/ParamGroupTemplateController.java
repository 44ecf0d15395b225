/*
 * Manages parameter group templates under ums/param/group by forwarding each request to
 * IParamGroupTemplateService and returning the service's Result. Only the paged search alters its
 * input before delegating: it trims code and name and turns blank ones into empty strings, so the
 * service receives non-null values for those two filters. Every handler catches any Exception and
 * answers with a failed Result holding the exception message. No tenant or user context is read in
 * this controller.
 */
package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.IParamGroupTemplateService;
import com.valdanix.ums.dto.ParamGroupTemplateDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/param/group")
public class ParamGroupTemplateController extends BaseController {

    /**
     * Filled by Spring field injection; all handlers delegate to this one service.
     */
    @Autowired
    private IParamGroupTemplateService paramGroupTemplateService;

    /**
     * 保存参数组
     *
     * @param paramGroupTemplateDto 对象
     * @return 对象ID
     */
    @PostMapping("addParamGroup")
    public Result<String> addParamGroup(@RequestBody ParamGroupTemplateDto paramGroupTemplateDto) {
        try {
            return paramGroupTemplateService.addParamGroupTemplate(paramGroupTemplateDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 更新参数组
     *
     * @param paramGroupTemplateDto 对象信息
     * @return 更新之后的对象
     */
    @PostMapping("updateParamGroup")
    public Result<ParamGroupTemplateDto> updateParamGroup(@RequestBody ParamGroupTemplateDto paramGroupTemplateDto) {
        try {
            return paramGroupTemplateService.updateParamGroupTemplate(paramGroupTemplateDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID批量删除参数组
     *
     * @param ids ID
     * @return 删除成功ID
     */
    @PostMapping("deletesParamGroup")
    public Result<List<String>> deletesParamGroup(@RequestBody List<String>ids) {
        try {
            return paramGroupTemplateService.deletesParamGroupTemplate(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID查询参数组
     *
     * @param id 主键
     * @return ParamGroupTemplateDto
     */
    @GetMapping("findParamGroupTemplateById")
    public Result<ParamGroupTemplateDto> findParamGroupTemplateById(String id) {
        try {
            return paramGroupTemplateService.findParamGroupTemplateById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 分页查询参数组模板
     *
     * @param parentId 父节点ID
     * @param code 编码
     * @param name 名称
     * @param pageIndex 当前页
     * @param pageSize 页面大小
     * @return 参数组
     */
    @GetMapping("findParamGroupTemplatePage")
    public Result<?> findParamGroupTemplatePage(String parentId, String code, String name, int pageIndex, int pageSize) {
        try {
            // A missing filter and an all-space filter reach the service the same way. For example
            // "  G01 " becomes "G01", while "   " and null both become "". parentId is passed on
            // as sent.
            code = StringUtils.isBlank(code) ? "" : code.trim();
            name = StringUtils.isBlank(name) ? "" : name.trim();
            return paramGroupTemplateService.findParamGroupTemplatePage(parentId, code, name, pageIndex, pageSize);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 加载树(参数组模板)
     *
     * @return tree
     */
    @GetMapping("loadTree")
    public Result<?> loadTree(){
        try {
            // Takes no arguments, so the tree the service builds does not depend on the caller.
            return paramGroupTemplateService.loadTree();
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 校验同级下同一参数组编码是否重复
     * @param code 参数组编码
     * @param id 参数组ID
     * @return Boolean
     */
    @GetMapping("checkCode")
    public Result<Boolean> checkCode(String code, String id) {
        try {
            // code and id reach the service as sent, without the trimming used in the page search,
            // so " G01" is checked with its leading space.
            return paramGroupTemplateService.checkCode(code, id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

}
