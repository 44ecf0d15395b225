package com.valdanix.cas.dto;

import java.io.Serializable;

/**
 * 认证令牌: 访问令牌 刷新令牌 过期时间 IdInfo(用户id 姓名 昵称)
 */
@SuppressWarnings("serial")
public class TokenDto implements Serializable {

	//访问令牌
	private String accessToken;

	//刷新令牌
	private String refreshToken;

	//访问令牌过期时间(秒)
	private long expiresIn;

	//用户id
	private String userId;

	//姓名
	private String name;

	//昵称
	private String nickName;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	/**
	 * This is a length in seconds counted from when the token was issued, not a point in time; for
	 * example 7200 means two hours later.
	 */
	public long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
