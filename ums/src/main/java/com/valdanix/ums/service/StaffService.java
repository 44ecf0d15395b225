/*
 * Serves staff records: filtered, paged searches, create and update, bulk delete with removal of
 * linked user accounts, uniqueness checks on code, credential number and social security number,
 * and export lists. JPA specifications against the staff table handle single-entity queries, and
 * list queries are handed to a separate SQL DAO. Search and export results go through one
 * conversion step that batch-loads user accounts and stamps each staff DTO with its user id and
 * account. Two methods build org-and-staff trees by loading orgs and staff, reloading a tree
 * object with both and rendering it as JSON for checkbox display.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IStaffService;
import com.valdanix.ums.ITenantOrgService;
import com.valdanix.ums.IUserService;
import com.valdanix.ums.dao.IStaffDao;
import com.valdanix.ums.dao.IStaffSqlDao;
import com.valdanix.ums.dao.ITenantOrgDao;
import com.valdanix.ums.dao.IUserDao;
import com.valdanix.ums.dto.StaffDto;
import com.valdanix.ums.dto.StaffExportDto;
import com.valdanix.ums.dto.TenantOrgDto;
import com.valdanix.ums.dto.UserDto;
import com.valdanix.ums.model.Staff;
import com.valdanix.ums.model.TenantOrg;
import com.valdanix.ums.tree.TenantOrgTree;
import com.valdanix.ums.tree.common.ITreeService;
import com.valdanix.ums.util.Util;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class StaffService implements IStaffService {
    @Autowired
    private IStaffDao dao;
    @Autowired
    private IUserService userService;
    @Autowired
    private IUserDao userDao;
    @Autowired
    private ITenantOrgDao tenantOrgDao;
    @Autowired
    private ITenantOrgService tenantOrgService;

    /**
     * Renders a populated org-staff tree into the JSON string returned by the tree-loading
     * methods.
     */
    @Autowired
    private ITreeService treeService;

    /**
     * Handles the list queries (by tenant, user ids or org ids), which return DTOs directly rather
     * than entities.
     */
    @Autowired
    private IStaffSqlDao staffSqlDao;

    @Override
    public Result<QueryResult<StaffDto>> findStaffPage(final String staffName, final String code, final String credentialNum, final String socialSecurityNo, final String tenantId, final String orgId, int pageIndex, int pageSize) {
        // pageIndex is 1-based: pageIndex 1 becomes page 0 of the PageRequest, and pageIndex 0
        // gives a negative page, which Spring's PageRequest rejects with an
        // IllegalArgumentException.
        Page<Staff> page = dao.findAll(new Specification<Staff>() {
            @Override
            public Predicate toPredicate(Root<Staff> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> list = Lists.newArrayList();
                // Each blank or null filter is skipped; text filters match anywhere in the column,
                // so staffName "li" becomes the pattern "%li%".
                if (staffName != null && StringUtils.isNotBlank(staffName)) {
                    list.add(cb.like(root.get("name"), "%" + staffName + "%"));
                }
                if (code != null && StringUtils.isNotBlank(code)) {
                    list.add(cb.like(root.get("code"), "%" + code + "%"));
                }
                if (credentialNum != null && StringUtils.isNotBlank(credentialNum)) {
                    list.add(cb.like(root.get("credentialNum"), "%" + credentialNum + "%"));
                }
                if (socialSecurityNo != null && StringUtils.isNotBlank(socialSecurityNo)) {
                    list.add(cb.like(root.get("socialSecurityNo"), "%" + socialSecurityNo + "%"));
                }
                // Tenant and org filters are exact matches, unlike the text filters above.
                if (tenantId != null && StringUtils.isNotBlank(tenantId)) {
                    list.add(cb.equal(root.get("tenantId"), tenantId));
                }
                if (orgId != null && StringUtils.isNotBlank(orgId)) {
                    list.add(cb.equal(root.get("orgId"), orgId));
                }
                // Soft-deleted rows are always excluded, whatever filters are given.
                list.add(cb.equal(root.get("isDeleted"), false));
                return cb.and(list.toArray(new Predicate[list.size()]));
            }
        }, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));
        List<StaffDto> staffDtos = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(page.getContent())) {
            transferModelToDto(page.getContent(), staffDtos);
        }
        // The total is the count across all pages, not the size of this page.
        return Result.newSuccess(new QueryResult<StaffDto>(staffDtos, page.getTotalElements()));
    }

    @Transactional
    @Override
    public Result<String> addStaff(StaffDto dto) {
        // Preconditions.checkNotNull throws a NullPointerException with the given message when dto
        // is null.
        Preconditions.checkNotNull(dto, "需要保存的数据为空");
        Util.checkNotNull(dto.getCode(), "人员code为空");
        Util.checkNotNull(dto.getName(), "人员name为空");

        Staff staff = new Staff();
        BeanUtils.copyProperties(dto, staff);
        // Set after copyProperties so any id the caller supplied is replaced and a new row is
        // inserted instead of an existing one being overwritten.
        staff.setId(Util.newUuid());
        dao.save(staff);
        return Result.newSuccess(staff.getId());
    }

    @Override
    public Result<StaffDto> findStaffById(String id) {
        Util.checkNotNull(id, "id为空");
        Staff staff = dao.findOne(id);
        // A missing record surfaces as a NullPointerException carrying the id, not as a failed
        // Result.
        Preconditions.checkNotNull(staff, "根据ID[" + id + "]没有找到对应的人员");
        StaffDto staffDto = new StaffDto();
        BeanUtils.copyProperties(staff, staffDto);
        TenantOrg org = tenantOrgDao.findOne(staff.getOrgId());
        // A dangling or null org reference leaves orgName unset instead of failing.
        if(org != null) {
            staffDto.setOrgName(org.getName());
        }
        Result<UserDto> userDtoResult = userService.findUserByStaffId(staffDto.getId());
        UserDto userDto = userDtoResult.getRet();
        // The user is attached only when one was found with a real id, so staff without an account
        // have no user DTO.
        if ((userDto != null) && (userDto.getId() != null)) {
            staffDto.setUserDto(userDto);
        }
        return Result.newSuccess(staffDto);
    }

    /**
     * Unlike findStaffById, a missing record yields an empty DTO, and no org name or user is
     * filled in.
     */
    public StaffDto findStaffDtoById(String staffId) {
        Util.checkNotNull(staffId, "staffId为空");
        Staff staff = dao.findOne(staffId);
        StaffDto staffDto = new StaffDto();
        if(staff != null) {
            BeanUtils.copyProperties(staff, staffDto);
        }
        return staffDto;
    }

    @Transactional
    @Override
    public Result<StaffDto> updateStaff(StaffDto dto) {
        Preconditions.checkNotNull(dto, "更新数据为空");
        Util.checkNotNull(dto.getId(), "更新数据id为空");
        Util.checkNotNull(dto.getCode(), "更新数据code为空");
        Util.checkNotNull(dto.getName(), "更新数据name为空");

        // Fields are copied one by one onto the loaded entity, so any entity field not assigned
        // here, such as isDeleted, keeps its stored value.
        Staff staff = dao.findOne(dto.getId());
        Preconditions.checkNotNull(staff, "根据ID[" + dto.getId() + "]没有找到对应的人员");
        staff.setName(dto.getName());
        staff.setTenantId(dto.getTenantId());
        staff.setOrgId(dto.getOrgId());
        staff.setEmail(dto.getEmail());
        staff.setCode(dto.getCode());
        staff.setGender(dto.getGender());
        staff.setBirthday(dto.getBirthday());
        staff.setNation(dto.getNation());
        staff.setHealth(dto.getHealth());
        staff.setCredentialType(dto.getCredentialType());
        staff.setCredentialNum(dto.getCredentialNum());
        staff.setMaritalStatus(dto.getMaritalStatus());
        staff.setPoliticalStatus(dto.getMaritalStatus());
        staff.setPoliticalStatus(dto.getPoliticalStatus());
        staff.setJoinWorkTime(dto.getJoinWorkTime());
        staff.setWorkYearLimit(dto.getWorkYearLimit());
        staff.setRetired(dto.getRetired());
        staff.setRetiredTime(dto.getRetiredTime());
        staff.setBirthPlace(dto.getBirthPlace());
        staff.setPresentPlace(dto.getPresentPlace());
        staff.setLivePlace(dto.getLivePlace());
        staff.setOfficeTel(dto.getOfficeTel());
        staff.setGraduate(dto.getGraduate());
        staff.setEducation(dto.getEducation());
        staff.setAuthorize(dto.getAuthorize());
        staff.setPost(dto.getPost());
        staff.setDuty(dto.getDuty());
        staff.setEntryHereTime(dto.getEntryHereTime());
        staff.setIdCard(dto.getIdCard());
        staff.setSocialSecurityNo(dto.getSocialSecurityNo());
        staff.setSocialSecuritycase(dto.getSocialSecuritycase());
        // A null order index is stored as 0, so the record still sorts in the orderIndex-ordered
        // queries.
        if (null == dto.getOrderIndex()) {
            staff.setOrderIndex(0);
        } else {
            staff.setOrderIndex(dto.getOrderIndex());
        }
        staff.setDescription(dto.getDescription());

        dao.save(staff);
        // The caller's DTO is returned as given, not rebuilt from the saved entity.
        return Result.newSuccess(dto);
    }

    @Transactional
    @Override
    public Result<List<String>> deletesStaff(List<String> ids) {
        // Null or empty input returns the same value as success without touching the database.
        if (CollectionUtils.isEmpty(ids)) {
            return Result.newSuccess(ids);
        }
        for (String id : ids) {
            // Every id is checked before anything is deleted, so a single refusal leaves the whole
            // batch untouched.
            if (!this.canBeDeleted(id)) {
                return Result.newFaild("存在不能删除的角色组");
            }
        }
        dao.deletesStaff(ids);

        // Each linked user account is found by staff id and deleted separately.
        for (String id : ids) {
            Result<UserDto> userDtoResult = userService.findUserByStaffId(id);
            if ((userDtoResult != null) && (userDtoResult.getRet() != null)) {
                userDao.deleteUserById(userDtoResult.getRet().getId());
            }
        }
        return Result.newSuccess(ids);
    }

    @Override
    public Result<Boolean> validateCode(String code, String id) {
        // Success carries true when the code is free to use, the inverse of isCodeExist.
        return Result.newSuccess(!isCodeExist(code, id));
    }

    @Override
    public Boolean isCodeExist(String code, String id) {
        // When id is given that record is left out, so a record keeps its own code on update: if
        // record X holds code "A01", isCodeExist("A01", "X") is false while isCodeExist("A01",
        // null) is true.
        List<Staff> staffs = dao.findAll((root, query, cb) -> {
            List<Predicate> predicates = Lists.newArrayList();
            if (org.apache.commons.lang3.StringUtils.isNotBlank(id)) {
                predicates.add(cb.notEqual(root.get("id"), id));
            }
            predicates.add(cb.equal(root.get("code"), code));
            predicates.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(predicates.toArray(new Predicate[predicates.size()]));
        }, new Sort(Sort.Direction.ASC, "orderIndex"));
        return CollectionUtils.isNotEmpty(staffs);
    }

    /**
     * Returns true for any id, so deletesStaff never returns its failure result.
     */
    private boolean canBeDeleted(String id) {
        return true;
    }

    @Override
    public String loadTreeByOrgId(String tenantId, String tenantCode, String orgId) {
        // At least one of orgId, tenantCode or tenantId must be non-blank; otherwise a
        // RuntimeException is thrown.
        if (StringUtils.isBlank(orgId) && StringUtils.isBlank(tenantCode) && StringUtils.isBlank(tenantId)) {
            throw new RuntimeException("orgId和tenant信息不能同时为空");
        }
        TenantOrgDto root = null;
        // With an orgId, that org becomes the tree root and its node code narrows the org list;
        // without one, an empty node code is passed.
        if (StringUtils.isNotBlank(orgId)) {
            root = tenantOrgService.findOne(orgId);
        }
        List<TenantOrgDto> tenantOrgDtos = tenantOrgService.listOrg(tenantId, tenantCode, null, null, null, root == null ? "" : root.getNodeCode());
        TenantOrgTree tenantOrgTree = TenantOrgTree.getInstance();
        // Staff are listed for the whole tenant with no other filters, not narrowed to the org
        // subtree.
        List<StaffDto> staffDtos = listStaff(tenantId, tenantCode, null, null, null, null, null);
        // The tree is reloaded with the root, orgs and staff before rendering, so the JSON
        // reflects only the data loaded in this call.
        tenantOrgTree.reloadTenantOrgStaffTree(root, tenantOrgDtos, staffDtos);
        return treeService.generateJsonCheckboxTree(tenantOrgTree, false);
    }

    @Override
    public List<StaffDto> listStaff(String tenantId, String tenantCode, List<String> staffIds, List<String> staffCodes, List<String> staffNames, String containsManager, String hasUser) {
        // Delegates with all arguments unchanged; no filtering or checks happen here.
        return staffSqlDao.listStaff(tenantId, tenantCode, staffIds,
                staffCodes, staffNames, containsManager, hasUser);
    }

    @Override
    public List<StaffDto> listStaffByUserId(List<String> userIds) {
        // Empty or null input returns null, not an empty list, so callers must check for null.
        if (CollectionUtils.isEmpty(userIds)) {
            return null;
        }
        return staffSqlDao.listStaffByUserId(userIds);
    }

    @Override
    public List<StaffDto> listStaffByOrgId(List<String> orgIds) {
        // Same null-for-empty rule as listStaffByUserId.
        if (CollectionUtils.isEmpty(orgIds)) {
            return null;
        }
        return staffSqlDao.listStaffByOrgId(orgIds);
    }

    @Override
    public String loadStaffTreeByPermission(String userId, String isControlPermission) {
        // Orgs come from the permission-aware org service, so the staff shown are limited to the
        // orgs it returns for this user.
        List<TenantOrgDto> orgs = tenantOrgService.loadOrgsWithPermissionForTree(userId, isControlPermission);
        List<StaffDto> staffDtos = null;
        // With no visible orgs, the staff list stays null and the tree is reloaded with null orgs
        // and null staff.
        if (CollectionUtils.isNotEmpty(orgs)) {
            List<String> orgIds = Lists.newArrayList();
            orgs.forEach(org ->{
                orgIds.add(org.getId());
            });
            staffDtos = listStaffByOrgId(orgIds);
        }
        TenantOrgTree tenantOrgTree = TenantOrgTree.getInstance();
        tenantOrgTree.reloadTenantOrgStaffTree(null, orgs, staffDtos);
        return treeService.generateJsonCheckboxTree(tenantOrgTree, false);
    }

    @Override
    public Boolean isCredentialNumExist(String id, String credentialNum) {
        // Same rule as isCodeExist: a non-blank id excludes that record, so a record does not
        // clash with its own credential number.
        List<Staff> staffs = dao.findAll((root, query, cb) -> {
            List<Predicate> predicates = Lists.newArrayList();
            if (org.apache.commons.lang3.StringUtils.isNotBlank(id)) {
                predicates.add(cb.notEqual(root.get("id"), id));
            }
            predicates.add(cb.equal(root.get("credentialNum"), credentialNum));
            predicates.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(predicates.toArray(new Predicate[predicates.size()]));
        }, new Sort(Sort.Direction.ASC, "orderIndex"));
        return CollectionUtils.isNotEmpty(staffs);
    }

    @Override
    public Boolean isSocialSecurityNoExist(String id, String socialSecurityNo) {
        // Same exclusion rule, applied to the social security number.
        List<Staff> staffs = dao.findAll((root, query, cb) -> {
            List<Predicate> predicates = Lists.newArrayList();
            if (org.apache.commons.lang3.StringUtils.isNotBlank(id)) {
                predicates.add(cb.notEqual(root.get("id"), id));
            }
            predicates.add(cb.equal(root.get("socialSecurityNo"), socialSecurityNo));
            predicates.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(predicates.toArray(new Predicate[predicates.size()]));
        }, new Sort(Sort.Direction.ASC, "orderIndex"));
        return CollectionUtils.isNotEmpty(staffs);
    }

    @Override
    public List<StaffDto> getExportData(StaffExportDto exportDto) throws Exception {
        List<StaffDto> children = Lists.newArrayList();
        // A null downloadAll flag is treated as false, which selects the filtered, paged export.
        boolean isDownloadAll = exportDto.getDownloadAll() == null ? false : exportDto.getDownloadAll();
        Specification specification = (root, query, cb) -> {
            List<Predicate> list = Lists.newArrayList();
            // Export is always limited to the given tenant and to rows that are not soft-deleted.
            list.add(cb.equal(root.get("tenantId"), exportDto.getTenantId()));
            list.add(cb.equal(root.get("isDeleted"), false));
            if (isDownloadAll) {
                // In download-all mode the search filters are ignored; only the optional id list
                // applies, and with no ids the whole tenant is exported. The ids are split on
                // commas without trimming, so "a,b" matches ids a and b but "a, b" looks for " b".
                if (StringUtils.isNotBlank(exportDto.getDownloadIds())) {
                    list.add(root.get("id").in(Arrays.asList(exportDto.getDownloadIds().split(","))));
                }
            } else {
                if (StringUtils.isNotBlank(exportDto.getStaffName())) {
                    list.add(cb.like(root.get("name"), "%" + exportDto.getStaffName() + "%"));
                }
                if (StringUtils.isNotBlank(exportDto.getCode())) {
                    list.add(cb.like(root.get("code"), "%" + exportDto.getCode() + "%"));
                }
                if (StringUtils.isNotBlank(exportDto.getCredentialNum())) {
                    list.add(cb.like(root.get("credentialNum"), "%" + exportDto.getCredentialNum() + "%"));
                }
                if (StringUtils.isNotBlank(exportDto.getSocialSecurityNo())) {
                    list.add(cb.like(root.get("socialSecurityNo"), "%" + exportDto.getSocialSecurityNo() + "%"));
                }
                if (StringUtils.isNotBlank(exportDto.getOrgId())) {
                    list.add(cb.equal(root.get("orgId"), exportDto.getOrgId()));
                }
            }
            return cb.and(list.toArray(new Predicate[list.size()]));
        };
        // Download-all returns every matching row unpaged; otherwise the page index is 1-based, as
        // in findStaffPage.
        if (isDownloadAll) {
            List<Staff> staffList = dao.findAll(specification, new Sort(Sort.Direction.ASC, "orderIndex"));
            transferModelToDto(staffList, children);
        } else {
            Page<Staff> page = dao.findAll(specification, new PageRequest(exportDto.getPageIndex() - 1, exportDto.getPageSize(), new Sort(Sort.Direction.ASC, "orderIndex")));
            transferModelToDto(page.getContent(), children);
        }
        return children;
    }

    // transform staff to staffDto and add userId and account
    private void transferModelToDto (List<Staff> staffList, List<StaffDto> children) {
        // Users for the whole batch are loaded in one call and keyed by staff id; if two users
        // share a staff id, the one listed later wins.
        Map<String, UserDto> staffIdUserMap = Maps.newHashMap();
        if (CollectionUtils.isEmpty(staffList)) {
            return;
        }
        List<String> staffIds = Lists.newArrayList();
        staffList.forEach(staff ->{
            staffIds.add(staff.getId());
        });

        // All users are looked up under the tenant of the first staff record, so the batch is
        // expected to share one tenant.
        List<UserDto> userDtos = userService.listUser(staffList.get(0).getTenantId(), null, null, null, staffIds);
        if (CollectionUtils.isNotEmpty(userDtos)) {
            userDtos.forEach(user ->{
                staffIdUserMap.put(user.getStaffId(), user);
            });
        }

        if (CollectionUtils.isNotEmpty(staffList)) {
            staffList.forEach(staff ->{
                StaffDto staffDto = new StaffDto();
                BeanUtils.copyProperties(staff, staffDto);
                // Staff without a matching user get an empty string, not null, for both userId and
                // account.
                staffDto.setUserId(staffIdUserMap.get(staff.getId()) == null ? "" : staffIdUserMap.get(staff.getId()).getId());
                staffDto.setAccount(staffIdUserMap.get(staff.getId()) == null ? "" : staffIdUserMap.get(staff.getId()).getAccount());
                children.add(staffDto);
            });
        }
    }

}
