/*
 * Holds a user-to-role relation. The roleIds list is kept as the caller's reference, so edits to
 * that list after setRoleIds remain visible here.
 */
package com.valdanix.ums.dto;

import java.util.List;

/**
 * 角色和用户关系
 */
public class RelationRoleUserDto extends BaseEntityDto {

	private String userId; //用户ID

	private List<String> roleIds; //保存时用户的全部角色ID

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<String> getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(List<String> roleIds) {
		this.roleIds = roleIds;
	}
}
