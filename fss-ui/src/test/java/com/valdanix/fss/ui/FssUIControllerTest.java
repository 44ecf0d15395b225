/*
 * Tests fss-ui from end to end: SpringBootTest runs fss-ui on a random port, and @BeforeClass
 * starts the stubs file store in the same JVM. Every test uploads through fss-ui, then downloads
 * or queries the result through it and checks the bytes or paths. @BeforeClass runs before
 * SpringRunner builds the fss-ui context, so the system property it sets is visible to that
 * context's Environment. Each upload gets a new key, so the tests do not depend on each other's
 * files.
 */
package com.valdanix.fss.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valdanix.dto.Result;
import com.valdanix.stubs.StubsApplication;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.util.LinkedMultiValueMap;

/**
 * FssUIController 经 IFssFeignClient 调用同一进程里启动的 stubs 文件存储替身
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class FssUIControllerTest {

    private static ConfigurableApplicationContext stubs;

    @Autowired
    private TestRestTemplate rest;

    @BeforeClass
    public static void startStubs() throws Exception {
        int port;
        // The port has to be known before stubs starts, because both fss.base-url and the Ribbon
        // server list contain it; the socket only finds a free port and is closed at once.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // 命令行参数优先于 classpath 上 fss-ui 的 application.yml
        stubs = new SpringApplicationBuilder(StubsApplication.class).run("--server.port=" + port,
                "--fss.base-url=http://localhost:" + port, "--fss.dir=" + Files.createTempDirectory("fss"));
        // <client>.ribbon.listOfServers is how Ribbon gets a fixed list of servers; here it sends
        // the fss client to the stubs instance.
        System.setProperty("fss.ribbon.listOfServers", "localhost:" + port);
    }

    @AfterClass
    public static void stopStubs() {
        stubs.close();
    }

    @Test
    public void uploadByJsonDownloadsSameBytes() {
        Map<String, Object> params = new HashMap<>();
        params.put("fileName", "a.txt");
        // No data: prefix is sent; the stub keeps everything after the first comma, and with no
        // comma indexOf gives -1, so the whole string is decoded.
        params.put("imgStr", Base64.getEncoder().encodeToString("json 文件".getBytes(StandardCharsets.UTF_8)));
        String key = ok(rest.postForObject("/fss/uploadByJson", params, Map.class));
        assertArrayEquals("json 文件".getBytes(StandardCharsets.UTF_8), download(key));
    }

    @Test
    public void uploadByFormDownloadsSameBytes() {
        // The bytes 0 and 255 check that binary content comes back unchanged.
        String key = upload("uploadByForm", new byte[] {0, 1, 2, (byte) 255});
        assertArrayEquals(new byte[] {0, 1, 2, (byte) 255}, download(key));
    }

    @Test
    public void uploadByRequestDownloadsSameBytes() {
        String key = upload("uploadByRequest", new byte[] {9, 8, 7});
        assertArrayEquals(new byte[] {9, 8, 7}, download(key));
    }

    @Test
    public void absoluteAndRelativePath() {
        String key = upload("uploadByForm", new byte[] {1});
        String url = ok(rest.getForObject("/fss/getFileAbsolutePath?fileKey={key}", Map.class, key));
        assertEquals(stubs.getEnvironment().getProperty("fss.base-url") + "/download?fileId=" + key, url);
        assertEquals("/download?fileId=" + key, ok(rest.getForObject("/fss/getFileRelativePath?fullUrl={url}", Map.class, url)));
        assertTrue(ok(rest.getForObject("/fss/file?fileId={key}", Map.class, key)).endsWith(key + File.separator + "b.bin"));
    }

    @Test
    public void deleteThenDownloadFails() {
        String key = upload("uploadByRequest", new byte[] {5});
        ok(rest.getForObject("/fss/deleteByKey?fileKey={key}", Map.class, key));
        // Once the file is deleted, the test expects no body from the download.
        assertNull(download(key));
    }

    private String upload(String way, byte[] bytes) {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // A ByteArrayResource has no filename, and without one the multipart part is not sent as a
        // file; the stub also saves it under this name.
        form.add("file", new ByteArrayResource(bytes) {
            @Override
            public String getFilename() {
                return "b.bin";
            }
        });
        return ok(rest.postForObject("/fss/" + way, form, Map.class));
    }

    private byte[] download(String key) {
        // Reading into byte[] keeps the raw body bytes with no character decoding.
        return rest.getForObject("/fss/download?fileId={key}", byte[].class, key);
    }

    // rc 为 0 时取 ret
    private static String ok(Map<?, ?> result) {
        // JSON reads rc as an Integer, so it equals the boxed Result.SUCCESS; on failure the
        // message shows the whole map.
        assertEquals(result.toString(), Result.SUCCESS, result.get("rc"));
        return (String) result.get("ret");
    }
}
