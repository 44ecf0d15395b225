package com.valdanix.cas;

import com.valdanix.cas.dto.TokenDto;
import com.valdanix.dto.Result;

/**
 * Only auth takes the system key and secret; revoking and refreshing are keyed by the refresh
 * token alone.
 */
public interface ICentralAuthenticationService {

	/**
	 * 发起认证
	 * @param username
	 * @param password
	 * @return Token 访问令牌 刷新令牌 过期时间 IdInfo 用户id 姓名 昵称
	 */
	Result<TokenDto> auth(String systemKey, String systemSecret, String username, String password);

	/**
	 * 撤销认证
	 * @param refreshToken 刷新令牌
	 */
	Result<?> unAuth(String refreshToken);

	/**
	 * 刷新访问令牌
	 * @param refreshToken 刷新令牌
	 * @return Token 访问令牌 刷新令牌 过期时间
	 */
	Result<TokenDto> refreshAuth(String refreshToken);

}
