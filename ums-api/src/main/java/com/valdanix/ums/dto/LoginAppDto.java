/*
 * Holds application details looked up by appKey at login, including its secret and auth service
 * address. It extends no base class, so id, code and name are declared here and no audit fields
 * come with it.
 */
package com.valdanix.ums.dto;

/**
 * 按 appKey 取得的应用登录信息
 */
public class LoginAppDto {

	private String id; //应用id

	private String code; //应用编码

	private String name; //应用名称

	private String appKey; //应用Key

	private String appSecret; //应用Secret

	private String appIp; //应用所属IP

	/**
	 * This is stored as plain text; nothing here checks that it is a well-formed URL.
	 */
	private String appAuthServiceUrl; //应用授权服务接口地址

	private String appType; //应用类型

	/**
	 * inside and console are boxed Integers using 1 and 0; null is possible, and unboxing it into
	 * an int throws NullPointerException.
	 */
	private Integer inside; //是否内置应用：1 是，0 否

	private Integer console; //是否控制台：1 是，0 否

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getAppIp() {
		return appIp;
	}

	public void setAppIp(String appIp) {
		this.appIp = appIp;
	}

	public String getAppAuthServiceUrl() {
		return appAuthServiceUrl;
	}

	public void setAppAuthServiceUrl(String appAuthServiceUrl) {
		this.appAuthServiceUrl = appAuthServiceUrl;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public Integer getInside() {
		return inside;
	}

	public void setInside(Integer inside) {
		this.inside = inside;
	}

	public Integer getConsole() {
		return console;
	}

	public void setConsole(Integer console) {
		this.console = console;
	}
}
