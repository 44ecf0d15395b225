/*
 * Base for integration tests that start the whole application on a random port against a test
 * database and call it over HTTP. Subclasses send get and post requests through helpers that add
 * an optional UserId header. They unwrap the Result JSON with ok and parse tree JSON strings with
 * tree and children.
 */
package com.valdanix.ums;

import static org.junit.Assert.assertEquals;

import com.valdanix.dto.Result;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * UMS as the program runs it, on its own MariaDB database ums_test and Redis; every test creates
 * the data it reads, with unique codes.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = UmsApplication.class, webEnvironment = WebEnvironment.RANDOM_PORT, properties = {
		"spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/ums_test?createDatabaseIfNotExist=true" })
public abstract class UmsTestBase {

	@Autowired
	protected TestRestTemplate rest;

	/** 唯一后缀 */
	protected static String uid() {
		// The first 8 characters of a random UUID, enough to keep codes from clashing between
		// runs.
		return UUID.randomUUID().toString().substring(0, 8);
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> get(String url, String userId) {
		// Bodies are read as plain Maps, so rc, msg and ret come back as JSON types: numbers as
		// Integer and objects as Map.
		return rest.exchange(url, HttpMethod.GET, new HttpEntity<>(headers(userId)), Map.class).getBody();
	}

	protected Map<String, Object> get(String url) {
		return get(url, null);
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> post(String url, Object body, String userId) {
		return rest.exchange(url, HttpMethod.POST, new HttpEntity<>(body, headers(userId)), Map.class).getBody();
	}

	protected Map<String, Object> post(String url, Object body) {
		return post(url, body, null);
	}

	/** 树 json 的顶层节点 */
	@SuppressWarnings("unchecked")
	protected static List<Map<String, Object>> tree(Object json) throws Exception {
		// Tree endpoints return the tree as a JSON string inside ret, so it is parsed a second
		// time here.
		return new ObjectMapper().readValue((String) json, List.class);
	}

	/** 树节点的子节点 */
	@SuppressWarnings("unchecked")
	protected static List<Map<String, Object>> children(Map<String, Object> node) {
		return (List<Map<String, Object>>) node.get("children");
	}

	/** rc 为 0 时返回 ret */
	@SuppressWarnings("unchecked")
	protected <T> T ok(Map<String, Object> result) {
		// The whole result is used as the failure message, so a failing call shows its msg. The
		// cast to T is unchecked and fails only where the caller uses the value.
		assertEquals(String.valueOf(result), Result.SUCCESS, result.get("rc"));
		return (T) result.get("ret");
	}

	private HttpHeaders headers(String userId) {
		HttpHeaders headers = new HttpHeaders();
		if (userId != null) {
			headers.set("UserId", userId);
		}
		return headers;
	}
}
