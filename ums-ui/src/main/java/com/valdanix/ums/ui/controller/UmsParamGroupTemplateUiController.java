/*
 * Forwards parameter-group template operations under ums/param/group to
 * IUmsParamGroupTemplateFeignClient. None of its handlers call getUserInfo(), so no tenant id is
 * sent with any request. Each handler catches any Exception and returns Result.newFaild with the
 * message. The paged search is the only handler that changes its input before forwarding it: it
 * normalizes code and name.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.ParamGroupTemplateDto;
import com.valdanix.ums.ui.service.paramGroupTemplate.IUmsParamGroupTemplateFeignClient;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* 参数分组模板管理api
*/
@RestController
@RequestMapping(value = "ums/param/group")
public class UmsParamGroupTemplateUiController extends BaseController {
	/**
	 * This is the only collaborator; every endpoint is a direct call on this injected proxy.
	 */
	@Autowired
    private IUmsParamGroupTemplateFeignClient umsParamGroupTemplateFeignClient;

	/**
	 * 新增参数分组
	 * @param paramGroupTemplateDto
	 * @return
	 */
	@PostMapping("addParamGroup")
	public Result<String> addParamGroup(@RequestBody ParamGroupTemplateDto paramGroupTemplateDto) {
		try {
			// The group DTO is forwarded exactly as received; any id or validation handling
			// belongs to the service behind the client.
			return umsParamGroupTemplateFeignClient.addParamGroup(paramGroupTemplateDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 修改参数分组
	 * @param paramGroupTemplateDto
	 * @return
	 */
	@PostMapping("updateParamGroup")
	public Result<ParamGroupTemplateDto> updateParamGroup(@RequestBody ParamGroupTemplateDto paramGroupTemplateDto) {
		try {
			return umsParamGroupTemplateFeignClient.updateParamGroup(paramGroupTemplateDto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 批量删除参数分组
	 * @param ids
	 * @return
	 */
	@PostMapping("deletesParamGroup")
	public Result<List<String>> deletesParamGroup(@RequestBody List<String> ids) {
		try {
			// The list of ids from the JSON body is passed through as is.
			return umsParamGroupTemplateFeignClient.deletesParamGroup(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据id查询参数分组
	 * @param id
	 * @return
	 */
	@GetMapping("findParamGroupTemplateById")
	public Result<ParamGroupTemplateDto> findParamGroupTemplateById(String id) {
		try {
			// A missing id binds to null and is still forwarded.
			return umsParamGroupTemplateFeignClient.findParamGroupTemplateById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 分页查询符合条件参数分组
	 * @param parentId
	 * @param code
	 * @param name
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping("findParamGroupTemplatePage")
	public Result<?> findParamGroupTemplatePage(String parentId,String code,String name,int pageIndex, int pageSize) {
		try {
			// A blank code (null, empty or whitespace-only) becomes "", and any other value is
			// trimmed. For example, "  A01 " becomes "A01" and "   " becomes "", so the client
			// never receives null for code or name.
			code =  StringUtils.isBlank(code) ? "": code.trim();
			name =  StringUtils.isBlank(name) ? "": name.trim();
			// parentId is not normalized, so it is null when omitted.
			return umsParamGroupTemplateFeignClient.findParamGroupTemplatePage(parentId,code,name,pageIndex,pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 参数分组树
	 * @return
	 */
	@GetMapping("loadTree")
	public Result<?> loadTree(){
		try {
			// Takes no parameters and returns whatever tree the client builds.
			return umsParamGroupTemplateFeignClient.loadTree();
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 验证参数分组编码是否存在
	 * @param code
	 * @param id
	 * @return
	 */
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code,String id){
		try {
			// code and id go through untrimmed, unlike in the paged search, so " A01" and "A01"
			// are checked as different values.
			return umsParamGroupTemplateFeignClient.checkCode(code,id);
		} catch (Exception e) {
			 return Result.newFaild(e.getMessage());
		}
	}
}
