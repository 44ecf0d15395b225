/*
 * Rewrites the CODE column of the mapping table from the application's registered Spring MVC
 * request mappings when ums/mapping/list is called with GET. Each handler method's first URL
 * pattern is both the key of the row to update and the source of the code's last part. The outcome
 * shows up only in the database, because the method returns null.
 */
package com.valdanix.ums.controller;

import com.google.common.base.CaseFormat;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@RestController
@RequestMapping("ums/mapping")
public class MappingController extends BaseController {

	@Autowired
	private RequestMappingHandlerMapping requestMappingHandlerMapping;
	
	@Autowired
    private JdbcTemplate jdbcTemplate;

	/**
	 * 按每个请求映射的路径和处理器生成编码并写入mapping表
	 */
	@GetMapping("list")
	public Map updateMappingCodes() {
		// The loop covers every handler method that RequestMappingHandlerMapping holds, so one
		// call updates rows for all controllers, not only this one.
		requestMappingHandlerMapping.getHandlerMethods().forEach((mappingInfo, handlerMethod) -> {

			String codePrefix = "CF_UMS";
			System.out.println("---"+mappingInfo.getPatternsCondition().getPatterns().toArray()[0]);
			System.out.println("+++"+handlerMethod.getBean());
			String code="";
			// Only the first URL pattern is used, and its last path segment becomes methodName:
			// commons-lang split drops empty tokens, so /ums/user/findPage yields findPage.
			String methodName = StringUtils.split(mappingInfo.getPatternsCondition().getPatterns().toArray()[0].toString(), "/")[StringUtils.split(mappingInfo.getPatternsCondition().getPatterns().toArray()[0].toString(), "/").length-1];
			
			// Example: a bean string of userController and methodName findPage give
			// CF_UMS_USER_CONTROLLER_FIND_PAGE, because CaseFormat splits words at capitals and
			// upper-cases them.
			code = codePrefix + "_" +	CaseFormat.UPPER_CAMEL.to(CaseFormat.UPPER_UNDERSCORE,handlerMethod.getBean().toString())+"_"+ CaseFormat.UPPER_CAMEL.to(CaseFormat.UPPER_UNDERSCORE,methodName);
			// Only rows whose url equals the pattern exactly are changed, and a pattern with no
			// matching row updates nothing.
			jdbcTemplate.update("UPDATE   mapping set CODE=? WHERE url=?",new Object[] { code,  mappingInfo.getPatternsCondition().getPatterns().toArray()[0] });
		});
		
		return null;
	}

}
