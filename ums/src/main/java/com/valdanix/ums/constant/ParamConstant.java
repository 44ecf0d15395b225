/*
 * Holds string keys, each prefixed with param_staff_, that name categories of staff parameters
 * such as marital status, education, post and credential type. The class defines only constants
 * and has no behaviour.
 */
package com.valdanix.ums.constant;

public class ParamConstant
{
	/*
	 * 员工信息 - 婚姻状况
	 */
	public final static String STAFF_MARITAL_STATUS = "param_staff_marital_status";	
	/*
	 * 员工信息 - 政治面貌
	 */
	public final static String STAFF_POLITICAL_STATUS ="param_staff_political_status";
	/*
	 * 员工信息 - 学历
	 */
	public final static String STAFF_EDUCATION = "param_staff_education";
	
	/*
	 * 员工信息  - 授权
	 */
	public final static String STAFF_AUTHORIZE = "param_staff_authorize";
	
	/**
	 * 岗位
	 */
	public final static String STAFF_POST = "param_staff_post";
	
	/**
	 * 职责
	 */
	public final static String STAFF_DUTY = "param_staff_duty";
	
	/**
	 * 社保情况
	 */
	public final static String STAFF_SOCIAL_SECURITY_CASE = "param_staff_social_security_case";
	
	/**
	 * 民族
	 */
	public final static String STAFF_NATION = "param_staff_nation";
	
	/**
	 * 证件类型
	 */
	public final static String STAFF_CREDENTIAL_TYPE = "param_staff_credential_type";
	
	/**
	 * 健康状况
	 */
	public final static String STAFF_HEALTH = "param_staff_health";
}
