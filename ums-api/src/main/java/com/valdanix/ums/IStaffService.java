package com.valdanix.ums;

import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.dto.StaffDto;
import com.valdanix.ums.dto.StaffExportDto;

import java.util.List;

/**
 * Operations on staff. validateCode wraps its answer in a Result. isCodeExist,
 * isCredentialNumExist and isSocialSecurityNoExist return a bare boxed Boolean. The tree loaders
 * return a String, not a Result. getExportData declares a checked Exception that callers must
 * handle.
 */
public interface IStaffService {
	
	/**
	 * 人员分页查询
	 * @param staffName 名称
	 * @param code 编码
	 * @param credentialNum 身份证号
	 * @param socialSecurityNo 社保编号
	 * @param tenantId 租户id
	 * @param orgId 组织id
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<QueryResult<StaffDto>> findStaffPage(String staffName, String code, String credentialNum,String socialSecurityNo,String tenantId,String orgId,int pageIndex, int pageSize);
	
	/**
	 * 人员新增
	 * @param dto
	 * @return
	 */
	public Result<String> addStaff(StaffDto dto);
	
	/**
	 * 人员查询
	 * @param id 人员id
	 * @return
	 */
	public Result<StaffDto> findStaffById(String id);
	
	/**
	 * 人员修改
	 * @param dto
	 * @return
	 */
	public Result<StaffDto> updateStaff(StaffDto dto);

	/**
	 * 人员删除
	 * @param ids 人员ids
	 * @return
	 */
	public Result<List<String>> deletesStaff(List<String> ids);

	/**
	 * 校验人员编码是否存在
	 */
	public Result<Boolean> validateCode(String code, String id);

	/**
	 * Returns a boxed Boolean, so unboxing it into a boolean throws if an implementation returns
	 * null. It takes the same (code, id) arguments as validateCode.
	 */
	public Boolean isCodeExist(String code, String id);
	
	/**
	 * 加载人员树
	 * @param tenantId 租户ID
	 * @param tenantCode 租户编码
	 * @param orgId 组织ID
	 * @return
	 */
	public String loadTreeByOrgId(String tenantId,String tenantCode,String orgId);
	
	/**
	 * 获取租户下人员集合（包括有权限的）
	 * @param tenantId
	 * @param tenantCode
	 * @param staffIds
	 * @param staffCodes
	 * @param staffNames
	 * @param containsManager
	 * @param hasUser
	 * @return
	 */
	public List<StaffDto> listStaff(String tenantId,String tenantCode,List<String> staffIds,List<String> staffCodes,List<String> staffNames,String containsManager,String hasUser);
	
	/**
	 * 根据userId获取staffList
	 * @param userIds
	 * @return
	 */
	public List<StaffDto> listStaffByUserId(List<String> userIds);
	
	/**
	 * 根据组织id集合获取人员集合
	 * @param orgIds
	 * @return
	 */
	public List<StaffDto> listStaffByOrgId(List<String> orgIds);

	/**
	 * 加载人员树 筛选有权限人员
	 * @param userId
	 * @param isControlPermission
	 * @return
	 */
	public String loadStaffTreeByPermission(String userId,String isControlPermission);
	
	/**
	 * 检查身份证号重复
	 */
	public Boolean isCredentialNumExist(String id, String credentialNum);
	
	/**
	 * 检查社保编号重复
	 */
	public Boolean isSocialSecurityNoExist(String id, String socialSecurityNo);
	
	/**
	 *  人员查询（excel导出用）
	 * @param dto
	 * @return
	 */
	public List<StaffDto> getExportData(StaffExportDto dto) throws Exception;
}
