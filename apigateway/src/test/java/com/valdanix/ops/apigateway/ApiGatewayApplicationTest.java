package com.valdanix.ops.apigateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.valdanix.dto.Result;
import com.valdanix.stubs.StubsApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 网关连同 PreFilter、HttpHelper 和 CAS 替身一起跑：
 * 测试用 UMS（CAS 替身要调的两个接口，和回显 UserId 的接口）、stubs 应用、网关都在本 JVM 内启动。
 */
public class ApiGatewayApplicationTest {

	private static ConfigurableApplicationContext ums;
	private static ConfigurableApplicationContext stubs;
	private static ConfigurableApplicationContext gateway;
	private static String gatewayUrl;
	private static String accessToken;
	/** 本次运行自己的用户，权限键只属于它 */
	private static final String USER_ID = "gateway-test-" + UUID.randomUUID();
	/**
	 * Static, because the TestUms instance belongs to its own context; a test reads it before and
	 * after a request to see whether the backend was called.
	 */
	private static final AtomicInteger backendCalls = new AtomicInteger();

	private final TestRestTemplate rest = new TestRestTemplate();

	/**
	 * 测试用 UMS。不是 @Configuration / @RestController：网关扫描本包时不会把它带进去
	 */
	@EnableAutoConfiguration
	@RequestMapping
	@ResponseBody
	public static class TestUms {

		@GetMapping("ums/user/account/getAppByKey")
		public Result<?> getAppByKey(String appKey) {
			Map<String, Object> app = new HashMap<>();
			app.put("appKey", appKey);
			app.put("appSecret", "secret");
			return Result.newSuccess(app);
		}

		@PostMapping("ums/user/account/login")
		public Result<?> login(@RequestBody Map<String, Object> userDto) {
			if (!"tester".equals(userDto.get("account")) || !"pwd".equals(userDto.get("password"))) {
				return Result.newFaild("账号或密码错误");
			}
			Map<String, Object> user = new HashMap<>();
			user.put("id", USER_ID);
			user.put("name", "测试");
			user.put("account", "tester");
			return Result.newSuccess(user);
		}

		/**
		 * One handler serves four paths: a permitted path, a path with no permission key, a
		 * whitelisted path and the np route. It echoes the UserId header and gives "UserId=null"
		 * when the header is missing.
		 */
		@GetMapping({"ums/echo", "ums/refused", "ums/user/getUserInfo", "np/echo"})
		public String echo(@RequestHeader(name = "UserId", required = false) String userId) {
			backendCalls.incrementAndGet();
			return "UserId=" + userId;
		}
	}

	@BeforeClass
	public static void start() {
		// 用命令行参数给配置：优先于 application.yml
		ums = new SpringApplicationBuilder(TestUms.class).run("--server.port=0", "--spring.jmx.enabled=false");
		String umsUrl = "http://localhost:" + port(ums);
		// 类路径上先找到的是网关的 application.yml，stubs 要的配置在这里给
		stubs = new SpringApplicationBuilder(StubsApplication.class).run("--server.port=0", "--spring.jmx.enabled=false",
				"--cas.ums-url=" + umsUrl, "--fss.dir=${java.io.tmpdir}/fss-data", "--fss.base-url=http://localhost");
		String casUrl = "http://localhost:" + port(stubs);
		// np keeps its prefix (stripPrefix=false), so /np/echo reaches UMS as /np/echo, which the
		// echo mapping accepts; the ums and cas routes point at the servers started above.
		gateway = new SpringApplicationBuilder(ApiGatewayApplication.class).run("--server.port=0", "--cas.url=" + casUrl,
				"--zuul.routes.ums.url=" + umsUrl, "--zuul.routes.cas.url=" + casUrl,
				"--zuul.routes.np.path=/np/**", "--zuul.routes.np.url=" + umsUrl, "--zuul.routes.np.stripPrefix=false");
		gatewayUrl = "http://localhost:" + port(gateway);

		// 在 CAS 替身登录，拿访问令牌
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("systemKey", "app");
		form.add("systemSecret", "secret");
		form.add("username", "tester");
		form.add("password", "pwd");
		@SuppressWarnings("unchecked")
		Map<String, Object> auth = new TestRestTemplate().postForObject(casUrl + "/cas/auth", form, Map.class);
		// The message prints the whole response, so a failed sign-in shows its msg.
		assertEquals(auth.toString(), Result.SUCCESS, ((Number) auth.get("rc")).intValue());
		@SuppressWarnings("unchecked")
		Map<String, Object> token = (Map<String, Object>) auth.get("ret");
		accessToken = (String) token.get("accessToken");
		// UMS 同步到 Redis 的权限键：前缀 + 用户id + "_" + 去掉开头 "/" 的 url
		gateway.getBean(StringRedisTemplate.class).opsForValue().set("permission_" + USER_ID + "_ums/echo", "1");
	}

