/*
 * Holds the minimal user record returned after login. It stands alone rather than extending
 * BaseEntityDto, and carries id, code, name, account and password as plain Strings with no checks.
 */
package com.valdanix.ums.dto;

/**
 * 登录成功后返回的用户
 */
public class LoginUserDto {

	private String id; //用户id

	private String code; //编码

	private String name; //人员姓名

	private String account; //账号

	private String password; //密码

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

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
