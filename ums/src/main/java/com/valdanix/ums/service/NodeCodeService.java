/*
 * Supplies the node code for a new tree row from the codes already stored under its parent. It
 * first asks the DAO for the largest existing code among the parent's children in the given table.
 * If there is none, a child of the root marker gets "01"; any other parent's code comes from a
 * second DAO lookup on the parent table.
 */
package com.valdanix.ums.service;

import com.valdanix.ums.INodeCodeService;
import com.valdanix.ums.dao.INodeCodeDao;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class NodeCodeService implements INodeCodeService {
	private static final Logger logger = LoggerFactory.getLogger(NodeCodeService.class);

	private static final String ROOT = "-1";
	private static final String FIRST = "01";

	@Autowired
	private INodeCodeDao iNodeCodeDao;

	@Override
	public String getNextNodeCode(String tabName, String parentTabName, String parentIdColName, String parentId) {
		if (StringUtils.isEmpty(tabName) || StringUtils.isEmpty(parentTabName) || StringUtils.isEmpty(parentId)
			|| StringUtils.isEmpty(parentIdColName)) {
			logger.error("取树形编号时传入与的参数不足！");
		}
		// A non-empty result from this lookup is returned as is, with no further change here.
		String maxNodeCode = iNodeCodeDao.getMaxNodeCodeByParentId(tabName, parentIdColName, parentId);
		if (StringUtils.isNotEmpty(maxNodeCode)) {
			return maxNodeCode;
		}
		// With no existing children, a direct child of "-1" starts the numbering at FIRST.
		if (ROOT.equals(parentId)) {
			return FIRST;
		}
		return iNodeCodeDao.getNodeCodeFirstChild(parentTabName, parentId);
	}
}
