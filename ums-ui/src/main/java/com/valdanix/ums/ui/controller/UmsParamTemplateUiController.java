/*
 * Forwards parameter template operations under ums/param to IUmsParamTemplateFeignClient: add,
 * update, batch delete, find by id, paged search and code check. No handler reads getUserInfo(),
 * so no tenant id is involved. Each call is wrapped in try/catch, which returns Result.newFaild
 * with the exception message. The paged search normalizes code and name before delegating.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTemplateDto;
import com.valdanix.ums.ui.service.paramTemplate.IUmsParamTemplateFeignClient;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* 参数(母版)管理api
*/
@RestController
@RequestMapping(value = "ums/param")
public class UmsParamTemplateUiController extends BaseController {
	/**
	 * This injected proxy performs all the work; the handlers only adapt HTTP input to its method
	 * signatures.
	 */
	@Autowired
    private IUmsParamTemplateFeignClient umsParamTemplateFeignClient;

	/**
	 * 新增参数(母版)
	 * @param paramTemplateDto
	 * @return
	 */
	@PostMapping("addParam")
	public Result<String> addParam(@RequestBody ParamTemplateDto paramTemplateDto) {
		try {
			// The DTO from the JSON body is handed over unchanged.
			return umsParamTemplateFeignClient.addParam(paramTemplateDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 修改参数(母版)
	 * @param paramTemplateDto
	 * @return
	 */
	@PostMapping("updateParam")
	public Result<ParamTemplateDto> updateParam(@RequestBody ParamTemplateDto paramTemplateDto) {
		try {
			// The DTO is forwarded unchanged; this layer sets no id or type.
			return umsParamTemplateFeignClient.updateParam(paramTemplateDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 批量删除参数(母版)
	 * @param ids
	 * @return
	 */
	@PostMapping("deletesParam")
	public Result<List<String>> deletesParam(@RequestBody List<String> ids) {
		try {
			// ids arrive as a JSON array body and are forwarded without checks.
			return umsParamTemplateFeignClient.deletesParam(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据id查询参数(母版)
	 * @param id
	 * @return
	 */
	@GetMapping("findParamTemplateById")
	public Result<ParamTemplateDto> findParamTemplateById(String id) {
		try {
			// Binds id from the query string; if it is absent, null is passed along.
			return umsParamTemplateFeignClient.findParamTemplateById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 分页查询符合条件参数(母版)
	 * @param typeId
	 * @param code
	 * @param name
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping("findParamTemplatePage")
	public Result<?> findParamTemplatePage(String typeId,String code,String name,int pageIndex, int pageSize) {
		try {
			// Blank input becomes "" and other values are trimmed, e.g. " P1 " becomes "P1" and
			// null becomes "", before the client call.
			code =  StringUtils.isBlank(code) ? "": code.trim();
			name =  StringUtils.isBlank(name) ? "": name.trim();
			// typeId is not normalized and is null when it is not supplied.
			return umsParamTemplateFeignClient.findParamTemplatePage(typeId,code,name,pageIndex,pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 验证参数(母版)编码是否存在
	 * @param code
	 * @param id
	 * @param typeId
	 * @return
	 */
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code,String id,String typeId){
		try {
			// The argument order code, id, typeId is what the client method receives; the values
			// are not trimmed here.
			return umsParamTemplateFeignClient.checkCode(code,id,typeId);
		} catch (Exception e) {
			 return Result.newFaild(e.getMessage());
		}
	}
}
