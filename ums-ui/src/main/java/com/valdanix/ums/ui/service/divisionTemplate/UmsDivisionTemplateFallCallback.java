/*
 * Implements IUmsDivisionTemplateFeignClient with methods that each ignore their arguments and
 * return null, and @Component registers it as a Spring bean. Whoever calls through it gets null in
 * place of a Result for paging, lookup by id or parent, edits, tree loading and code checks, so
 * each call needs a null check on the returned value.
 */
package com.valdanix.ums.ui.service.divisionTemplate;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.DivisionTemplateDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Component
public class UmsDivisionTemplateFallCallback implements IUmsDivisionTemplateFeignClient {

    @Override
    public Result<?> findPage(@RequestParam("name") String name, @RequestParam("code") String code, @RequestParam("divisionId") String divisionId, @RequestParam("pageIndex") int pageIndex, @RequestParam("pageSize") int pageSize) {
        return null;
    }

    @Override
    public Result<String> addDivision(@RequestBody DivisionTemplateDto dto) {
        return null;
    }

    @Override
    public Result<DivisionTemplateDto> findDivisionById(@RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<?> findDivisionsByParentId(@RequestParam("parentId") String parentId) {
        return null;
    }

    @Override
    public Result<DivisionTemplateDto> updateDivision(@RequestBody DivisionTemplateDto dto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesDivision(@RequestBody List<String> ids) {
        return null;
    }

    /**
     * loadTree takes no arguments, matching the interface it implements, and returns null like the
     * rest.
     */
    @Override
    public Result<?> loadTree() {
        return null;
    }

    /**
     * checkCode yields null rather than a Result holding a Boolean, so it reports neither outcome
     * for the code.
     */
    @Override
    public Result<Boolean> checkCode(@RequestParam("code") String code, @RequestParam("id") String id) {
        return null;
    }
}
