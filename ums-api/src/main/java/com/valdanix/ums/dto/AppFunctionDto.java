/*
 * Carries one application function between layers: the inherited id, code and name, plus the
 * owning app, its function group, a URL and type, and a link to a main function. The two name
 * fields hold display text beside the app and main function ids, and nothing here derives them
 * from those ids.
 */
package com.valdanix.ums.dto;

/**
 * 应用功能
 */
public class AppFunctionDto extends BaseEntityDto {

	private String appId; //应用ID

	private String functionGroupId; //功能组ID

	private String url; //URL

	/**
	 * This is a String, so a check for the auxiliary type must use "2".equals(functionType); null
	 * or any other text never matches.
	 */
	private String functionType; //功能类型，"2" 为辅功能

	private String mainFunctionId; //主功能ID

	/**
	 * This is a boxed Integer that may be null, and unboxing a null value into an int throws
	 * NullPointerException.
	 */
	private Integer forRoot; //是否总集团功能

	private String appName; //应用名称

	private String mainFunctionName; //主功能名称

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getFunctionGroupId() {
		return functionGroupId;
	}

	public void setFunctionGroupId(String functionGroupId) {
		this.functionGroupId = functionGroupId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFunctionType() {
		return functionType;
	}

	public void setFunctionType(String functionType) {
		this.functionType = functionType;
	}

	public String getMainFunctionId() {
		return mainFunctionId;
	}

	public void setMainFunctionId(String mainFunctionId) {
		this.mainFunctionId = mainFunctionId;
	}

	public Integer getForRoot() {
		return forRoot;
	}

	public void setForRoot(Integer forRoot) {
		this.forRoot = forRoot;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getMainFunctionName() {
		return mainFunctionName;
	}

	public void setMainFunctionName(String mainFunctionName) {
		this.mainFunctionName = mainFunctionName;
	}
}