	@AfterClass
	public static void stop() {
		// gateway is null if start failed before it was built; the other contexts still get
		// closed.
		if (gateway != null) {
			gateway.getBean(StringRedisTemplate.class).delete("permission_" + USER_ID + "_ums/echo");
		}
		// Closes in the reverse of start order.
		for (ConfigurableApplicationContext context : new ConfigurableApplicationContext[] {gateway, stubs, ums}) {
			if (context != null) {
				context.close();
			}
		}
	}

	private static int port(ConfigurableApplicationContext context) {
		// Spring Boot sets local.server.port once the embedded server has bound the port chosen by
		// port 0.
		return Integer.parseInt(context.getEnvironment().getProperty("local.server.port"));
	}

	/**
	 * A null authorization sends the request with no Authorization header at all.
	 */
	private ResponseEntity<String> get(String path, String authorization) {
		HttpHeaders headers = new HttpHeaders();
		if (authorization != null) {
			headers.set("Authorization", authorization);
		}
		return rest.exchange(gatewayUrl + path, HttpMethod.GET, new HttpEntity<Void>(headers), String.class);
	}

	@Test
	public void knownTokenPassesWithUserIdWhenPermitted() {
		// Redis 中有权限键
		ResponseEntity<String> response = get("/ums/echo", "Bearer " + accessToken);
		assertEquals(HttpStatus.OK, response.getStatusCode());
		assertEquals("UserId=" + USER_ID, response.getBody());
		// 白名单
		response = get("/ums/user/getUserInfo", "Bearer " + accessToken);
		assertEquals(HttpStatus.OK, response.getStatusCode());
		assertEquals("UserId=" + USER_ID, response.getBody());
	}

	/**
	 * A missing permission gives HTTP 200 with the rc value asserted below, and the counter must
	 * not change, which proves the gateway answered without calling UMS.
	 */
	@Test
	public void pathWithoutPermissionIsRefusedBeforeBackend() {
		int calls = backendCalls.get();
		ResponseEntity<String> response = get("/ums/refused", "Bearer " + accessToken);
		assertEquals(HttpStatus.OK, response.getStatusCode());
		assertEquals(10003, JSON.parseObject(response.getBody()).getIntValue("rc"));
		assertEquals(calls, backendCalls.get());
	}

	/**
	 * The request must fail with a 5xx, and the body must not contain the echo text, so the
	 * backend answer never leaks through.
	 */
	@Test
	public void noAuthorizationIsRefused() {
		ResponseEntity<String> response = get("/ums/echo", null);
		assertTrue(response.getStatusCode().is5xxServerError());
		assertTrue(!String.valueOf(response.getBody()).contains("UserId="));
	}

	@Test
	public void unknownTokenIsRefused() {
		ResponseEntity<String> response = get("/ums/echo", "Bearer unknown-token");
		assertTrue(response.getStatusCode().is5xxServerError());
		assertTrue(!String.valueOf(response.getBody()).contains("UserId="));
	}

	/**
	 * The np route needs no token, and the gateway adds no UserId header, so the echo shows
	 * "UserId=null".
	 */
	@Test
	public void npPassesWithoutToken() {
		ResponseEntity<String> response = get("/np/echo", null);
		assertEquals(HttpStatus.OK, response.getStatusCode());
		assertEquals("UserId=null", response.getBody());
	}
}
