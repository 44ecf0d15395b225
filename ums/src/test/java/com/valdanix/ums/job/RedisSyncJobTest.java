/*
 * Checks that a user's Redis entries follow the user's roles. The test builds an application, a
 * function with a URL, a role granted that function, and a user holding the role. It then calls
 * the two scheduled initialisers and the menu sync directly and expects the function, permission
 * and menu keys to exist. After the user's roles are cleared, the same three steps must remove all
 * three keys.
 */
package com.valdanix.ums.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valdanix.ums.IRedisSyncService;
import com.valdanix.ums.UmsTestBase;

import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import com.google.common.collect.ImmutableMap;

/**
 * 两个定时同步：用户功能号（function_用户_功能编码）与用户可访问 url（permission_用户_url）；以及用户菜单同步（menu_用户_系统编码）
 */
public class RedisSyncJobTest extends UmsTestBase {

	@Autowired
	private RedisFunctionInit redisFunctionInit;
	@Autowired
	private RedisUserURLInit redisUserURLInit;
	@Autowired
	private IRedisSyncService redisSyncService;
	@Autowired
	private StringRedisTemplate redis;

	@Test
	public void functionAndUrlKeysFollowRoles() {
		// One code names the application, the function and the role, and the expected keys below
		// are built from it.
		String code = "r" + uid();
		String appId = ok(post("/ums/tenant/app/addTenantApp", ImmutableMap.builder().put("code", code).put("name", "系统" + code)
				.put("tenantId", "t" + code).put("appType", "web").put("inside", 0).put("console", 1).build()));
		String functionId = ok(post("/ums/app/function/addAppFunction", ImmutableMap.of("code", code, "name", "功能" + code,
				"functionType", "1", "appId", appId, "url", "/ums/" + code + "/find")));
		String roleId = ok(post("/ums/app/role/addAppRole", ImmutableMap.of("code", code, "name", "角色" + code, "appId", appId)));
		ok(post("/ums/relation/role/function/saveRelationRoleFunction",
				ImmutableMap.of("roleId", roleId, "functionIds", new String[] { functionId })));
		String userId = ok(post("/ums/user/addUser", ImmutableMap.of("account", "u" + code, "password", "1", "tenantId", "t" + code)));
		ok(post("/ums/relation/role/user/saveRelationRoleUser", ImmutableMap.of("userId", userId, "roleIds", new String[] { roleId })));

		// The URL key drops the leading '/' of the function URL: "/ums/<code>/find" becomes
		// "permission_<user>_ums/<code>/find".
		String functionKey = "function_" + userId + "_" + code, urlKey = "permission_" + userId + "_ums/" + code + "/find";
		String menuKey = "menu_" + userId + "_" + code;
		// The sync steps are called directly, and only after both role links are saved, so they
		// see the grant.
		redisFunctionInit.init();
		redisUserURLInit.init();
		redisSyncService.syncUserMenu();
		assertEquals("1", redis.opsForValue().get(functionKey));
		assertEquals("1", redis.opsForValue().get(urlKey));
		assertTrue(redis.hasKey(menuKey));

		// 去掉角色后再同步，原有的键被清除
		ok(post("/ums/relation/role/user/saveRelationRoleUser", ImmutableMap.of("userId", userId, "roleIds", Collections.emptyList())));
		redisFunctionInit.init();
		redisUserURLInit.init();
		redisSyncService.syncUserMenu();
		assertFalse(redis.hasKey(functionKey));
		assertNull(redis.opsForValue().get(urlKey));
		assertFalse(redis.hasKey(menuKey));
	}
}
