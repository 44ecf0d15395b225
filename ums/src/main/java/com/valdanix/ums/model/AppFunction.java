/*
 * A JPA entity stored in ums_app_function that extends BaseEntity. It ties a function to an app
 * id, a function group id, a URL, a function type and a main function id. The class also carries a
 * forRoot flag along with two constants naming its values. TABLE_NAME repeats the @Table name so
 * that other code can refer to the table without the annotation.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 可配置菜单，资产有权限控制
 *
 */
@Entity
@Table(name = "ums_app_function")
@SuppressWarnings("serial")
public class AppFunction extends BaseEntity {

	/**表名*/
	public static final String TABLE_NAME = "ums_app_function";
	/**上级菜单-是*/
	public static final Integer FOR_ROOT_YES = 1;
	/**上级菜单-否*/
	public static final Integer FOR_ROOT_NO = 0;
	
	/**应用ID*/
	@Column
	private String appId;
	
	/**功能分组ID*/
	@Column
	private String functionGroupId;
	
	/**URL*/
	@Column
	private String url;
	
	/**功能类型*/
	@Column
	private String functionType;
	
	/**菜单ID*/
	@Column
	private String mainFunctionId;
	
	/**是否是总集团-是否是上级菜单*/
	private Integer forRoot;

	
	
	
	/**
	 * FOR_ROOT_YES (1) and FOR_ROOT_NO (0) name the values meant for forRoot. The field has no
	 * initial value, so a new entity returns null until it is set.
	 */
	public Integer getForRoot() {
		return forRoot;
	}

	public void setForRoot(Integer forRoot) {
		this.forRoot = forRoot;
	}
	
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

}
