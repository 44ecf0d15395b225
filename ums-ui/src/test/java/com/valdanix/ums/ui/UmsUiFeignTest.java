/*
 * Starts the UI backend and the UMS service in one JVM, then calls UI endpoints over HTTP and
 * compares each answer with what UMS returns when the tenant or user is given explicitly. start()
 * must finish before any test runs. Each test creates its own records with fresh random codes, so
 * all tests share both servers and the database but no data. The helpers build bodies, send
 * requests with an optional UserId header, and unwrap successful Result maps.
 */
package com.valdanix.ums.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.valdanix.dto.Result;
import com.valdanix.ums.UmsApplication;
import com.valdanix.ums.ui.service.user.IUmsUserFeignClient;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.TypeExcludeFilter;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.type.classreading.MetadataReader;
import org.springframework.core.type.classreading.MetadataReaderFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * UI 后台经 Feign 调同一 JVM 中运行的 UMS（MariaDB ums_test、Redis）；数据经接口新建，编码唯一。
 * UI 的 BaseController 固定租户与用户，UMS 一侧按该租户直接查询作比对
 */
public class UmsUiFeignTest {

	/**
	 * Sent to UMS as the explicit tenant in comparison queries and inserted as the id and code of
	 * a tenant row; it must equal the UI side's tenant, or the equality checks fail.
	 */
	private static final String TENANT_ID = "c5bd79cf-7407-4180-9813-8ce5fc8df303";

	/**
	 * Static so the static start and stop methods can reach them and every test reuses the same
	 * two servers.
	 */
	private static ConfigurableApplicationContext ums;
	private static ConfigurableApplicationContext ui;
	private static String umsUrl;
	private static String uiUrl;
	/**
	 * A Map body is sent as JSON and a MultiValueMap body as a form.
	 */
	private static RestTemplate rest = new RestTemplate();

	@BeforeClass
	public static void start() throws Exception {
		int umsPort;
		// Port 0 lets the OS pick a free port; the socket closes right away so UMS can bind that
		// port later, and the number is already known when the UI is given its server list.
		try (ServerSocket socket = new ServerSocket(0)) {
			umsPort = socket.getLocalPort();
		}
		// Ribbon 从 JVM 内共享的 Archaius 取 ums.ribbon.listOfServers，Archaius 绑定先启动的上下文，故先启动 UI
		ui = new SpringApplicationBuilder(UmsUiApplication.class)
				.run("--server.port=0", "--spring.jmx.enabled=false", "--ums.ribbon.listOfServers=localhost:" + umsPort,
						"--spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration,"
								+ "org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration");
		// Reads the port the UI server actually took. The UI was started without DataSource and
		// JPA auto-configuration, so it needs no database.
		uiUrl = "http://localhost:" + ui.getEnvironment().getProperty("local.server.port") + "/";
		// UMS 扫描 com.valdanix.ums，不要 UI 的控制器、Feign 客户端与配置；UI 的 application.yml 在前，UMS 的配置由参数给出
		ums = new SpringApplicationBuilder(UmsApplication.class)
				.initializers(context -> context.getBeanFactory().registerSingleton("excludeUi", new TypeExcludeFilter() {
					@Override
					public boolean match(MetadataReader reader, MetadataReaderFactory factory) {
						// Boot's component scan asks every TypeExcludeFilter bean, so this
						// singleton, registered before the scan, removes every class under
						// com.valdanix.ums.ui from UMS.
						return reader.getClassMetadata().getClassName().startsWith("com.valdanix.ums.ui.");
					}
				}))
				.run("--server.port=" + umsPort, "--spring.application.name=ums", "--spring.jmx.enabled=false",
						"--spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/ums_test?createDatabaseIfNotExist=true",
						"--spring.datasource.username=root", "--spring.datasource.driver-class-name=org.mariadb.jdbc.Driver",
						"--spring.jpa.database-platform=com.valdanix.ums.config.MySQL57InnoDBUtf8mb4Dialect",
						"--spring.jpa.hibernate.ddl-auto=update", "--spring.redis.host=127.0.0.1", "--spring.redis.port=6379",
						"--eureka.client.enabled=false", "--vortex.permission.prefix=permission_", "--feign.hystrix.enabled=false");
		umsUrl = "http://localhost:" + umsPort + "/";
	}

