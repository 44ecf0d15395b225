/*
 * A JPA entity stored in ums_app_menu that extends BaseTreeNode. It holds a menu's app id, icon
 * ids, web front app id, URI and extended properties. It also holds three Integer flags, each with
 * named YES and NO constants. A new menu starts out as not the welcome page, not hidden and
 * controlled. The extended properties are kept as one string column.
 */
package com.valdanix.ums.model;

import com.valdanix.ums.constant.Constant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 可配置菜单，资产有权限控制
 */
@Entity
@Table(name = "ums_app_menu")
@SuppressWarnings("serial")
public class AppMenu extends BaseTreeNode {
	/**表名*/
	public static final String TABLE_NAME = "ums_app_menu";
	/**是否欢迎页面-是*/
	public static final Integer IS_WELCOME_YES = 1;
	/**是否欢迎页面-否*/
	public static final Integer IS_WELCOME_NO = 0;
	/**隐藏-是*/
	public static final Integer IS_HIDDEN_YES = 1;
	/**隐藏-否*/
	public static final Integer IS_HIDDEN_NO = 0;
	/**是否受控-是*/
	public static final Integer CONTROLLED_YES = 1;
	/**是否受控-否*/
	public static final Integer CONTROLLED_NOT = 0;
	
	/** 应用ID */
	@Column
	private String appId;
	
	/** 图标ID */
	@Column
	private String photoIds;
	
	
	/** 是否欢迎页面 */
	@Column
	private Integer isWelcomeMenu = IS_WELCOME_NO;
	
	/** 是否隐藏 */
	@Column
	private Integer isHidden = IS_HIDDEN_NO;
	
	/** 是否受控 */
	@Column
	private Integer isControlled = Constant.INT_TRUE;

	/**
	 * Holds the web front app id as a plain string column, with no check against any app record.
	 */
	@Column
	private String webFrontAppId;
	
	@Column
	private String uri;

	/** 扩展属性 */
	@Column
	private String properties;

	/**
	 * The properties value is stored and returned as one string exactly as set, with no parsing
	 * here.
	 */
	public String getProperties() {
		return properties;
	}

	public void setProperties(String properties) {
		this.properties = properties;
	}

	public String getWebFrontAppId() {
		return webFrontAppId;
	}

	public void setWebFrontAppId(String webFrontAppId) {
		this.webFrontAppId = webFrontAppId;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public Integer getIsHidden() {
		return isHidden;
	}

	public void setIsHidden(Integer isHidden) {
		this.isHidden = isHidden;
	}

	public String getPhotoIds() {
		return photoIds;
	}

	public void setPhotoIds(String photoIds) {
		this.photoIds = photoIds;
	}

	public Integer getIsWelcomeMenu() {
		return isWelcomeMenu;
	}

	public void setIsWelcomeMenu(Integer isWelcomeMenu) {
		this.isWelcomeMenu = isWelcomeMenu;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * isControlled starts at Constant.INT_TRUE, not at this class's CONTROLLED_YES. The setters
	 * for all three flags accept any Integer, including null, with no check against the YES/NO
	 * constants.
	 */
	public Integer getIsControlled() {
		return isControlled;
	}

	public void setIsControlled(Integer isControlled) {
		this.isControlled = isControlled;
	}
}
