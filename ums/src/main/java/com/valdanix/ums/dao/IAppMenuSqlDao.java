/*
 * Declares AppMenuDto reads by menu id, and a user's menu list for one app key.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.dto.AppMenuDto;

import java.util.List;

public interface IAppMenuSqlDao {
    AppMenuDto findOne(String id);
    AppMenuDto getAppMenuDtoById(String id);
   List< AppMenuDto>getUserMenuList(String appKey,String userId);
}
