/*
 * Asks the CAS server at cas.url which user an access token belongs to, through GET /cas/user. A
 * null body or any exception becomes a failure Result instead of an exception, so callers only
 * have to check rc.
 */
package com.valdanix.cas.client.util;

import com.valdanix.dto.Result;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * CAS 客户端：向 CAS 服务查询令牌所属用户
 */
@Component
public class HttpHelper {

	private RestTemplate restTemplate = new RestTemplate();

	/** CAS 服务地址，如 http://localhost:8090 */
	@Value("${cas.url}")
	private String casUrl;

	/**
	 * 获取访问令牌对应的用户
	 * @param accessToken 访问令牌
	 * @return ret 为用户信息（userCode 用户id）
	 */
	public Result<?> getUser(String accessToken) {
		try {
			// RestTemplate expands and encodes the {accessToken} variable; Result is read as a raw
			// type, so ret comes back as a generic map and not a typed object.
			Result<?> result = restTemplate.getForObject(casUrl + "/cas/user?accessToken={accessToken}", Result.class, accessToken);
			if (result == null) {
				return Result.newFaild("CAS 无返回");
			}
			return result;
		} catch (Exception e) {
			return Result.newFaild("调用 CAS 获取用户失败：" + e.getMessage());
		}
	}
}
