/*
 * Declares node-code lookups whose table and column names are passed in as arguments.
 */
package com.valdanix.ums.dao;

public interface INodeCodeDao {
    String getMaxNodeCodeByParentId(String tableName, String parentIdColName, String parentId);

    String getNodeCodeFirstChild(String parentTableName, String parentId);
}
