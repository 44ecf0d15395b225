/*
 * Exposes division-template endpoints under ums/division, each forwarding its arguments unchanged
 * to a Feign client and returning that client's Result. Any exception from the client is caught
 * and turned into a failure Result with the exception message. Besides paging, create, read,
 * update, bulk delete and code checks, it offers a lookup by parent id and a tree load that takes
 * no parameters. The only state is the injected client.
 */
package com.valdanix.ums.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.DivisionTemplateDto;
import com.valdanix.ums.ui.service.divisionTemplate.IUmsDivisionTemplateFeignClient;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/division")
public class UmsDivisionTemplateUiController extends BaseController {

	/**
	 * Injected by Spring; each handler calls through it and holds no other state.
	 */
	@Autowired
	private IUmsDivisionTemplateFeignClient umsDivisionTemplateFeignClient;

	/**
	 * 分页查询
	 *
	 * @param name
	 * @param code
	 * @param divisionId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@GetMapping("findPage")
	public Result<?> findPage(String name, String code, String divisionId, int pageIndex,
							  int pageSize) {
		try {
			// The argument order is name, code, divisionId, pageIndex, pageSize. The two ints must
			// be present and numeric, or Spring rejects the request before the try block.
			return umsDivisionTemplateFeignClient.findPage(name, code ,divisionId, pageIndex, pageSize);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 新增
	 *
	 * @param dto
	 * @return
	 */
	@PostMapping("addDivision")
	public Result<String> addDivision(@RequestBody DivisionTemplateDto dto) {
		try {
			return umsDivisionTemplateFeignClient.addDivision(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 查询
	 *
	 * @param id
	 * @return
	 */
	@GetMapping("findDivisionById")
	public Result<DivisionTemplateDto> findDivisionById(String id) {
		try {
			return umsDivisionTemplateFeignClient.findDivisionById(id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据区划父id查询
	 *
	 * @param parentId
	 * @return
	 */
	@GetMapping("findDivisionsByParentId")
	public Result<?> findDivisionsByParentId(String parentId) {
		try {
			// parentId is optional; when the query omits it, null is forwarded, and the remote
			// service decides what a null parent returns.
			return umsDivisionTemplateFeignClient.findDivisionsByParentId(parentId);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 编辑
	 *
	 * @param dto
	 * @return
	 */
	@PostMapping("updateDivision")
	public Result<DivisionTemplateDto> updateDivision(@RequestBody DivisionTemplateDto dto) {
		try {
			return umsDivisionTemplateFeignClient.updateDivision(dto);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 删除
	 *
	 * @param ids
	 * @return
	 */
	@PostMapping("deletesDivision")
	public Result<List<String>> deletesDivision(@RequestBody List<String> ids) {
		try {
			// The ids come from a JSON array in the POST body and are forwarded unchanged.
			return umsDivisionTemplateFeignClient.deletesDivision(ids);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 加载树
	 *
	 * @return
	 */
	@GetMapping("loadTree")
	public Result<?> loadTree() {
		try {
			// No filter is passed, so this single remote call determines the entire tree that is
			// returned.
			return umsDivisionTemplateFeignClient.loadTree();
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 根据属性编码，（除自身数据外）检查，属性编码是否重复
	 *
	 * @param code
	 * @param id
	 * @return
	 */
	@GetMapping("checkCode")
	public Result<Boolean> checkCode(String code, String id) {
		try {
			// id excludes the record being edited from the duplicate search, so saving an
			// unchanged code is not flagged against itself.
			return umsDivisionTemplateFeignClient.checkCode(code, id);
		} catch (Exception e) {
			return Result.newFaild(e.getMessage());
		}
	}

}
