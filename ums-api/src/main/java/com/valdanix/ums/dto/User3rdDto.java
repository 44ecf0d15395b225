/*
 * Holds the identity a user has on a third-party platform: a platform number and a user id, name,
 * photo URL and secret from that platform, with plain accessors.
 */
package com.valdanix.ums.dto;

/**
 * 第三方用户对应实体
 * @ClassName: User3rdDto
 * 
 */
public class User3rdDto {
	//第三方平台
	int plat3rd;
	
	//第三方用户id
	String userId3rd;
	
	//第三方用户名称
	String name3rd;
	
	//第三方用户头像链接
	String photoUrl3rd;
	
    //第三方用户密钥
	String sercret3rd;

	/**
	 * plat3rd is a primitive int, so it defaults to 0 and can never be null, unlike the String
	 * fields, which start as null.
	 */
	public int getPlat3rd() {
		return plat3rd;
	}

	public void setPlat3rd(int plat3rd) {
		this.plat3rd = plat3rd;
	}

	public String getUserId3rd() {
		return userId3rd;
	}

	public void setUserId3rd(String userId3rd) {
		this.userId3rd = userId3rd;
	}

	public String getName3rd() {
		return name3rd;
	}

	public void setName3rd(String name3rd) {
		this.name3rd = name3rd;
	}

	public String getPhotoUrl3rd() {
		return photoUrl3rd;
	}

	public void setPhotoUrl3rd(String photoUrl3rd) {
		this.photoUrl3rd = photoUrl3rd;
	}

	public String getSercret3rd() {
		return sercret3rd;
	}

	public void setSercret3rd(String sercret3rd) {
		this.sercret3rd = sercret3rd;
	}
	
}
