/*
 * Maps one row of ums_user: a login account linked to a staff record and a tenant. It holds the
 * credential, contact details and push and messaging ids, a root flag, and the scope of data the
 * user may see. That scope is a key plus, for the custom scope, a comma-separated list of org ids
 * kept in a text column.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 用户
 */
@Entity
@Table(name = "ums_user")
@SuppressWarnings("serial")
public class UmsUser extends BaseEntity {

	/** 表名 */
	public static final String TABLE_NAME = "ums_user";

	/** 超级用户-是 */
	public static final Integer IS_ROOT_YES = 1;
	/** 超级用户-否 */
	public static final Integer IS_ROOT_NO = 0;

	/** 人员id */
	@Column
	private String staffId;

	/** 账号 */
	@Column
	private String account;

	/** 密码，MD5 */
	@Column
	private String password;

	/** 手机号 */
	@Column
	private String phone;

	/** 头像 */
	@Column
	private String photoKey;

	/** 租户id */
	@Column
	private String tenantId;

	/** dtId */
	@Column
	private String dtId;

	/** 移动端推送id */
	@Column
	private String mobilePushMsgId;

	/** 容联账号 */
	@Column
	private String rongLianAccount;

	/** 是否超级用户：1 是，0 否 */
	@Column
	private Integer root;

	/** 权限范围，PermissionScopeEnum 的 key */
	@Column
	private String permissionScope;

	/** 自定义权限范围：机构id，逗号分隔 */
	@Column(columnDefinition = "text")
	private String customScope;

	public String getStaffId() {
		return staffId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * Returns the column value as stored; this class neither hashes nor checks it, so whatever
	 * setPassword receives is what gets persisted.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhotoKey() {
		return photoKey;
	}

	public void setPhotoKey(String photoKey) {
		this.photoKey = photoKey;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getDtId() {
		return dtId;
	}

	public void setDtId(String dtId) {
		this.dtId = dtId;
	}

	public String getMobilePushMsgId() {
		return mobilePushMsgId;
	}

	public void setMobilePushMsgId(String mobilePushMsgId) {
		this.mobilePushMsgId = mobilePushMsgId;
	}

	public String getRongLianAccount() {
		return rongLianAccount;
	}

	public void setRongLianAccount(String rongLianAccount) {
		this.rongLianAccount = rongLianAccount;
	}

	/**
	 * root may be null as well as 1 or 0; because IS_ROOT_YES and IS_ROOT_NO are Integer objects,
	 * compare with equals, which also treats null as neither.
	 */
	public Integer getRoot() {
		return root;
	}

	public void setRoot(Integer root) {
		this.root = root;
	}

	public String getPermissionScope() {
		return permissionScope;
	}

	public void setPermissionScope(String permissionScope) {
		this.permissionScope = permissionScope;
	}

	/**
	 * customScope is a single comma-separated string, for example "a,b" for two org ids; this
	 * class neither splits nor validates it.
	 */
	public String getCustomScope() {
		return customScope;
	}

	public void setCustomScope(String customScope) {
		this.customScope = customScope;
	}
}
