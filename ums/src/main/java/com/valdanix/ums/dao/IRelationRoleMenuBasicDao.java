/*
 * Exposes RelationRoleMenu rows through BaseRepository keyed by String, with no added queries.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.RelationRoleMenu;
import com.valdanix.util.jpa.BaseRepository;

public interface IRelationRoleMenuBasicDao extends BaseRepository<RelationRoleMenu, String> {
}
