/*
 * Serves as the base for the UMS controllers and resolves the acting user. checkUserId prefers an
 * explicit userId and otherwise reads the UserId request header, and getUserInfo passes the
 * resolved id to UserService. The injected HttpServletRequest is a Spring proxy, so each call
 * reads the header of the current request.
 */
package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.dto.UserInfoDto;
import com.valdanix.ums.service.StaffService;
import com.valdanix.ums.service.UserService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseController {
	private Logger logger = LoggerFactory.getLogger(BaseController.class);
	@Autowired
	HttpServletRequest request;
	@Autowired
	private UserService userService;
	@Autowired
	private StaffService staffService;

	public UserInfoDto getUserInfo(String userId) throws Exception {
		userId = checkUserId(userId);
		return userService.getUserInfo(userId);
	}

	/**
	 * Relies only on the UserId header.
	 */
	public UserInfoDto getUserInfo() throws Exception {
		return getUserInfo(null);
	}

	public String checkUserId(String userId) throws Exception {
		// Fails only when both sources are blank, e.g. userId "" with header "u1" yields "u1",
		// while userId "u2" wins over any header.
		if (StringUtils.isBlank(userId) && StringUtils.isBlank(request.getHeader("UserId"))) {
			logger.error("获取用户信息时，用户id为空");
			throw new RuntimeException("userId不能为空");
		}

		return StringUtils.isBlank(userId) ? request.getHeader("UserId") : userId;
	}
}
