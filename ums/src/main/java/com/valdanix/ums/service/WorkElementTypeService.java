/*
 * Manages work element types: paged and filtered queries, create, update, batch delete, and
 * lookups by id, name and code. Queries built here add isDeleted = false, so soft-deleted rows are
 * left out. Shape changes and deletions are guarded by beUsed, which treats a type as in use while
 * any non-deleted work element references it. An in-use type cannot change its shape, and a delete
 * batch that contains one is refused as a whole. Name and tenant lookups are delegated to
 * WorkElementTypeSqlDao.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IWorkElementTypeService;
import com.valdanix.ums.dao.ITenantOrgDao;
import com.valdanix.ums.dao.IWorkElementDao;
import com.valdanix.ums.dao.IWorkElementTypeDao;
import com.valdanix.ums.dao.impl.WorkElementTypeSqlDao;
import com.valdanix.ums.dto.WorkElementTypeDto;
import com.valdanix.ums.model.TenantOrg;
import com.valdanix.ums.model.WorkElement;
import com.valdanix.ums.model.WorkElementType;
import com.valdanix.ums.util.Util;

import java.util.Date;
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
public class WorkElementTypeService implements IWorkElementTypeService {
    @Autowired
    private IWorkElementTypeDao workElementTypeDao;

    @Autowired
    private WorkElementTypeSqlDao workElementTypeSqlDao;

    @Autowired
    private ITenantOrgDao tenantOrgDao;

    @Autowired
    private IWorkElementDao workElementDao;

    /**
     * pageIndex is 1-based and is shifted to Spring's 0-based PageRequest, so pageIndex 1 requests
     * page 0. Results are sorted by orderIndex ascending. A blank filter adds no predicate, and
     * the name is matched as a substring with LIKE.
     */
    public Result<QueryResult<WorkElementTypeDto>> findWorkElementTypePage(String workElementTypeName, String shape, String orgId, String orgName, int pageIndex, int pageSize){
        Page<WorkElementType> page = workElementTypeDao.findAll(new Specification<WorkElementType>() {
            @Override
            public Predicate toPredicate(Root<WorkElementType> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> list = Lists.newArrayList();
                if (StringUtils.isNotBlank(workElementTypeName)) {
                    list.add(cb.like(root.get("name"), "%" + workElementTypeName + "%"));
                }
                if (shape != null && StringUtils.isNotBlank(shape)) {
                    list.add(cb.equal(root.get("shape"), shape));
                }
                if (orgId != null && StringUtils.isNotBlank(orgId)) {
                    list.add(cb.equal(root.get("orgId"), orgId));
                }
                list.add(cb.equal(root.get("isDeleted"), false));
                return cb.and(list.toArray(new Predicate[list.size()]));
            }
        }, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));

        List<WorkElementTypeDto> workElementTypeDtos = Lists.newArrayList();
        WorkElementTypeDto workElementTypeDto = null;
        if (CollectionUtils.isNotEmpty(page.getContent())) {
            for (WorkElementType workElementType : page.getContent()) {
                workElementTypeDto = new WorkElementTypeDto();
                BeanUtils.copyProperties(workElementType, workElementTypeDto);
                workElementTypeDtos.add(workElementTypeDto);
            }
        }

        // getTotalElements counts all matching rows, not just those on this page, which lets
        // callers compute the page count.
        return Result.newSuccess(new QueryResult<>(workElementTypeDtos, page.getTotalElements()));
    }

    @Override
    public Result<QueryResult<WorkElementTypeDto>> findWorkElementTypePageBySql(String tenantId, String workElementTypeName,
                                                                     String shape, String orgId,
                                                                     String orgName, int pageIndex, int pageSize) {
        return workElementTypeSqlDao.findWorkElementTypePage(tenantId, workElementTypeName, shape, orgId, orgName, pageIndex, pageSize);
    }

    @Override
    public Result<List<WorkElementTypeDto>> findAll() {
        List<WorkElementTypeDto> workElementTypes = workElementTypeSqlDao.findAll();
        return Result.newSuccess(workElementTypes);
    }

    @Transactional
    @Override
    public Result<String> addWorkElementType(WorkElementTypeDto dto) {
        // A null dto fails fast with the given message.
        Preconditions.checkNotNull(dto, "需要保存的数据为空");
        WorkElementType workElementType = new WorkElementType();
        BeanUtils.copyProperties(dto, workElementType);

        workElementType.setTenantId(dto.getTenantId());
        // A fresh UUID is set after the property copy, so any id carried by the dto is replaced.
        workElementType.setId(Util.newUuid());
        workElementTypeDao.save(workElementType);
        return Result.newSuccess(workElementType.getId());
    }

    @Override
    public Result<WorkElementTypeDto> findAppWorkElementTypeDtoById(String id) {
        Util.checkNotNull(id, "id为空");
        WorkElementTypeDto workElementTypeDto = findOne(id);
        return Result.newSuccess(workElementTypeDto);
    }

    @Transactional
    @Override
    public Result<WorkElementTypeDto> updateWorkElementTypeDto(WorkElementTypeDto dto) {
        Preconditions.checkNotNull(dto, "更新数据为空");
        Util.checkNotNull(dto.getId(), "更新数据id为空");

        WorkElementType workElementType = workElementTypeDao.findOne(dto.getId());
        // The shape may change only while no live element uses the type. StringUtils.equals is
        // null-safe: two null shapes count as equal, so the update goes ahead.
        if (beUsed(dto.getId()) && !org.apache.commons.lang3.StringUtils.equals(dto.getShape(), workElementType.getShape())) {
            throw new RuntimeException("该图元已经被使用，不能修改其形状");
        }

        // Fields are set one by one rather than copied wholesale, so entity properties not listed
        // here keep their stored values. A null orderIndex is stored as 0, and updateTime is
        // stored in epoch milliseconds.
        workElementType.setTenantId(dto.getTenantId());
        workElementType.setShape(dto.getShape());
        workElementType.setOrgId(dto.getOrgId());
        workElementType.setDescription(dto.getDescription());
        workElementType.setValid(dto.getValid());
        if (null == dto.getOrderIndex()) {
            workElementType.setOrderIndex(0);
        } else {
            workElementType.setOrderIndex(dto.getOrderIndex());
        }
        workElementType.setCode(dto.getCode());
        workElementType.setName(dto.getName());
        workElementType.setUpdateTime(new Date().getTime());

        workElementTypeDao.save(workElementType);
        // The caller gets back its own dto, not the entity reloaded after the save.
        return Result.newSuccess(dto);
    }

    @Transactional
    @Override
    public Result<List<String>> deletesWorkElementTypeDto(List<String> ids) {
        // A null or empty list is returned as a success unchanged, and no delete is issued.
        if (CollectionUtils.isEmpty(ids)) {
            return Result.newSuccess(ids);
        }
        // 检查是否可以删除 ids
        for (String id : ids) {
            if (!canBeDeleted(id)) {
                return Result.newFaild("存在不能删除的菜单");
            }
        }

        workElementTypeDao.deletesWorkElementType(ids);

        return Result.newSuccess(ids);
    }

    @Override
    public Map<String, String> findNamesByIds(List<String> ids) {
        Map<String, String> idNameMap = Maps.newHashMap();
        // Ids with no stored type simply have no entry in the returned map.
        if (CollectionUtils.isEmpty(ids)) {
            return Maps.newHashMap();
        }
        List<WorkElementType> workElementTypes = workElementTypeDao.findByIdIn(ids);
        for (WorkElementType workElementType : workElementTypes) {
            idNameMap.put(workElementType.getId(), workElementType.getName());
        }
        return idNameMap;
    }

    @Override
    public WorkElementTypeDto getIdsByName(String tenantId, List<String> names) {
        // No tenant code is passed, so tenantId alone selects the tenant. When several names
        // match, only the first row returned by the SQL DAO comes back.
        List<WorkElementTypeDto> dtos = listWorkElementType(tenantId, null, names);
        if (CollectionUtils.isNotEmpty(dtos)) {
            return dtos.get(0);
        }
        return null;
    }

    public List<WorkElementTypeDto> listWorkElementType(String tenantId, String tenantCode, List<String> names) {
        // At least one of tenantId or tenantCode must be non-blank.
        if (StringUtils.isBlank(tenantId) && StringUtils.isBlank(tenantCode)) {
            throw new RuntimeException("租户编码tenantCode和租户tenantId不能同时为空");
        }
        return workElementTypeSqlDao.findWorkElementTypeByTenantIdAndCode(tenantId, tenantCode, names);
    }

    @Override
    public WorkElementTypeDto findOne(String workElementTypeId) {
        Util.checkNotNull(workElementTypeId, "id为空");
        WorkElementType workElementType = workElementTypeDao.findOne(workElementTypeId);

        WorkElementTypeDto workElementTypeDto = new WorkElementTypeDto();
        BeanUtils.copyProperties(workElementType, workElementTypeDto);

        // orgName is filled only when the referenced organisation exists. Otherwise it keeps
        // whatever the property copy set.
        TenantOrg tenantOrg = tenantOrgDao.findOne(workElementTypeDto.getOrgId());
        if (tenantOrg != null) {
            workElementTypeDto.setOrgName(tenantOrg.getName());
        }
        return workElementTypeDto;
    }

    @Override
    public List<WorkElementTypeDto> findWorkElementTypeByTenantIdAndCode(String tenantId, String tenantCode) {
        Util.checkNotNull(tenantId, "租户id不能为空");
        return workElementTypeSqlDao.findWorkElementTypeByTenantIdAndCode(tenantId, tenantCode, null);
    }

    @Override
    public Result<Boolean> checkCode(String tenantId, String code, String id) {
        Util.checkNotNull(tenantId, "租户id不能为空");
        // Returns true when the code is free within the tenant among non-deleted types. Passing an
        // id leaves out that record, so an edit that keeps its own code still passes.
        List<WorkElementType> workElementTypes = workElementTypeDao.findAll((root, query, cb) -> {
            List<Predicate> list = Lists.newArrayList();
            if (StringUtils.isNotBlank(id)) {
                list.add(cb.notEqual(root.get("id"), id));
            }
            list.add(cb.equal(root.get("code"), code));
            list.add(cb.equal(root.get("tenantId"), tenantId));
            list.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(list.toArray(new Predicate[list.size()]));
        }, new Sort(Sort.Direction.ASC, "orderIndex"));
        return Result.newSuccess(CollectionUtils.isEmpty(workElementTypes));
    }

    private boolean beUsed(String id) {
        Util.checkNotNull(id, "图元类型id不能为空");
        // The matching elements are loaded only to test whether the list is empty.
        List<WorkElement> workElements = workElementDao.findAll((root, query, cb) -> {
            List<Predicate> list = Lists.newArrayList();
            list.add(cb.equal(root.get("workElementTypeId"), id));
            list.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(list.toArray(new Predicate[list.size()]));
        });

        return CollectionUtils.isNotEmpty(workElements);
    }

    private boolean canBeDeleted(String id) {
        return !beUsed(id);
    }
}
