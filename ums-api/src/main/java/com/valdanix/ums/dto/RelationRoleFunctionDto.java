/*
 * Links a role to functions. functionIds carries the role's whole set on save, while functionName
 * and functionGroupName hold display text for a single relation row.
 */
package com.valdanix.ums.dto;

/**
 * 角色和功能关系
 */
public class RelationRoleFunctionDto extends BaseEntityDto {

	private String roleId; //角色ID

	/**
	 * The setter keeps the caller's array reference, so later changes to that array show through
	 * this object and through the getter.
	 */
	private String[] functionIds; //保存时角色的全部功能ID

	private String functionName; //功能名称

	private String functionGroupName; //功能组名称

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String[] getFunctionIds() {
		return functionIds;
	}

	public void setFunctionIds(String[] functionIds) {
		this.functionIds = functionIds;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getFunctionGroupName() {
		return functionGroupName;
	}

	public void setFunctionGroupName(String functionGroupName) {
		this.functionGroupName = functionGroupName;
	}
}
