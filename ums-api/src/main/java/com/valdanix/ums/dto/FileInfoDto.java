/*
 * Bundles an uploaded image for one user: the whole image content travels in memory as a single
 * String, together with the file name.
 */
package com.valdanix.ums.dto;

/**
 * 用户上传头像
 */
public class FileInfoDto {

	private String userId; //用户id

	private String fileName; //文件名

	private String imgStr; //图片内容

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getImgStr() {
		return imgStr;
	}

	public void setImgStr(String imgStr) {
		this.imgStr = imgStr;
	}
}
