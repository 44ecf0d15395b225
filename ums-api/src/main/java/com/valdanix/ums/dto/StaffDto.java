/*
 * Holds one staff member for a tenant: the base entity fields, personal, work and social-security
 * details as free-form Strings, the owning org, and the linked user, both as ids and as a nested
 * UserDto. No setter validates or converts anything, so formats and consistency between related
 * fields depend entirely on the code that fills the object.
 */
package com.valdanix.ums.dto;

/**
 * 人员：所属租户与机构、个人与工作信息，及其用户
 */
public class StaffDto extends BaseEntityDto {

	/**
	 * tenantId is not inherited; each tenant-scoped DTO here declares its own.
	 */
	private String tenantId; //租户id

	/**
	 * orgId and orgName are independent fields; changing one does not update the other.
	 */
	private String orgId; //所属机构id

	private String email; //邮箱

	private String gender; //性别

	/**
	 * Dates here, such as birthday, joinWorkTime, retiredTime and entryHereTime, are Strings with
	 * no enforced format, unlike the Long timestamps inherited from BaseEntityDto. Parsing and
	 * comparing them is the caller's job.
	 */
	private String birthday; //出生日期

	private String nation; //民族

	private String health; //健康状况

	private String credentialType; //证件类型

	/**
	 * credentialNum and idCard are separate fields; nothing here makes one follow the other.
	 */
	private String credentialNum; //证件号码

	private String maritalStatus; //婚姻状况

	private String politicalStatus; //政治面貌

	private String joinWorkTime; //参加工作时间

	/**
	 * This is a String, not a number, so arithmetic on it needs parsing, which can fail on
	 * non-numeric text.
	 */
	private String workYearLimit; //工作年限

	/**
	 * This is stored as a String rather than a Boolean, so this class does not fix which values
	 * mean yes and no.
	 */
	private String retired; //是否退休

	private String retiredTime; //退休时间

	private String birthPlace; //出生地

	private String presentPlace; //现所在地

	private String livePlace; //居住地

	private String officeTel; //办公电话

	private String graduate; //毕业院校

	private String education; //学历

	private String authorize; //编制

	private String post; //岗位

	private String duty; //职务

	private String entryHereTime; //入职时间

	/**
	 * Like credentialNum, this is a plain String, so leading zeros or a trailing letter survive
	 * exactly as entered.
	 */
	private String idCard; //身份证号

	private String socialSecurityNo; //社保号

	/**
	 * The lowercase c is part of the JavaBeans property name socialSecuritycase, so renaming the
	 * field or its accessors changes how name-based mapping and serialization see it.
	 */
	private String socialSecuritycase; //社保缴纳情况

	private String orgName; //所属机构名称

	/**
	 * userId and account repeat values that userDto can also carry; this class does not keep them
	 * in sync.
	 */
	private String userId; //用户id

	private String account; //用户账号

	/**
	 * UserDto in turn has a staffDto field, so setting both objects to point at each other creates
	 * a cycle that a recursive serializer would follow without end.
	 */
	private UserDto userDto; //用户信息

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getHealth() {
		return health;
	}

	public void setHealth(String health) {
		this.health = health;
	}

	public String getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}

	public String getCredentialNum() {
		return credentialNum;
	}

	public void setCredentialNum(String credentialNum) {
		this.credentialNum = credentialNum;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getPoliticalStatus() {
		return politicalStatus;
	}

	public void setPoliticalStatus(String politicalStatus) {
		this.politicalStatus = politicalStatus;
	}

	public String getJoinWorkTime() {
		return joinWorkTime;
	}

	public void setJoinWorkTime(String joinWorkTime) {
		this.joinWorkTime = joinWorkTime;
	}

	public String getWorkYearLimit() {
		return workYearLimit;
	}

	public void setWorkYearLimit(String workYearLimit) {
		this.workYearLimit = workYearLimit;
	}

	public String getRetired() {
		return retired;
	}

	public void setRetired(String retired) {
		this.retired = retired;
	}

	public String getRetiredTime() {
		return retiredTime;
	}

	public void setRetiredTime(String retiredTime) {
		this.retiredTime = retiredTime;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public String getPresentPlace() {
		return presentPlace;
	}

	public void setPresentPlace(String presentPlace) {
		this.presentPlace = presentPlace;
	}

	public String getLivePlace() {
		return livePlace;
	}

	public void setLivePlace(String livePlace) {
		this.livePlace = livePlace;
	}

	public String getOfficeTel() {
		return officeTel;
	}

	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}

	public String getGraduate() {
		return graduate;
	}

	public void setGraduate(String graduate) {
		this.graduate = graduate;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getAuthorize() {
		return authorize;
	}

	public void setAuthorize(String authorize) {
		this.authorize = authorize;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getEntryHereTime() {
		return entryHereTime;
	}

	public void setEntryHereTime(String entryHereTime) {
		this.entryHereTime = entryHereTime;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getSocialSecurityNo() {
		return socialSecurityNo;
	}

	public void setSocialSecurityNo(String socialSecurityNo) {
		this.socialSecurityNo = socialSecurityNo;
	}

	public String getSocialSecuritycase() {
		return socialSecuritycase;
	}

	public void setSocialSecuritycase(String socialSecuritycase) {
		this.socialSecuritycase = socialSecuritycase;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public UserDto getUserDto() {
		return userDto;
	}

	public void setUserDto(UserDto userDto) {
		this.userDto = userDto;
	}
}
