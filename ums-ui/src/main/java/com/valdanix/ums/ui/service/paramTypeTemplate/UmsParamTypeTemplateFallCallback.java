/*
 * Provides the fallback bean for IUmsParamTypeTemplateFeignClient; each of its six methods ignores
 * its arguments and returns null.
 */
package com.valdanix.ums.ui.service.paramTypeTemplate;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTypeTemplateDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Registered as a Spring bean so the client's fallback attribute can resolve it; any method added
 * to the interface needs an override here too.
 */
@Component
public class UmsParamTypeTemplateFallCallback implements  IUmsParamTypeTemplateFeignClient{

    @Override
    public Result<String> addParamType(@RequestBody ParamTypeTemplateDto paramTypeTemplateDto) {
        // Callers reaching this fallback get null, not a Result, and must check before reading it.
        return null;
    }

    @Override
    public Result<ParamTypeTemplateDto> updateParamType(@RequestBody ParamTypeTemplateDto paramTypeTemplateDto) {
        return null;
    }

    @Override
    public Result<List<String>> deletesParamType(@RequestBody List<String> ids) {
        return null;
    }

    @Override
    public Result<ParamTypeTemplateDto> findParamTypeTemplateById(@RequestParam("id") String id) {
        return null;
    }

    @Override
    public Result<?> findParamTypeTemplatePage(@RequestParam("groupId") String groupId,
                                               @RequestParam("code") String code,
                                               @RequestParam("name") String name,
                                               @RequestParam("pageIndex") int pageIndex,
                                               @RequestParam("pageSize") int pageSize) {
        return null;
    }

    @Override
    public Result<Boolean> checkCode(@RequestParam("code") String code,
                                     @RequestParam("id") String id) {
        // Returning null means the code check yields no answer at all, neither true nor false.
        return null;
    }
}
