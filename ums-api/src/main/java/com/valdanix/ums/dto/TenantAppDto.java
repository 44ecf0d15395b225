/*
 * Registration record for one application of a tenant: version, key and secret, IP, auth service
 * URL, type, two integer flags and a manager account with password. The accessors are plain and do
 * no checks or conversions, so each value is stored and returned exactly as set.
 */
package com.valdanix.ums.dto;

public class TenantAppDto extends BaseEntityDto {

	/**
	 * The fields down to appAuthServiceUrl are protected, so subclasses and classes in this
	 * package can reach them directly.
	 */
	protected String tenantId;
	
	protected String appVer;
	
	protected String appKey;
	
	protected String appSecret;
	
	protected String appIp;
	
	protected String appAuthServiceUrl;
	/**
	 * From here on the fields are private, unlike those above, so subclasses can reach them only
	 * through the accessors.
	 */
	private String appType;
	/**
	 * Boxed Integer, like inside, so an unset flag stays null rather than 0.
	 */
	private Integer console;
	private Integer inside;
	private String appMgrAccount;
	private String appMgrPasswd;
	
	public String getAppMgrAccount() {
		return appMgrAccount;
	}

	public void setAppMgrAccount(String appMgrAccount) {
		this.appMgrAccount = appMgrAccount;
	}

	public String getAppMgrPasswd() {
		return appMgrPasswd;
	}

	public void setAppMgrPasswd(String appMgrPasswd) {
		this.appMgrPasswd = appMgrPasswd;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public Integer getConsole() {
		return console;
	}

	public void setConsole(Integer console) {
		this.console = console;
	}

	public Integer getInside() {
		return inside;
	}

	public void setInside(Integer inside) {
		this.inside = inside;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getAppVer() {
		return appVer;
	}

	public void setAppVer(String appVer) {
		this.appVer = appVer;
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
	
}
