/*
 * Manages tenant-scoped parameter records. Create, read, update, batch delete, paged search and
 * code-uniqueness checks go through the JPA repository paramTenantDao. The cross-table lookups
 * listTenantParams and listTenantParamValues go through the SQL DAO paramTenantSqlDao. Entities
 * and ParamTenantDto objects are converted both ways by copying same-named properties, and the
 * queries built here leave out records whose isDeleted flag is set. getParamListByTypeCodes and
 * findByTypeAndName are built on those two SQL-DAO lookups and inherit their either-or argument
 * checks.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IParamTenantService;
import com.valdanix.ums.dao.IParamTenantDao;
import com.valdanix.ums.dao.IParamTenantSqlDao;
import com.valdanix.ums.dto.ParamTenantDto;
import com.valdanix.ums.model.ParamTenant;
import com.valdanix.ums.util.Util;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ParamTenantService implements IParamTenantService {
    @Autowired
    private IParamTenantDao paramTenantDao;
    @Autowired
    private IParamTenantSqlDao paramTenantSqlDao;

    @Override
    @Transactional
    public Result<String> addParamTenant(final ParamTenantDto dto) {
        Preconditions.checkNotNull(dto, "保存的数据为空");
        Util.checkNotNull(dto.getName(), "参数名称为空");
        Util.checkNotNull(dto.getCode(), "参数编号为空");
        Util.checkNotNull(dto.getTypeId(), "参数类型id为空");
        Util.checkNotNull(dto.getTenantId(), "租户id为空");
        ParamTenant paramTenant = new ParamTenant();
        // Copies every same-named property from the DTO, including any id it carries. The next
        // line replaces that id with a fresh UUID, so a caller cannot choose the key of a new
        // record.
        BeanUtils.copyProperties(dto, paramTenant);
        paramTenant.setId(Util.newUuid());
        paramTenantDao.save(paramTenant);
        // The generated UUID is returned so the caller can refer to the new record.
        return Result.newSuccess(paramTenant.getId());
    }

    @Override
    public Result<ParamTenantDto> findParamTenantById(final String id) {
        Util.checkNotNull(id, "参数id为空");
        // findOne yields null for an unknown id, and the next check turns that into a
        // NullPointerException whose message names the id.
        ParamTenant paramTenant = paramTenantDao.findOne(id);
        Preconditions.checkNotNull(paramTenant, "根据ID[" + id + "]没有找到对应的参数");
        ParamTenantDto dto = new ParamTenantDto();
        BeanUtils.copyProperties(paramTenant, dto);
        return Result.newSuccess(dto);
    }

    @Override
    @Transactional
    public Result<ParamTenantDto> updateParamTenant(final ParamTenantDto dto) {
        Preconditions.checkNotNull(dto, "更新的信息为空");
        Util.checkNotNull(dto.getId(), "更新信息中ID为空");
        ParamTenant paramTenant = paramTenantDao.findOne(dto.getId());
        Preconditions.checkNotNull(paramTenant, "根据id[" + dto.getId() + "]未找到数据");
        // Only these six fields and the update time are written, so the id and any other entity
        // fields keep their stored values. A null in the DTO is copied as is: a DTO with a null
        // description clears the stored description.
        paramTenant.setTenantId(dto.getTenantId());
        paramTenant.setName(dto.getName());
        paramTenant.setCode(dto.getCode());
        paramTenant.setTypeId(dto.getTypeId());
        paramTenant.setOrderIndex(dto.getOrderIndex());
        paramTenant.setDescription(dto.getDescription());
        // Stored as epoch milliseconds.
        paramTenant.setUpdateTime(new Date().getTime());
        paramTenantDao.save(paramTenant);
        // Returns the caller's DTO rather than a copy of the saved entity, so stored fields the
        // update did not touch are not reflected in it.
        return Result.newSuccess(dto);
    }

    @Override
    @Transactional
    public Result<List<String>> deletesParamTenant(final List<String> ids) {
        // A null or empty list counts as success and returns the same, possibly null, list without
        // touching the store.
        if (CollectionUtils.isEmpty(ids)) {
            return Result.newSuccess(ids);
        }
        // Every id is vetted before anything is deleted. If one id in a batch is refused, the
        // whole batch fails and no record is removed.
        for (String id : ids) {
            if (!canBeDeleted(id)) {
                return Result.newFaild("存在不能删除的参数");
            }
        }
        paramTenantDao.deletesParamTenant(ids);
        return Result.newSuccess(ids);
    }

    @Override
    public Result<?> findParamTenantPage(final String tenantId, final String typeId, final String code, final String name,
                                         final int pageIndex, final int pageSize) {
        Preconditions.checkNotNull(pageIndex, "页码为空");
        Preconditions.checkNotNull(pageSize, "分页大小为空");
        // tenantId is the only mandatory filter, so a page never mixes tenants.
        Util.checkNotNull(tenantId, "租户id为空");
        // Page numbers arrive 1-based while PageRequest is 0-based. For example, pageIndex 2 with
        // pageSize 10 fetches rows 11 to 20 in ascending orderIndex order.
        Page<ParamTenant> page = paramTenantDao.findAll(new Specification<ParamTenant>() {
            @Override
            public Predicate toPredicate(Root<ParamTenant> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> list = Lists.newArrayList();
                list.add(cb.equal(root.get("tenantId"), tenantId));
                // Blank optional filters are skipped. typeId must match exactly, while code and
                // name match as substrings, so code "ab" finds "xaby".
                if (StringUtils.isNotBlank(typeId)) {
                    list.add(cb.equal(root.get("typeId"), typeId));
                }
                if (StringUtils.isNotBlank(code)) {
                    list.add(cb.like(root.get("code"), "%" + code + "%"));
                }
                if (StringUtils.isNotBlank(name)) {
                    list.add(cb.like(root.get("name"), "%" + name + "%"));
                }
                list.add(cb.equal(root.get("isDeleted"), false));
                return cb.and(list.toArray(new Predicate[list.size()]));
            }
        }, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));
        List<ParamTenantDto> dtos = Lists.newArrayList();
        ParamTenantDto paramTenantDto = null;
        if (CollectionUtils.isNotEmpty(page.getContent())) {
            for (ParamTenant paramTenant : page.getContent()) {
                paramTenantDto = new ParamTenantDto();
                BeanUtils.copyProperties(paramTenant, paramTenantDto);
                dtos.add(paramTenantDto);
            }
        }
        // QueryResult pairs the current page of DTOs with getTotalElements, the match count over
        // all pages, so a client can work out the page count.
        return Result.newSuccess(new QueryResult(dtos, page.getTotalElements()));
    }

    private boolean canBeDeleted(final String id) {
        return true;
    }

    @Override
    public List<ParamTenantDto> listTenantParams(final String tenantId, final String tenantCode, final List<String> ids, final List<String> codes) {
        // 租户id和code不能同时为空
        if (StringUtils.isEmpty(tenantId) && StringUtils.isEmpty(tenantCode)) {
            // Either tenantId or tenantCode is enough. Only when both are null or empty does the
            // call fail, and it fails before any query runs.
            throw new RuntimeException("租户信息不能为空");
        }
        return paramTenantSqlDao.listTenantParams(tenantId, tenantCode, ids, codes);
    }

    @Override
    public Map<String, List<ParamTenantDto>> getParamListByTypeCodes(final String tenantId, final List<String> typeCodes) {
        Map<String, List<ParamTenantDto>> typeDtoMap = Maps.newHashMap();
        // tenantCode is passed as null, so tenantId must be non-empty or listTenantParams throws;
        // typeCodes go to its codes argument.
        List<ParamTenantDto> paramTenantDtos = this.listTenantParams(tenantId, null, null, typeCodes);
        if (CollectionUtils.isNotEmpty(paramTenantDtos)) {
            paramTenantDtos.forEach(param -> {
                // Groups rows by type code and keeps their DAO order within each group. A type
                // code with no rows gets no key, and the HashMap gives no key order.
                List<ParamTenantDto> temp = typeDtoMap.get(param.getTypeCode());
                if (CollectionUtils.isEmpty(temp)) {
                    temp = Lists.newArrayList();
                    temp.add(param);
                } else {
                    temp.add(param);
                }
                typeDtoMap.put(param.getTypeCode(), temp);
            });
        }
        return typeDtoMap;
    }

    @Override
    public List<ParamTenantDto> listTenantParamValues(final String tenantId, final String tenantCode, final String paramTypeId, final String paramTypeCode,
                                                      final List<String> paramCodes, final List<String> paramNames) {
        // 租户id和code不能同时为空
        if (StringUtils.isEmpty(tenantId) && StringUtils.isEmpty(tenantCode)) {
            throw new RuntimeException("输入参数tenantId,tenantCode至少传一个");
        }
        // 参数类型id和code不能同时为空
        if (StringUtils.isEmpty(paramTypeId) && StringUtils.isEmpty(paramTypeCode)) {
            throw new RuntimeException("输入参数paramTypeId,paramTypeCode至少传一个");
        }
        // Reached only when both either-or checks pass; paramCodes and paramNames are passed
        // through unchecked, null included.
        return paramTenantSqlDao.listTenantParamValues(tenantId, tenantCode, paramTypeId, paramTypeCode,
                paramCodes, paramNames);
    }

    @Override
    public Result<Boolean> checkCode(final String code, final String id, final String tenantId, final String typeId) {
        Util.checkNotNull(typeId, "参数类型id不能为空");
        Util.checkNotNull(tenantId, "参数类型租户不能为空");
        Util.checkNotNull(code, "参数类型编码不能为空");
        // Looks for another live record with the same code, tenant and type. When id is given,
        // that record itself is excluded, so re-saving record X with its own code still passes.
        List<ParamTenant> paramTenants = paramTenantDao.findAll(new Specification<ParamTenant>() {
            @Override
            public Predicate toPredicate(Root<ParamTenant> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> list = Lists.newArrayList();
                list.add(cb.equal(root.get("tenantId"), tenantId));
                if (StringUtils.isNotBlank(id)) {
                    list.add(cb.notEqual(root.get("id"), id));
                }
                list.add(cb.equal(root.get("code"), code));
                list.add(cb.equal(root.get("typeId"), typeId));
                list.add(cb.equal(root.get("isDeleted"), false));
                return cb.and(list.toArray(new Predicate[list.size()]));
            }
        }, new Sort(Sort.Direction.ASC, "orderIndex"));
        // true means the code is free, because no conflicting row was found.
        return Result.newSuccess(CollectionUtils.isEmpty(paramTenants));
    }

    @Override
    public ParamTenantDto findByTypeAndName(String tenantId, String paramTypeCode, String paramName) {
        Util.checkNotNull(tenantId, "租户id不能为空");
        Util.checkNotNull(paramName, "参数名称不能为空");
        Util.checkNotNull(paramTypeCode, "参数类型编码不能为空");
        // Supplies tenantId and paramTypeCode so both either-or checks in listTenantParamValues
        // are met, and narrows the search to the single given name.
        final List<ParamTenantDto> paramTenants = this.listTenantParamValues(tenantId, null, null, paramTypeCode, null, Arrays.asList(paramName));
        if (CollectionUtils.isNotEmpty(paramTenants)) {
            // When several rows share the name, the first in the DAO's order wins; no match gives
            // null rather than a failed Result.
            return paramTenants.get(0);
        }
        return null;
    }
}
