/*
 * A JPA entity stored in ums_tenant_app that extends BaseEntity. It links an app to its tenant and
 * holds the app's version, key, secret, IP address, authorization service URL, type, console flag
 * and built-in flag. Constants in the class name the values meant for three of these fields:
 * IS_CONSOLE_YES/NO for console, INSIDE/OUTSIDE for inside, and APP_TYPE_CLOUD/APP_TYPE_BUSINESS
 * for appType. Of these fields, only inside has a default, which is INSIDE (1). All the others are
 * null until set.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 租户关联应用
 */
@Entity
@Table(name = "ums_tenant_app")
@SuppressWarnings("serial")
public class TenantApp extends BaseEntity {

	/**表名  */
	public static final String TABLE_NAME = "ums_tenant_app";
	
	/**是控制台-是*/
	public static final Integer IS_CONSOLE_YES = 1;
	/**是控制台-否*/
	public static final Integer IS_CONSOLE_NO = 0;
	
	/** 应用管理 -  是否为内置应用 1 为内置应用 0 为非内置应用*/
	public static final Integer INSIDE = 1;	
	/**
	 * Pairs with INSIDE as the value for a non-built-in app in the inside field.
	 */
	public static final Integer OUTSIDE = 0;
	
	/**使用云平台*/
	public static final String APP_TYPE_CLOUD = "cloud";
	
	/**业务中台*/
	public static final String APP_TYPE_BUSINESS = "business";
	
	/** 应用所属租户ID*/
	@Column
	private String tenantId;
	
	/** 版本号 */
	@Column
	private String appVer;
	
	/** 应用Key*/
	@Column
	private String appKey;
	
	/** 应用Secret */
	@Column
	private String appSecret;
	
	/** 应用所属IP */
	@Column
	private String appIp;
	
	/** 应用授权服务接口地址*/
	@Column
	private String appAuthServiceUrl;

	/** 应用类型 */
	@Column
	private String appType;

	/** 控制台*/
	@Column
	private Integer console;
	
	/** 租户应有应用功能*/
	@Column
	private Integer inside = INSIDE;
	
	
	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	/**
	 * console has no initial value, so it reads null until set to IS_CONSOLE_YES or IS_CONSOLE_NO.
	 * The setter does not check the value against them.
	 */
	public Integer getConsole() {
		return console;
	}

	public void setConsole(Integer console) {
		this.console = console;
	}

	/**
	 * inside starts as INSIDE (1), so a new record counts as built in unless it is set to OUTSIDE
	 * (0).
	 */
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
