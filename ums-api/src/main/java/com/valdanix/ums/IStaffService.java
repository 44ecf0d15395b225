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
	 * @param name 名称
	 * @param code 编码
	 * @param orgId 组织id
	 * @param parentId 父级id
	 * @param keyword 关键字
	 * @param sort 排序字段
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Result<QueryResult<StaffDto>> findStaffPage(String name, String code, String orgId,String parentId,String keyword,String sort,int pageIndex, int pageSize);
	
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
	 * @param tenantId 租户编码
	 * @param orgId 组织ID
	 * @param filterName 筛选名称
	 * @return
	 */
	public String loadTreeByOrgId(String tenantId,String orgId,String filterName);
	
	/**
	 * 获取租户下人员集合（包括有权限的）
	 * @param tenantId
	 * @param filterName
	 * @param staffIds
	 * @param staffUserIds
	 * @param orgIds
	 * @param parentId
	 * @param permissionCode
	 * @return
	 */
	public List<StaffDto> listStaff(String tenantId,String filterName,List<String> staffIds,List<String> staffUserIds,List<String> orgIds,String parentId,String permissionCode);
	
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
	 * @param filterName
	 * @return
	 */
	public String loadStaffTreeByPermission(String userId,String filterName);
	
	/**
	 * 检查身份证号重复
	 */
	public Boolean isCredentialNumExist(String credentialNum, String id);
	
	/**
	 * 检查社保编号重复
	 */
	public Boolean isSocialSecurityNoExist(String socialSecurityNo, String id);
	
	/**
	 *  人员查询（excel导出用）
	 * @param dto
	 * @return
	 */
	public List<StaffDto> getExportData(StaffExportDto dto) throws Exception;
}
