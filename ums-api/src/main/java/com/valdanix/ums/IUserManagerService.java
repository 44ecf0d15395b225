/*
 * Joins seven service interfaces into one type and adds no methods of its own.
 */
package com.valdanix.ums;

public interface IUserManagerService extends ITenantAppService,
		IAppFunctionService, ITenantOrgService,IAppRoleService,
		ITenantService, IUserAccountService, IUserInfoService {

}
