/*
 * Fallback for IUmsParamGroupTemplateFeignClient, invoked by the Feign proxy when a call to "ums"
 * fails with Hystrix support enabled. Each method returns null whatever its input, so add, update,
 * delete, lookup, paging, tree and code-check callers all receive null and need a null check.
 */
package com.valdanix.ums.ui.service.paramGroupTemplate;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamGroupTemplateDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Registered as a bean because Spring Cloud looks the fallback up in the context.
 */
@Component
public class UmsParamGroupTemplateFallCallback implements IUmsParamGroupTemplateFeignClient {

    @Override
    public Result<String> addParamGroup(@RequestBody ParamGroupTemplateDto paramGroupTemplateDto){
        return null;
    }

    @Override
    public Result<ParamGroupTemplateDto> updateParamGroup(@RequestBody ParamGroupTemplateDto paramGroupTemplateDto){
        return null;
    }

    @Override
    public Result<List<String>> deletesParamGroup(@RequestBody List<String> ids){
        return null;
    }

    @Override
    public Result<ParamGroupTemplateDto> findParamGroupTemplateById(@RequestParam("id")String id){
        return null;
    }

    /**
     * Parent id, code, name and paging values are all ignored, and no empty page is returned.
     */
    @Override
    public Result<?> findParamGroupTemplatePage(@RequestParam("parentId")String parentId,
                                                @RequestParam("code")String code,
                                                @RequestParam("name")String name,
                                                @RequestParam("pageIndex") int pageIndex,
                                                @RequestParam("pageSize") int pageSize){
        return null;
    }


    @Override
    public Result<?> loadTree() {
        return null;
    }

    /**
     * A null result gives no duplicate answer, either true or false.
     */
    @Override
    public Result<Boolean> checkCode(@RequestParam("code")String code,
                                     @RequestParam("id") String id) {
        return null;
    }


}
