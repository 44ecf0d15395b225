/*
 * Holds shared true/false values in two forms: Integer flags 0 and 1, and the strings "false" and
 * "true".
 */
package com.valdanix.ums.constant;

public class Constant
{
	public  static final Integer INT_FALSE=0;
	
	public  static final Integer INT_TRUE=1;
	
	public  static final String FALSE="false";
	
	public  static final String TRUE="true";
}
