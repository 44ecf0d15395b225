/*
 * Declares no methods; IUserManagerService lists it among the interfaces it extends.
 */
package com.valdanix.ums;

public interface IUserInfoService {

}
