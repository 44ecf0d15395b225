package com.valdanix.ums.dao;

import com.valdanix.ums.dto.AppInfoDto;
import com.valdanix.ums.dto.TenantAppDto;

import java.util.List;

/**
 * Plain interface implemented by hand; the user ids here are Integer, while the other ids are
 * String.
 */
public interface ITenantAppSqlDao  {
    List<TenantAppDto> listApp(String tenantId, String name, List<String> ids,List<String> appIds);
    List<AppInfoDto> getAppList(String appId);
    List<AppInfoDto> getTenantAppList(String appId,Integer status,String appType,Integer userId);
    List<AppInfoDto> getCloudAppList(Integer userId);
    List<AppInfoDto> getWebFrontAppList(String appId);
    TenantAppDto findOne(String id);
}
