/*
 * Maps one row of ums_staff: a person's profile within a tenant, tied to a tenant and to one
 * organisation by plain id strings, with personal, credential, work and social-security details.
 * Every column is a String, including dates, durations and the retired flag, so the mapping
 * enforces no format, range or type, and whoever reads or writes these values must parse and
 * validate them.
 */
package com.valdanix.ums.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 人员
 */
@Entity
@Table(name = "ums_staff")
@SuppressWarnings("serial")
public class Staff extends BaseEntity {

	/** 表名 */
	public static final String TABLE_NAME = "ums_staff";

	/** 租户id */
	@Column
	private String tenantId;

	/** 所属机构id */
	@Column
	private String orgId;

	/** 邮箱 */
	@Column
	private String email;

	/** 性别 */
	@Column
	private String gender;

	/** 出生日期 */
	@Column
	private String birthday;

	/** 民族 */
	@Column
	private String nation;

	/** 健康状况 */
	@Column
	private String health;

	/** 证件类型 */
	@Column
	private String credentialType;

	/** 证件号码 */
	@Column
	private String credentialNum;

	/** 婚姻状况 */
	@Column
	private String maritalStatus;

	/** 政治面貌 */
	@Column
	private String politicalStatus;

	/** 参加工作时间 */
	@Column
	private String joinWorkTime;

	/** 工作年限 */
	@Column
	private String workYearLimit;

	/** 是否退休 */
	@Column
	private String retired;

	/** 退休时间 */
	@Column
	private String retiredTime;

	/** 出生地 */
	@Column
	private String birthPlace;

	/** 现所在地 */
	@Column
	private String presentPlace;

	/** 居住地 */
	@Column
	private String livePlace;

	/** 办公电话 */
	@Column
	private String officeTel;

	/** 毕业院校 */
	@Column
	private String graduate;

	/** 学历 */
	@Column
	private String education;

	/** 编制 */
	@Column
	private String authorize;

	/** 岗位 */
	@Column
	private String post;

	/** 职务 */
	@Column
	private String duty;

	/** 入职时间 */
	@Column
	private String entryHereTime;

	/** 身份证号 */
	@Column
	private String idCard;

	/** 社保号 */
	@Column
	private String socialSecurityNo;

	/** 社保缴纳情况 */
	@Column
	private String socialSecuritycase;

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	/**
	 * orgId is an unchecked string; a value that names no org row is stored as it is.
	 */
	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * email is stored without any format check.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * birthday is stored as text, so its format is whatever the caller wrote; comparing or sorting
	 * on this column orders by characters, and matches date order only if every writer uses the
	 * same format.
	 */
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

	/**
	 * credentialNum is stored apart from credentialType, and reading the number correctly requires
	 * both fields.
	 */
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

	/**
	 * joinWorkTime and workYearLimit are separate text columns; nothing here derives one from the
	 * other, so they can disagree.
	 */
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

	/**
	 * retired is a free string rather than a Boolean, so the callers decide which values mean yes
	 * and no, and retiredTime is neither cleared nor checked against it.
	 */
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

	/**
	 * authorize is text like the other fields; this class enforces no set of allowed values.
	 */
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

	/**
	 * entryHereTime is also text and is not checked against joinWorkTime.
	 */
	public String getEntryHereTime() {
		return entryHereTime;
	}

	public void setEntryHereTime(String entryHereTime) {
		this.entryHereTime = entryHereTime;
	}

	/**
	 * idCard is a column of its own, separate from credentialNum; setting one does not update the
	 * other.
	 */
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

	/**
	 * The getter keeps the field's lowercase "case" spelling, so the bean property name is
	 * socialSecuritycase; renaming the getter changes the property name that bean or JSON mapping
	 * sees.
	 */
	public String getSocialSecuritycase() {
		return socialSecuritycase;
	}

	public void setSocialSecuritycase(String socialSecuritycase) {
		this.socialSecuritycase = socialSecuritycase;
	}
}
