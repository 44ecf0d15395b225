/*
 * Forwards parameter type template operations under ums/param/type to
 * IUmsParamTypeTemplateFeignClient. No handler reads getUserInfo(), so no tenant id is sent. Each
 * call is wrapped in try/catch, which turns any Exception into Result.newFaild with its message.
 * The paged search trims code and name and replaces blank values with "" before delegating.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamTypeTemplateDto;
import com.valdanix.ums.ui.service.paramTypeTemplate.IUmsParamTypeTemplateFeignClient;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* 参数类型(母版)管理api
*/
@RestController
@RequestMapping(value = "ums/param/type")
public class UmsParamTypeTemplateUiController extends BaseController {
	/**
	 * This is the injected client proxy that all handlers delegate to.
	 */
	@Autowired
    private IUmsParamTypeTemplateFeignClient umsParamTypeTemplateFeignClient;

	/**
	 * 新增参数类型(母版)
	 * @param paramTypeTemplateDto
	 * @return
	 */
	@PostMapping("addParamType")
	public Result<String> addParamType(@RequestBody ParamTypeTemplateDto paramTypeTemplateDto) {
		try {
			// The DTO from the body is forwarded exactly as received.
			return umsParamTypeTemplateFeignClient.addParamType(paramTypeTemplateDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 修改参数类型(母版)
	 * @param paramTypeTemplateDto
	 * @return
	 */
	@PostMapping("updateParamType")
	public Result<ParamTypeTemplateDto> updateParamType(@RequestBody ParamTypeTemplateDto paramTypeTemplateDto) {
		try {
			// The body is forwarded unchanged; this layer does no id checks.
			return umsParamTypeTemplateFeignClient.updateParamType(paramTypeTemplateDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 批量删除参数类型(母版)
	 * @param ids
	 * @return
	 */
	@PostMapping("deletesParamType")
	public Result<List<String>> deletesParamType(@RequestBody List<String> ids) {
		try {
			// The ids from the JSON array are passed on without validation.
			return umsParamTypeTemplateFeignClient.deletesParamType(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据id查询参数类型(母版)
	 * @param id
	 * @return
	 */
	@GetMapping("findParamTypeTemplateById")
	public Result<ParamTypeTemplateDto> findParamTypeTemplateById(String id) {
		try {
			// A missing id binds to null and is still forwarded.
			return umsParamTypeTemplateFeignClient.findParamTypeTemplateById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 分页查询符合条件参数类型(母版)
	 * @param groupId
	 * @param code
	 * @param name
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping("findParamTypeTemplatePage")
	public Result<?> findParamTypeTemplatePage(String groupId,String code,String name,int pageIndex, int pageSize) {
		try {
			// Null, empty or whitespace-only input becomes "", and anything else is trimmed: " T1
			// " becomes "T1" and "  " becomes "".
			code =  StringUtils.isBlank(code) ? "": code.trim();
			name =  StringUtils.isBlank(name) ? "": name.trim();
			// groupId is not normalized and stays null when omitted.
			return umsParamTypeTemplateFeignClient.findParamTypeTemplatePage(groupId,code,name,pageIndex,pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 验证参数类型(母版)编码是否存在
	 * @param code
	 * @param id
	 * @return
	 */
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code,String id){
		try {
			// code and id are forwarded untrimmed, so surrounding spaces count toward the
			// comparison.
			return umsParamTypeTemplateFeignClient.checkCode(code,id);
		} catch (Exception e) {
			 return Result.newFaild(e.getMessage());
		}
	}
}
