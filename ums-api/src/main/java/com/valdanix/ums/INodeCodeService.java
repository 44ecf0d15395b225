package com.valdanix.ums;

/**
 * Interface methods are implicitly public, so the missing modifier changes nothing.
 */
public interface INodeCodeService {
	
	/**
	 * 获取下个子结点编号
	 * 
	 * @param tabName
	 * @param parentTabName
	 * @param parentIdColName
	 * @param parentId
	 * @return
	 */
	String getNextNodeCode(String tabName, String parentTabName, String parentIdColName,String parentId);
}
