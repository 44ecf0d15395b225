/*
 * Holds one application row for lists and extends no base class, so it declares its own appId;
 * every field is a nullable String set only through the plain setters.
 */
package com.valdanix.ums.dto;

/**
 * 应用列表项
 */
public class AppInfoDto {

	private String appId; //应用id

	private String appKey; //应用Key

	private String appName; //应用名称

	private String appType; //应用类型

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}
}
