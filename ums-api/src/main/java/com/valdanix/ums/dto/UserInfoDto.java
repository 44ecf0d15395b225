/*
 * Carries the current user's id and tenant id as plain fields; both stay null until their setters
 * are called.
 */
package com.valdanix.ums.dto;

/**
 * 当前登录用户信息
 */
public class UserInfoDto {

	private String userId; //用户id

	private String tenantId; //租户id

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
}