	@AfterClass
	public static void stop() {
		// Either context is null if start() threw before creating it.
		if (ui != null) {
			ui.close();
		}
		if (ums != null) {
			ums.close();
		}
	}

	/** 转发（新增、分页）、findUserNameByIds / findUserByIds、getUserInfo 以参数传 userId */
	@Test
	public void userCalls() {
		// Fresh codes keep staff codes and accounts unique across runs against the same database.
		String code = uid();
		String staffId = ok(post(uiUrl, "ums/staff/addStaff", map("name", "S" + code, "code", code)));
		String userId = ok(post(uiUrl, "ums/user/addUser", map("account", "a" + code, "password", code, "staffId", staffId)));
		Map<String, Object> page = ok(get(uiUrl, "ums/user/findPage?pageIndex=1&pageSize=10&staffId=" + staffId, null));
		// Only the new user links to this new staff id, so the total is 1.
		assertEquals(1, page.get("total"));
		// The UMS call names the tenant and the UI call does not, so equal responses show that the
		// UI supplied the same tenant.
		assertEquals(get(umsUrl, "ums/user/findPage?pageIndex=1&pageSize=10&tenantId=" + TENANT_ID + "&staffId=" + staffId, null),
				get(uiUrl, "ums/user/findPage?pageIndex=1&pageSize=10&staffId=" + staffId, null));

		List<String> names = ok(get(uiUrl, "ums/user/findUserNameByIds?ids=" + userId, null));
		// Staff name, then account in parentheses: code 1a2b3c4d gives S1a2b3c4d(a1a2b3c4d).
		assertEquals("S" + code + "(a" + code + ")", names.get(0));
		List<Map<String, Object>> users = ok(get(uiUrl, "ums/user/findUserByIds?ids=" + userId, null));
		assertEquals("a" + code, users.get(0).get("account"));

		// Calls the Feign client bean directly, leaving the UI controllers out.
		Result<?> info = ui.getBean(IUmsUserFeignClient.class).getUserInfo(userId);
		assertNotNull(info);
		assertEquals(Result.SUCCESS, info.getRc());
		// JSON decoding makes ret a generic Map, hence the cast.
		assertEquals(TENANT_ID, ((Map<?, ?>) info.getRet()).get("tenantId"));
	}

	/** UserId 头传给 UMS（getMenuJson、hasfunction 传 userId null），loadRoleTree 传 userId */
	@Test
	public void userIdHeaderAndRoleTree() {
		String code = uid();
		String userId = ok(post(uiUrl, "ums/user/addUser", map("account", "a" + code, "password", code)));

		// UMS 的答复原样返回
		Map<String, Object> menu = get(uiUrl, "ums/app/menu/getMenuJson?appKey=" + code, userId);
		assertEquals(get(umsUrl, "ums/app/menu/getMenuJson?appKey=" + code + "&userId=" + userId, null), menu);
		assertEquals(Result.SUCCESS, menu.get("rc"));
		// Without the UserId header the same call fails, so the user comes from the header.
		assertEquals(Result.FAILD, get(uiUrl, "ums/app/menu/getMenuJson?appKey=" + code, null).get("rc"));

		// The function code is new and random, so this user cannot hold it.
		assertEquals(false, ok(get(uiUrl, "ums/app/function/hasfunction?functionCode=" + code, userId)));
		assertEquals(Result.FAILD, get(uiUrl, "ums/app/function/hasfunction?functionCode=" + code, null).get("rc"));

		String tree = ok(get(uiUrl, "ums/app/role/loadRoleTree?userId=" + userId, null));
		// Only the ret string is compared with UMS given the same userId.
		assertEquals(get(umsUrl, "ums/app/role/loadRoleTree?userId=" + userId, null).get("ret"), tree);
	}

