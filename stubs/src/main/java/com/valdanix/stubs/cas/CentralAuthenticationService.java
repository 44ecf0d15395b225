package com.valdanix.stubs.cas;

import com.valdanix.cas.ICentralAuthenticationService;
import com.valdanix.cas.dto.TokenDto;
import com.valdanix.dto.Result;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * Stand-in for the CAS server's authentication (not the real server): checks the system key and
 * secret and the account and password with UMS, and keeps the tokens it issues in memory.
 */
@Service
public class CentralAuthenticationService implements ICentralAuthenticationService
{
	// UMS 地址
	@Value("${cas.ums-url:http://localhost:8081}")
	private String umsUrl;

	// 访问令牌有效期(秒)
	@Value("${cas.expires-in:7200}")
	private long expiresIn;

	private final RestTemplate restTemplate = new RestTemplate();

	// 刷新令牌 -> 令牌
	private final Map<String, TokenDto> refreshTokens = new HashMap<>();

	// 访问令牌 -> 令牌
	private final Map<String, TokenDto> accessTokens = new HashMap<>();

	// 访问令牌 -> 过期时刻(毫秒)
	private final Map<String, Long> expireTimes = new HashMap<>();

	@Override
	@SuppressWarnings("unchecked")
	public Result<TokenDto> auth(String systemKey, String systemSecret, String username, String password)
	{
		Map<String, Object> app = restTemplate.getForObject(umsUrl + "/ums/user/account/getAppByKey?appKey={appKey}", Map.class, systemKey);
		if (((Number) app.get("rc")).intValue() != Result.SUCCESS
				|| !String.valueOf(((Map<String, Object>) app.get("ret")).get("appSecret")).equals(systemSecret))
		{
			return Result.newFaild("系统key或secret错误");
		}
		Map<String, Object> account = new HashMap<>();
		account.put("account", username);
		account.put("password", password);
		Map<String, Object> login = restTemplate.postForObject(umsUrl + "/ums/user/account/login", account, Map.class);
		if (((Number) login.get("rc")).intValue() != Result.SUCCESS)
		{
			return Result.newFaild((String) login.get("msg"));
		}
		Map<String, Object> user = (Map<String, Object>) login.get("ret");
		TokenDto token = new TokenDto();
		token.setRefreshToken(UUID.randomUUID().toString());
		token.setUserId((String) user.get("id"));
		token.setName((String) user.get("name"));
		token.setNickName((String) user.get("account"));
		return Result.newSuccess(issue(token));
	}

	@Override
	public synchronized Result<?> unAuth(String refreshToken)
	{
		TokenDto token = refreshTokens.remove(refreshToken);
		if (token == null)
		{
			return Result.newFaild("刷新令牌无效");
		}
		accessTokens.remove(token.getAccessToken());
		expireTimes.remove(token.getAccessToken());
		return Result.newSuccess();
	}

	@Override
	public synchronized Result<TokenDto> refreshAuth(String refreshToken)
	{
		TokenDto token = refreshTokens.get(refreshToken);
		if (token == null)
		{
			return Result.newFaild("刷新令牌无效");
		}
		return Result.newSuccess(issue(token));
	}

	/**
	 * 访问令牌对应的用户: userCode 用户id, userName 姓名, nickName 昵称
	 */
	public synchronized Result<Map<String, Object>> getUser(String accessToken)
	{
		TokenDto token = accessTokens.get(accessToken);
		if (token == null || expireTimes.get(accessToken) < System.currentTimeMillis())
		{
			return Result.newFaild("访问令牌无效");
		}
		Map<String, Object> user = new HashMap<>();
		user.put("userCode", token.getUserId());
		user.put("userName", token.getName());
		user.put("nickName", token.getNickName());
		return Result.newSuccess(user);
	}

	// 发新的访问令牌，旧的作废
	private synchronized TokenDto issue(TokenDto token)
	{
		accessTokens.remove(token.getAccessToken());
		expireTimes.remove(token.getAccessToken());
		token.setAccessToken(UUID.randomUUID().toString());
		token.setExpiresIn(expiresIn);
		accessTokens.put(token.getAccessToken(), token);
		expireTimes.put(token.getAccessToken(), System.currentTimeMillis() + expiresIn * 1000);
		refreshTokens.put(token.getRefreshToken(), token);
		return token;
	}
}
