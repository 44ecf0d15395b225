/*
 * Manages tenant records through a JPA specification repository: filtered paged search,
 * code-uniqueness checks, creation, field-by-field update, lookup by id or name, and bulk
 * deletion. Each specification-based query adds an isDeleted = false predicate and sorts by
 * orderIndex. Entities are copied into TenantDto with BeanUtils before they are returned, except
 * in listTenants, which returns the entities themselves. Creating a tenant saves the row first,
 * then copies parameter templates and, when a division id is set, the division template into the
 * new tenant, all in one transaction.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.common.util.MD5Utils;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IDivisionTemplateService;
import com.valdanix.ums.IParamTemplateService;
import com.valdanix.ums.ITenantService;
import com.valdanix.ums.dao.IAppRoleDao;
import com.valdanix.ums.dao.IDivisionTemplateDao;
import com.valdanix.ums.dao.IRelationRoleUserDao;
import com.valdanix.ums.dao.IStaffDao;
import com.valdanix.ums.dao.ITenantDao;
import com.valdanix.ums.dao.IUserDao;
import com.valdanix.ums.dto.TenantDto;
import com.valdanix.ums.model.AppRole;
import com.valdanix.ums.model.DivisionTemplate;
import com.valdanix.ums.model.RelationRoleUser;
import com.valdanix.ums.model.Staff;
import com.valdanix.ums.model.Tenant;
import com.valdanix.ums.model.UmsUser;
import com.valdanix.ums.util.Util;

import java.util.Date;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TenantService implements ITenantService {
	@Autowired
	ITenantDao dao;
	@Autowired
	IDivisionTemplateDao divisionTemplateDao;
	@Autowired
	IParamTemplateService paramTemplateService;
	@Autowired
	IDivisionTemplateService divisionTemplateService;
	@Autowired
	IUserDao userDao;
	@Autowired
	IStaffDao staffDao;
	@Autowired
	IAppRoleDao appRoleDao;
	@Autowired
	IRelationRoleUserDao relationRoleUserDao;

	/**
	 * Code that saveTenantManager passes to the role lookup.
	 */
	private String TENANT_ROOT_ROLE = "tenantRootRole";

	public Result<QueryResult<TenantDto>> findTenantPage(final String tenantName, final String tenantCode, final Boolean isEnabled, int pageIndex, int pageSize) {
		// pageIndex is 1-based and is shifted to Spring's 0-based page, so pageIndex 1 with
		// pageSize 20 returns rows 0–19 ordered by orderIndex.
		Page<Tenant> page = dao.findAll((root, query, cb) -> {
            List<Predicate> list = Lists.newArrayList();
            if (StringUtils.isNotBlank(tenantName)) {
                // Name and code filters are substring matches, and a blank value adds no
                // predicate.
                list.add(cb.like(root.get("name"), "%"
                        + tenantName + "%"));
            }
            if (StringUtils.isNotBlank(tenantCode)) {
                list.add(cb.like(root.get("code"), "%"
                        + tenantCode + "%"));
            }
            // isEnabled filters the isValid column, and null leaves enabled and disabled tenants
            // both in the result.
            if (isEnabled != null) {
                list.add(cb.equal(root.get("isValid"),
                        isEnabled));
            }
            // Soft-deleted tenants are left out of every page.
            list.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(list.toArray(new Predicate[list.size()]));
        }, new PageRequest(pageIndex -1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));

		List<TenantDto> tenantDtos = Lists.newArrayList();
		TenantDto tenantDto = null;
		if(CollectionUtils.isNotEmpty(page.getContent())){
			for(Tenant tenant:page.getContent()){
				tenantDto = new TenantDto();
				BeanUtils.copyProperties(tenant, tenantDto);
				tenantDtos.add(tenantDto);
			}
		}
		// The total is the count of all matching rows, not the size of this page.
		return Result.newSuccess(new QueryResult<>(tenantDtos, page.getTotalElements()));
	}

	/**
	 * Returns true when no non-deleted tenant other than the one with the given id uses the code,
	 * so it can serve both create (blank id) and edit checks.
	 */
	public Result<Boolean> checkCode(String code, String id) {
		List<Tenant> tenants = dao.findAll(((root, query, cb) -> {
			List<Predicate> predicates = Lists.newArrayList();
			//如果是编辑操作，可以使用本身的code
			if(StringUtils.isNotBlank(id)){
				predicates.add(cb.notEqual(root.get("id"), id));
			}
			predicates.add(cb.equal(root.get("code"), code));
			predicates.add(cb.equal(root.get("isDeleted"), false));
			return cb.and(predicates.toArray(new Predicate[predicates.size()]));
		}), new Sort(Sort.Direction.ASC, "orderIndex"));
		// An empty match list means the code is free.
		return Result.newSuccess(CollectionUtils.isEmpty(tenants));
	}

	/**
	 * Checks throw before anything is written, and coorComplete runs on the DTO before the copy,
	 * so its changes reach the saved entity.
	 */
	@Transactional
	public Result<String> addTenant(TenantDto dto) {
		Preconditions.checkNotNull(dto,"租户为空");
		Util.checkNotNull(dto.getCode(), "租户编码为空");
		Util.checkNotNull(dto.getName(), "租户名称为空");
		Tenant tenant = new Tenant();
		Util.coorComplete(dto);
		BeanUtils.copyProperties(dto, tenant);
		// The id is set before save and copyResource because the copied templates are keyed by
		// this tenant id.
		tenant.setId(Util.newUuid());
		dao.save(tenant);
		copyResource(tenant);
		// Writes the generated id back so the caller's DTO refers to the new row.
		dto.setId(tenant.getId());
		return Result.newSuccess(tenant.getId());
	}

	/**
	 * Creates the staff record before the user because the user stores the staff id, and both take
	 * the tenant id from dto, which must already be set.
	 */
	private void saveTenantManager(TenantDto dto) {
		appRoleDao.findByCodeAndIsDeletedFalse(TENANT_ROOT_ROLE);
		Staff staff = generateTenantRootStaff(dto);
		generateUserForStaff(dto, staff);
	}

	/**
	 * Links a user to a role through a new relation row with its own UUID.
	 */
	private void generateUserRole(UmsUser user, AppRole appRole) {
		RelationRoleUser relationRoleUser = new RelationRoleUser();
		relationRoleUser.setId(Util.newUuid());
		relationRoleUser.setRoleId(appRole.getId());
		relationRoleUser.setUserId(user.getId());
		relationRoleUserDao.save(relationRoleUser);
	}

	private UmsUser generateUserForStaff(TenantDto dto, Staff staff) {
		UmsUser user = new UmsUser();
		user.setId(Util.newUuid());
		user.setAccount(dto.getUserName());
		// The password is stored as its MD5Utils hash, which is the form the login lookup compares
		// against.
		user.setPassword(MD5Utils.Md5(dto.getPassword()));
		user.setTenantId(dto.getId());
		user.setStaffId(staff.getId());
		user = userDao.save(user);
		return user;
	}

	private Staff generateTenantRootStaff(TenantDto dto) {
		Staff staff = new Staff();
		staff.setId(Util.newUuid());
		staff.setTenantId(dto.getId());
		// A tenant with code "acme" gets the staff code "Tenant_Root_of_acme".
		staff.setCode("Tenant_Root_of_" + dto.getCode());
		staff.setName(dto.getName() + "租户管理员");
		staff.setDescription("租户名称：" + dto.getName());
		staff = staffDao.save(staff);
		return staff;
	}

	/**
	 * A missing id makes Preconditions throw NullPointerException carrying the message, not return
	 * a failed Result.
	 */
	public Result<TenantDto> findTenantById(String id) {
		Util.checkNotNull(id, "id为空");
		Tenant tenant = dao.findOne(id);
		Preconditions.checkNotNull(tenant, "根据ID[" + id + "]没有找到对应的租户");
		TenantDto dto = new TenantDto();
		BeanUtils.copyProperties(tenant, dto);
		// divisionName is filled only when a division id is present and the template still exists,
		// and otherwise stays as the copy left it.
		if(StringUtils.isNotEmpty(dto.getDivisionId())){
			DivisionTemplate division = divisionTemplateDao.findOne(dto.getDivisionId());
			if(division!=null){
				dto.setDivisionName(division.getName());
			}
		}
		return Result.newSuccess(dto);
	}

	public Result<TenantDto> findTenantByName(String name) {
		Util.checkNotNull(name, "租户名称为空");
		Tenant tenant = dao.getByName(name);
		// An unknown name throws NullPointerException through Preconditions.
		Preconditions.checkNotNull(tenant, "没有找到名称为[" + name + "]的租户");
		TenantDto dto = new TenantDto();
		BeanUtils.copyProperties(tenant, dto);
		return Result.newSuccess(dto);
	}

	public Result<List<TenantDto>> findTenantsByNameLike(String name) {
		Util.checkNotNull(name, "租户名称为空");
		List<Tenant> tenants = dao.getByNameLike(name);
		List<TenantDto> dtos = Lists.newArrayList();
		for(Tenant tenant:tenants){
		    TenantDto dto = new TenantDto();
            BeanUtils.copyProperties(tenant, dto);
			dtos.add(dto);
		}
		return Result.newSuccess(dtos);
	}

	/**
	 * Only the fields set below are overwritten, so columns such as isValid and isDeleted keep
	 * their stored values, and updateTime becomes the current epoch milliseconds.
	 */
	@Transactional
	public Result<TenantDto> updateTenant(TenantDto dto) {
		Preconditions.checkNotNull(dto,"租户为空");
		Util.checkNotNull(dto.getId(), "租户id为空");
		Util.checkNotNull(dto.getCode(), "租户编码为空");
		Util.checkNotNull(dto.getName(), "租户名称为空");
		Util.coorComplete(dto);
		Tenant tenant = dao.getOne(dto.getId());
		tenant.setDomain(dto.getDomain());
		tenant.setContact(dto.getContact());
		tenant.setPhone(dto.getPhone());
		tenant.setEmail(dto.getEmail());
		tenant.setMapType(dto.getMapType());
		tenant.setDivisionId(dto.getDivisionId());
		tenant.setUpdateTime(new Date().getTime());
		tenant.setDescription(dto.getDescription());
		tenant.setName(dto.getName());
		tenant.setCode(dto.getCode());
		tenant.setOrderIndex(dto.getOrderIndex());
		tenant.setBdCoor(dto.getBdCoor());
		tenant.setGcjCoor(dto.getGcjCoor());
		tenant.setWgsCoor(dto.getWgsCoor());
		dao.save(tenant);
		// Returns the DTO as passed in, not a reload of the saved entity.
		return Result.newSuccess(dto);
	}

	@Transactional
	public Result<List<String>> deletesTenant(List<String> ids) {
        // Null or empty input succeeds with nothing deleted.
        if (CollectionUtils.isEmpty(ids)) {
            return Result.newSuccess(ids);
        }
        // Every id is checked before any delete, so one refused id stops the whole batch.
        for (String id : ids) {
			if (!canBeDeleted(id)) {
				return Result.newFaild("存在不能删除的租户");
			}
		}
		dao.deletesTenant(ids);
		return Result.newSuccess(ids);
	}


	private boolean canBeDeleted(String id) {
		return true;
	}

	/**
	 * Parameter templates are copied for every new tenant, and the division template only when a
	 * division id is set.
	 */
	private void copyResource(Tenant tenant){
		//复制参数模板
		paramTemplateService.copyParamToTenant(tenant.getId());
		if(StringUtils.isNotBlank(tenant.getDivisionId())){
			//复制行政规划
			divisionTemplateService.copyDivisionToTenant(tenant.getDivisionId(), tenant.getId());
		}
	}

	/**
	 * With no ids and no codes, returns all non-deleted tenants from findByIsDeletedFalse, which
	 * this code does not sort by orderIndex.
	 */
	public Result<List<?>> listTenants(List<String> ids, List<String> codes) {
		if((codes == null || CollectionUtils.isEmpty(codes))&&(ids == null || CollectionUtils.isEmpty(ids))){
			List<Tenant> tenantList = dao.findByIsDeletedFalse();
			return Result.newSuccess(tenantList);
		}
		List<Tenant> tenants = dao.findAll((root, query, cb) -> {
			List<Predicate> predicates = Lists.newArrayList();
			// The code and id lists are ANDed, so ids [a] with codes [x] return tenant a only when
			// its code is x.
			if (CollectionUtils.isNotEmpty(codes)) {
				CriteriaBuilder.In<String> codeIds = cb.in(root.get("code").as(String.class));
				for (int i = 0; i < codes.size(); i++) {
					codeIds.value(codes.get(i));
				}
				predicates.add(codeIds);
			}

			if (CollectionUtils.isNotEmpty(ids)) {
				CriteriaBuilder.In<String> in = cb.in(root.get("id").as(String.class));
				for (int i = 0; i < ids.size(); i++) {
					in.value(ids.get(i));
				}
				predicates.add(in);
			}
			predicates.add(cb.equal(root.get("isDeleted"), false));
			return cb.and(predicates.toArray(new Predicate[predicates.size()]));
		}, new Sort(Sort.Direction.ASC, "orderIndex"));
		return Result.newSuccess(tenants);
	}
}
