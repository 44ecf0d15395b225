package com.valdanix.ums;

/**
 * Interface methods are implicitly public, so the missing modifier changes nothing.
 */
public interface INodeCodeService {
	
	/**
	 * 获取下个子结点编号
	 * 
	 * @param parentNodeCode
	 * @param tableName
	 * @param codePrefix
	 * @param remark
	 * @return
	 */
	String getNextNodeCode(String parentNodeCode, String tableName, String codePrefix,String remark);
}
