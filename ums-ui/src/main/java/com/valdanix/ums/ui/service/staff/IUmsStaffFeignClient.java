/*
 * Declares the HTTP calls that the UI module makes to the "ums" service for staff records. They
 * cover paged search, create, read by id, update, batch delete, code-uniqueness checks, filtered
 * listing, staff trees by organization or user permission, and lookups by user ids or organization
 * ids. Each method maps to one endpoint. GET calls carry their arguments as query parameters,
 * while POST calls send a JSON body. Spring Cloud Feign builds the implementation, and
 * UmsStaffFallCallback stands in whenever a call fails.
 */
package com.valdanix.ums.ui.service.staff;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.StaffDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ums",fallback = UmsStaffFallCallback.class)
public interface IUmsStaffFeignClient {
    /**
     * 分页查询
     * @param tenantId 租户id
     * @param staffName 姓名
     * @param code 编码
     * @param credentialNum 证件号
     * @param socialSecurityNo 社保号
     * @param orgId 机构id
     * @param pageIndex 页码
     * @param pageSize 条数
     * @return
     */
    @RequestMapping(value = "ums/staff/findPage",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> findPage(@RequestParam("tenantId") String tenantId,
                       @RequestParam("staffName") String staffName,
                       @RequestParam("code") String code,
                       @RequestParam("credentialNum") String credentialNum,
                       @RequestParam("socialSecurityNo") String socialSecurityNo,
                       @RequestParam("orgId") String orgId,
                       @RequestParam("pageIndex") int pageIndex,
                       @RequestParam("pageSize") int pageSize);
    /**
     * 新增员工
     * @param dto
     * @return
     */
    @RequestMapping(value = "ums/staff/addStaff",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<String> addStaff(@RequestBody StaffDto dto);

    /**
     * 根据id查询员工信息
     * @return StaffDto
     */
    @RequestMapping(value = "ums/staff/findStaffById",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<StaffDto> findStaffById(@RequestParam("id") String id);

    /**
     * 更新员工信息
     * @param dto
     * @return
     */
    @RequestMapping(value = "ums/staff/updateStaff",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<StaffDto> updateStaff(@RequestBody StaffDto dto);

    /**
     * 批量删除员工
     * @param ids
     * @return
     */
    @RequestMapping(value = "ums/staff/deletesStaff",
            method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<List<String>>  deletesStaff(@RequestBody List<String> ids);


    /**
     * 验证员工编码是否唯一
     * @param code
     * @return
     */
    @RequestMapping(value = "ums/staff/validateCode",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<Boolean> validateCode(@RequestParam("code") String code, @RequestParam("id") String id);

    /**
     * 查询人员信息
     * @param tenantId
     * @param staffIds
     * @param staffCodes
     * @param staffNames
     * @param containsManager  是否包含管理员
     * @param hasUser  是否已关联登录账户
     * @return
     */
    @RequestMapping(value = "ums/staff/listStaff",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> listStaff(@RequestParam("tenantId") String tenantId,
                                          @RequestParam("tenantCode") String tenantCode,
                                          @RequestParam("staffIds") List<String> staffIds,
                                          @RequestParam("staffCodes") List<String> staffCodes,
                                          @RequestParam("staffNames") List<String> staffNames,
                                          @RequestParam("containsManager") String containsManager,
                                          @RequestParam("hasUser") String hasUser);

    /**
     * 加载所有人员树形列表
     * @param tenantId
     * @param tenantCode
     * @return
     */
    @RequestMapping(value = "ums/staff/loadTreeByOrgId",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> loadTreeByOrgId(@RequestParam("tenantId") String tenantId,
                                                @RequestParam("tenantCode") String tenantCode,
                                        @RequestParam("orgId") String orgId);

    /**
     * Looks up staff by a list of user ids. Each id goes out as a separate "userIds" query value
     * on the GET, so a long list makes a long URL. On failure the fallback yields null.
     */
    @RequestMapping(value = "ums/staff/listStaffByUserId",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> listStaffByUserId(@RequestParam("userIds") List<String> userIds);

    /**
     * Looks up staff by a list of organization ids. The list goes out as repeated "orgIds" query
     * values on a GET, in the same way as listStaffByUserId. On failure the fallback yields null.
     */
    @RequestMapping(value = "ums/staff/listStaffByOrgId",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> listStaffByOrgId(@RequestParam("orgIds") List<String> orgIds);

    /**
     *根据用户账号权限获取组织结构树
     * @param userId
     * @param isControlPermission
     * @return
     */
    @RequestMapping(value = "ums/staff/loadStaffTreeByPermission",
            method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE,
            consumes = MediaType.APPLICATION_JSON_VALUE)
    Result<?> loadStaffTreeByPermission(@RequestParam("userId") String userId,
                                                   @RequestParam("isControlPermission") String isControlPermission);
}
