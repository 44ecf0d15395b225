/*
 * Data holder tying a function node to an application, a function group and a function code, on
 * top of the shared fields it inherits from BaseEntityDto, with plain accessors only.
 */
package com.valdanix.ums.dto;

public class AppFunctionNodeDto extends BaseEntityDto {
	
	protected String appId;
	
	protected String functionGroupId;
	
	protected String functionCode;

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

	public String getFunctionCode() {
		return functionCode;
	}

	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}
	
	
}
