/*
 * Exposes RelationRoleFunction rows through BaseRepository with String ids, adding no queries of
 * its own.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.RelationRoleFunction;
import com.valdanix.util.jpa.BaseRepository;

public interface IRelationRoleFunctionBasicDao extends BaseRepository<RelationRoleFunction, String> {
}
