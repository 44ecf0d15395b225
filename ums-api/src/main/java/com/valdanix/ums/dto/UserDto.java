/*
 * Describes one user account tied to a staff member and a tenant. It holds the permission scope,
 * messaging identifiers, and the old and new passwords used when changing a password, and it can
 * also nest the full StaffDto.
 */
package com.valdanix.ums.dto;

/**
 * 用户：账号、所属人员与租户、权限范围，以及修改密码时的新旧密码
 */
public class UserDto extends BaseEntityDto {

	/**
	 * staffId and staffName sit beside the nested staffDto; nothing here keeps them matching it.
	 */
	private String staffId; //人员id

	private String account; //账号

	/**
	 * password, oldPwd and newPwd are three independent fields; setting one never changes another.
	 */
	private String password; //密码

	private String phone; //手机号

	private String photoKey; //头像

	private String tenantId; //租户id

	private String dtId; //dtId

	private String mobilePushMsgId; //移动端推送id

	private String rongLianAccount; //容联账号

	/**
	 * This is a boxed Integer that takes 1 and 0; null is accepted, and unboxing it into an int
	 * throws NullPointerException.
	 */
	private Integer root; //是否超级用户：1 是，0 否

	/**
	 * This is stored as a plain String key, with no check that it names a real enum constant.
	 */
	private String permissionScope; //权限范围，PermissionScopeEnum 的 key

	/**
	 * For example, "orgA,orgB" names two orgs; the string is kept as given, with no splitting,
	 * trimming or deduplication here.
	 */
	private String customScope; //自定义权限范围：机构id，逗号分隔

	private String staffName; //人员姓名

	private String oldPwd; //旧密码

	private String newPwd; //新密码

	/**
	 * StaffDto also has a userDto field, so linking the two objects both ways creates a reference
	 * cycle.
	 */
	private StaffDto staffDto; //人员信息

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

	public String getCustomScope() {
		return customScope;
	}

	public void setCustomScope(String customScope) {
		this.customScope = customScope;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public String getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public String getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public StaffDto getStaffDto() {
		return staffDto;
	}

	public void setStaffDto(StaffDto staffDto) {
		this.staffDto = staffDto;
	}
}
