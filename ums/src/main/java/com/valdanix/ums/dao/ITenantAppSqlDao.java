package com.valdanix.ums.dao;

import com.valdanix.ums.dto.AppInfoDto;
import com.valdanix.ums.dto.TenantAppDto;

import java.util.List;

/**
 * Plain interface implemented by hand; the Integer parameters are the console and inside flags,
 * while the ids are String.
 */
public interface ITenantAppSqlDao  {
    List<TenantAppDto> listApp(String tenantId, String tenantCode, List<String> appIds,List<String> appCodes);
    List<AppInfoDto> getAppList(String userId);
    List<AppInfoDto> getTenantAppList(String tenantId,Integer console,String appType,Integer inside);
    List<AppInfoDto> getCloudAppList(Integer console);
    List<AppInfoDto> getWebFrontAppList(String tenantId);
    TenantAppDto findOne(String id);
}
