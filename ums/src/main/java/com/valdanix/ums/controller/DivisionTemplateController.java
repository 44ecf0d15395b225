/*
 * Exposes the division template records over HTTP under ums/division, passing each request's
 * parameters or JSON body unchanged to DivisionTemplateService and returning that service's Result
 * as the response. No handler adds tenant or user context, so every call works on the template
 * data itself rather than on a tenant's copy. Each handler runs its service call inside a try
 * block and turns any Exception into Result.newFaild carrying the exception message, so an
 * exception raised by the service reaches the client as a failure Result in the body.
 */
package com.valdanix.ums.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.DivisionTemplateDto;
import com.valdanix.ums.service.DivisionTemplateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/division")
public class DivisionTemplateController extends BaseController {

    /**
     * Filled by Spring field injection; it is the only field, and every handler delegates to it.
     */
    @Autowired
    private DivisionTemplateService divisionTemplateService;

    /**
     * 分页查询行政区划
     *
     * @param name 名称
     * @param code 区划编码
     * @param divisionId 区划ID
     * @param pageIndex 当前页
     * @param pageSize 页面大小
     */
    @GetMapping("findPage")
    public Result<?> findPage(String name, String code, String divisionId, int pageIndex, int pageSize) {
        // pageIndex and pageSize are primitive int, so Spring must bind a value for each before
        // this method runs; a binding failure happens outside this try and is not turned into a
        // failed Result.
        try {
            return divisionTemplateService.findDivisionTemplatePage(name, code, divisionId, pageIndex, pageSize);
        } catch (Exception e) {
            // Only the message is kept and the exception type and stack trace are dropped; an
            // exception without a message passes null here.
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 保存行政区划
     *
     * @param dto 对象
     * @return 行政区划ID
     */
    @PostMapping("addDivision")
    public Result<String> addDivision(@RequestBody DivisionTemplateDto dto) {
        try {
            return divisionTemplateService.addDivision(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID查询行政区划
     *
     * @param id 行政区划ID
     * @return DivisionTemplateDto
     */
    @GetMapping("findDivisionById")
    public Result<DivisionTemplateDto> findDivisionById(String id) {
        try {
            return divisionTemplateService.findDivisionById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据父节点ID查询行政区划
     *
     * @param parentId 父节点ID
     */
    @GetMapping("findDivisionsByParentId")
    public Result<?> findDivisionsByParentId(String parentId) {
        try {
            return divisionTemplateService.findDivisionsByParentId(parentId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 更新行政区划
     *
     * @param dto 行政区划
     * @return 行政区划对象
     */
    @PostMapping("updateDivision")
    public Result<DivisionTemplateDto> updateDivision(@RequestBody DivisionTemplateDto dto) {
        try {
            return divisionTemplateService.updateDivision(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据ID批量删除行政区划
     *
     * @param ids 数组
     * @return 返回删除成功ID
     */
    @PostMapping("deletesDivision")
    public Result<List<String>> deletesDivision(@RequestBody List<String> ids) {
        try {
            // An empty or null body is not checked here; which IDs are reported as deleted is
            // decided by the service.
            return divisionTemplateService.deletesDivision(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 加载树(行政区划模板)
     *
     * @return 行政区划模板
     */
    @GetMapping("loadTree")
    public Result<?> loadTree(){
        try {
            return divisionTemplateService.loadTree();
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 校验同级下同一区划编码是否重复
     * @param code 区划编码
     * @param id 区域ID
     * @return Boolean
     */
    @GetMapping("checkCode")
    public Result<Boolean> checkCode(String code, String id) {
        try {
            // Both values go to the service exactly as received, without trimming or blank checks.
            return divisionTemplateService.checkCode(code, id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }
}
