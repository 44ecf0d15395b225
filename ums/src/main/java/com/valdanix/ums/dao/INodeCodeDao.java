package com.valdanix.ums.dao;

/**
 * The table name is a parameter, so one implementation can serve several tree tables.
 */
public interface INodeCodeDao {
    String getMaxNodeCodeByParentId(String tableName, String tenantId, String parentId);

    String getNodeCodeFirstChild(String tableName, String parentId);
}