	/** listRole 以 appCode 传应用编号 */
	@Test
	public void listRoleByAppCode() {
		String code = uid();
		String appId = ok(post(uiUrl, "ums/tenant/app/addTenantApp",
				map("name", "A" + code, "code", code, "appType", "test", "inside", 0, "console", 0)));
		ok(post(uiUrl, "ums/app/role/addAppRole", map("name", "R" + code, "code", code, "appId", appId)));
		// The role is found by app code, not id, and the unique code leaves exactly one match.
		List<Map<String, Object>> roles = ok(get(uiUrl, "ums/app/role/listRole?appCode=" + code, null));
		assertEquals(1, roles.size());
		assertEquals(code, roles.get(0).get("code"));
		assertEquals(get(umsUrl, "ums/app/role/listRole?appCode=" + code, null), get(uiUrl, "ums/app/role/listRole?appCode=" + code, null));
	}

	/** listApp 只查当前用户租户的应用，不理会请求中的 tenantId */
	@Test
	public void listAppKeepsToTheUsersTenant() {
		String code = uid();
		// Created straight on UMS so this app belongs to a tenant other than the UI's.
		String other = ok(post(umsUrl, "ums/tenant/addTenant", map("name", "T" + code, "code", "t" + code)));
		ok(post(umsUrl, "ums/tenant/app/addTenantApp", map("name", "A" + code, "code", code, "tenantId", other, "appType", "test",
				"inside", 0, "console", 0)));
		List<?> apps = ok(get(uiUrl, "ums/tenant/app/listApp?tenantId=" + other + "&appCodes=" + code, null));
		// Naming that tenant in the query still returns none of its apps.
		assertEquals(0, apps.size());
		// insert ignore skips the row rather than failing on a duplicate key, so a rerun on the
		// same database passes; the UI's tenant gets a row before an app is added to it.
		ums.getBean(JdbcTemplate.class).update("insert ignore into ums_tenant (id, code, name, is_deleted) values (?, ?, ?, 0)",
				TENANT_ID, TENANT_ID, "UI 的租户");
		String own = uid();
		ok(post(uiUrl, "ums/tenant/app/addTenantApp", map("name", "A" + own, "code", own, "appType", "test", "inside", 0, "console", 0)));
		apps = ok(get(uiUrl, "ums/tenant/app/listApp?appCodes=" + own, null));
		// Added through the UI without a tenantId, the app falls in the UI's tenant, so listApp
		// finds it.
		assertEquals(1, apps.size());
	}

	/** 移动端登录：账号、密码以表单 POST 给 UI，再以表单转给 UMS；未传的 regId 不转，UMS 拒绝 */
	@Test
	public void mobileLoginPostsAForm() {
		String code = uid();
		String staffId = ok(post(uiUrl, "ums/staff/addStaff", map("name", "S" + code, "code", code)));
		String userId = ok(post(uiUrl, "ums/user/addUser", map("account", "a" + code, "password", code, "staffId", staffId)));
		// A MultiValueMap body makes RestTemplate post form fields.
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("account", "a" + code);
		form.add("password", code);
		form.add("regId", "r" + code);
		Map<String, Object> user = ok(post(uiUrl, "ums/user/account/mobileLogin", form));
		assertEquals(userId, user.get("id"));

		// With no regId in the form, UMS must refuse with this exact message.
		form.remove("regId");
		Map<String, Object> refused = post(uiUrl, "ums/user/account/mobileLogin", form);
		assertEquals(Result.FAILD, refused.get("rc"));
		assertEquals("传入数据regId为空", refused.get("msg"));
	}

