/*
 * Checks that an uploaded user photo travels through a file service and back unchanged. A static
 * block starts StubsApplication in the same JVM on a free port, with files stored under a
 * temporary directory, and points the fss Ribbon server list at it. The test uploads a Base64
 * image, then reads it both from disk and through the returned URL.
 */
package com.valdanix.ums.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.valdanix.stubs.StubsApplication;
import com.valdanix.ums.UmsTestBase;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.web.client.RestTemplate;

import com.google.common.collect.ImmutableMap;

/**
 * 用户头像存入文件服务：文件服务为同一 JVM 中启动的 stubs
 */
public class UserPhotoTest extends UmsTestBase {

	private static Path dir;

	static {
		// Port 0 asks the system for a free port. The socket is closed before StubsApplication
		// starts so that the same port can be bound again.
		try (ServerSocket socket = new ServerSocket(0)) {
			int port = socket.getLocalPort();
			socket.close();
			dir = Files.createTempDirectory("fss");
			new SpringApplicationBuilder(StubsApplication.class).run("--server.port=" + port,
					"--fss.dir=" + dir, "--fss.base-url=http://localhost:" + port,
					// UMS 的 application.yml 也在类路径上，stubs 不用数据源
					"--spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration,"
							+ "org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration");
			// This is a system property, so a client that resolves the fss service through Ribbon
			// reaches the port chosen above.
			System.setProperty("fss.ribbon.listOfServers", "localhost:" + port);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void uploadUserPhoto() throws Exception {
		String u = uid();
		String userId = ok(post("/ums/user/addUser",
				ImmutableMap.of("account", "p" + u, "password", "123456", "tenantId", "t" + u)));
		// The bytes only have to round-trip unchanged, so any content tagged with the uid will do.
		byte[] image = ("PNG" + u).getBytes();
		String url = ok(post("/ums/user/uploadUserPhoto", ImmutableMap.of("userId", userId, "fileName", "photo.png",
				"imgStr", Base64.getEncoder().encodeToString(image))));

		List<Map<String, Object>> users = ok(get("/ums/user/findUserByIds?ids=" + userId));
		// 文件服务把文件存在 <fss.dir>/<key>/<文件名>
		assertArrayEquals(image, Files.readAllBytes(dir.resolve(users.get(0).get("photoKey") + "/photo.png")));
		assertArrayEquals(image, new RestTemplate().getForObject(url, byte[].class));
	}
}
