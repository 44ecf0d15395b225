/*
 * Menu tree node for an application. It carries the linked function and icon, display flags, a
 * nested list of child menus and a link to a front-end sub-project. compareTo sets the ordering,
 * so sorting a list of these menus puts higher orderIndex values first. The child lists are not
 * sorted by this class, so each level of the tree has to be sorted separately.
 */
package com.valdanix.ums.dto;

import java.util.List;

public class AppMenuDto extends BaseTreeNodeDto implements Comparable{
	private String appId;  //关联应用id
	
	private String photoIds; //图标id
	
	private String functionId;
	
	/**
	 * The three flags start at 0, not null, so a freshly built menu reports 0 for each until a
	 * setter changes it; a caller can still set them to null.
	 */
	private Integer isWelcomeMenu = 0;
	private Integer isHidden = 0;
	private Integer isControlled = 0;
	
	private String parentName;  //父亲节点的名称
	private String functionName; //功能的名称
	

	/**
	 * Boxed like isLeaf, so both stay null until set; nothing here derives them from children.
	 */
	private Integer level;  //菜单级别

	private Integer isLeaf;
	
	/**
	 * Nested child menus of the same type, which is what makes this a tree; the field stays null,
	 * not empty, until setChildren is called.
	 */
	private List<AppMenuDto> children;
	
	private String webFrontAppId;  //关联的子项目ID
	private String webFrontAppName; //关联的子项目名称
	
	private String uri;

	/**
	 * Stored and returned as one opaque string; this class does not parse or check it.
	 */
	private String properties; //扩展属性

	public String getProperties() {
		return properties;
	}
	public void setProperties(String properties) {
		this.properties = properties;
	}

	public String getWebFrontAppName() {
		return webFrontAppName;
	}
	public void setWebFrontAppName(String webFrontAppName) {
		this.webFrontAppName = webFrontAppName;
	}
	public String getWebFrontAppId() {
		return webFrontAppId;
	}
	public void setWebFrontAppId(String webFrontAppId) {
		this.webFrontAppId = webFrontAppId;
	}

	public String getPhotoIds() {
		return photoIds;
	}
	public void setPhotoIds(String photoIds) {
		this.photoIds = photoIds;
	}
	public String getFunctionId() {
		return functionId;
	}
	public void setFunctionId(String functionId) {
		this.functionId = functionId;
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
	public Integer getIsHidden() {
		return isHidden;
	}
	public void setIsHidden(Integer isHidden) {
		this.isHidden = isHidden;
	}
	public String getParentName() {
		return parentName;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	public String getFunctionName() {
		return functionName;
	}
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	public Integer getIsControlled() {
		return isControlled;
	}
	public void setIsControlled(Integer isControlled) {
		this.isControlled = isControlled;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Integer getIsLeaf() {
		return isLeaf;
	}
	public void setIsLeaf(Integer isLeaf) {
		this.isLeaf = isLeaf;
	}
	public List<AppMenuDto> getChildren() {
		return children;
	}
	public void setChildren(List<AppMenuDto> children) {
		this.children = children;
	}
    
	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
	
	/**
	 * Sorts by orderIndex in descending order. With this at 5 and obj at 3, v = 2, which returns
	 * -1, so this sorts first. A null o or a non-AppMenuDto also return -1. A menu with a null
	 * orderIndex sorts before one with an orderIndex, and two such menus compare equal.
	 */
	@Override
	public int compareTo(Object o) {
		if(o == null) return -1;
		if(o instanceof AppMenuDto){
			AppMenuDto obj = (AppMenuDto) o;
			if(this.getOrderIndex() == null) return obj.getOrderIndex() == null ? 0 : -1;
			if(obj.getOrderIndex() == null) return 1;
			// Only the sign of v matters: the branches below turn a negative v into 1 and a
			// positive v into -1, reversing natural order so larger values come first.
			int v = this.getOrderIndex() - obj.getOrderIndex();
			if(v < 0){
				return 1;
			}else if(v > 0){
				return -1;
			}else{
				return 0;
			}
		}else{
			return -1;
		}
		
	}

}