	/** 行政区划 checkCode 的参数顺序、行政区划模板 findPage 的 name/code/divisionId、图元 findPage 的 orgId/typeId */
	@Test
	public void divisionAndWorkElementQueries() {
		String code = uid();
		ok(post(uiUrl, "ums/tenant/division/addDivision", map("name", "D" + code, "code", code, "parentId", "-1")));
		// false means the code is taken and true that it is free, so code prefixed with x must be
		// free.
		assertEquals(false, ok(get(uiUrl, "ums/tenant/division/checkCode?code=" + code, null)));
		assertEquals(true, ok(get(uiUrl, "ums/tenant/division/checkCode?code=x" + code, null)));
		assertEquals(get(umsUrl, "ums/tenant/division/checkCode?tenantId=" + TENANT_ID + "&code=" + code, null),
				get(uiUrl, "ums/tenant/division/checkCode?code=" + code, null));

		ok(post(uiUrl, "ums/division/addDivision", map("name", "T" + code, "code", code, "parentId", "-1")));
		String query = "ums/division/findPage?pageIndex=1&pageSize=10&divisionId=-1&name=T" + code + "&code=" + code;
		Map<String, Object> templates = ok(get(uiUrl, query, null));
		assertEquals(1, templates.get("total"));
		assertEquals(get(umsUrl, query, null), get(uiUrl, query, null));

		String orgId = UUID.randomUUID().toString();
		String typeId = UUID.randomUUID().toString();
		ok(post(uiUrl, "ums/work/element/addWorkElement",
				map("name", "W" + code, "code", code, "orgId", orgId, "workElementTypeId", typeId)));
		// The UI takes the type filter as typeId; UMS gets the same string plus tenantId.
		String filter = "pageIndex=1&pageSize=10&name=W" + code + "&orgId=" + orgId + "&typeId=" + typeId;
		Map<String, Object> elements = ok(get(uiUrl, "ums/work/element/findPage?" + filter, null));
		assertEquals(1, elements.get("total"));
		assertEquals(get(umsUrl, "ums/work/element/findPage?tenantId=" + TENANT_ID + "&" + filter, null),
				get(uiUrl, "ums/work/element/findPage?" + filter, null));
	}

	/** getParamListByTypeCodes 绑定 List 参数 */
	@Test
	public void paramListByTypeCodes() {
		// A repeated typeCodes parameter binds as a two-element list; the codes are random, so
		// only agreement with UMS is checked.
		String codes = "typeCodes=" + uid() + "&typeCodes=" + uid();
		Map<String, Object> result = get(uiUrl, "ums/tenant/param/getParamListByTypeCodes?" + codes, null);
		// Called only for its assertions.
		ok(result);
		assertEquals(get(umsUrl, "ums/tenant/param/getParamListByTypeCodes?tenantId=" + TENANT_ID + "&" + codes, null), result);
	}

	private static String uid() {
		// The first 8 characters of a random UUID are hex digits ahead of the first dash.
		return UUID.randomUUID().toString().substring(0, 8);
	}

	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new HashMap<>();
		// Arguments alternate key and value: map("a", 1, "b", 2) gives {a=1, b=2}; an odd count
		// throws ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException.
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> get(String base, String path, String userId) {
		HttpHeaders headers = new HttpHeaders();
		// A null userId sends no header, to test calls without a user.
		if (userId != null) {
			headers.set("UserId", userId);
		}
		// exchange is used because it accepts headers; the body is the raw rc/msg/ret map.
		return rest.exchange(base + path, HttpMethod.GET, new HttpEntity<>(headers), Map.class).getBody();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> post(String base, String path, Object body) {
		return rest.postForObject(base + path, body, Map.class);
	}

	/** rc 为 0 时返回 ret */
	@SuppressWarnings("unchecked")
	private static <T> T ok(Map<String, Object> result) {
		assertNotNull("UI 无应答（Feign 回退）", result);
		// The whole map is the failure message, so a failure shows msg.
		assertEquals(String.valueOf(result), Result.SUCCESS, result.get("rc"));
		// Unchecked cast: a wrong expected type throws ClassCastException where the caller assigns
		// the result.
		return (T) result.get("ret");
	}
}
