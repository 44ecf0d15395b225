/*
 * Fallback for IUmsParamTemplateFeignClient, used by the Feign proxy in place of a failed request
 * to "ums" when Hystrix support is on. Every method discards its arguments and returns null, so
 * callers get null rather than a Result for any operation and must check for it.
 */
package com.valdanix.ums.ui.service.paramTemplate;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTemplateDto;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Has to be a Spring bean so the Feign client can obtain this fallback from the context.
 */
@Component
public class UmsParamTemplateFallCallback implements IUmsParamTemplateFeignClient {

    @Override
    public Result<String> addParam(@RequestBody ParamTemplateDto paramTemplateDto){
        return null;
    }

    @Override
    public Result<ParamTemplateDto> updateParam(@RequestBody ParamTemplateDto paramTemplateDto){
        return null;
    }

    @Override
    public Result<List<String>> deletesParam(@RequestBody List<String> ids){
        return null;
    }

    @Override
    public Result<ParamTemplateDto> findParamTemplateById(@RequestParam("id")String id){
        return null;
    }

    /**
     * The filter and paging arguments are ignored.
     */
    @Override
    public Result<?> findParamTemplatePage(@RequestParam("typeId")String typeId,
                                           @RequestParam("code")String code,
                                           @RequestParam("name")String name,
                                           @RequestParam("pageIndex") int pageIndex,
                                           @RequestParam("pageSize") int pageSize){
        return null;
    }


    /**
     * Returns null, not Result<Boolean>, so callers learn neither uniqueness nor duplication.
     */
    @Override
    public Result<Boolean> checkCode(@RequestParam("code") String code,
                                     @RequestParam("id") String id,
                                     @RequestParam("typeId") String typeId){
        return null;
    }


}
