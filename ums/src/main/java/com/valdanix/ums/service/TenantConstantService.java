/*
 * CRUD and queries for per-tenant constants. Entities are written and read through
 * ITenantConstantDao using JPA Specifications and copied to and from TenantConstantDto with
 * BeanUtils. The name check and the page search consider only rows whose isDeleted is false and
 * whose tenantId matches. Listing by tenant id or tenant code is delegated to
 * ITenantConstantSqlDao.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.ITenantConstantService;
import com.valdanix.ums.dao.ITenantConstantDao;
import com.valdanix.ums.dao.ITenantConstantSqlDao;
import com.valdanix.ums.dto.TenantConstantDto;
import com.valdanix.ums.model.TenantConstant;
import com.valdanix.ums.util.Util;

import java.util.Date;
import java.util.List;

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

/**
 * @ClassName TenantConstantService
 * @Description 常量管理service类
 */
@Service
public class TenantConstantService implements ITenantConstantService {

	@Autowired
	private ITenantConstantDao tenantConstantDao;;

	@Autowired
	private ITenantConstantSqlDao tenantConstantSqlDao;

	@Transactional
	public Result<String> addTenantConstant(TenantConstantDto dto) {
		Preconditions.checkNotNull(dto,"数据为空");
		Util.checkNotNull(dto.getTenantId(),"当前租户ID为空");
		TenantConstant tenantConstant = new TenantConstant();
		BeanUtils.copyProperties(dto, tenantConstant);
		tenantConstant.setId(Util.newUuid());
		tenantConstantDao.save(tenantConstant);
		return Result.newSuccess(tenantConstant.getId());
	}

	@Transactional
	public Result<TenantConstantDto> updateTenantConstant(TenantConstantDto dto) {
		Preconditions.checkNotNull(dto,"数据为空");
		Util.checkNotNull(dto.getId(),"当前id为空");
		Util.checkNotNull(dto.getTenantId(),"当前租户ID为空");
		TenantConstant tenantConstant =tenantConstantDao.findOne(dto.getId());
		// A missing entity makes Preconditions throw NullPointerException with the id in its
		// message.
		Preconditions.checkNotNull(tenantConstant, "根据ID[" + dto.getId() + "]没有找到实体");
		// Fields are copied one by one rather than with copyProperties, so entity properties not
		// listed here keep their stored values.
		tenantConstant.setValue(dto.getValue());
		tenantConstant.setTenantId(dto.getTenantId());
		tenantConstant.setName(dto.getName());
		tenantConstant.setCode(dto.getCode());
		tenantConstant.setOrderIndex(dto.getOrderIndex());
		tenantConstant.setDescription(dto.getDescription());
		tenantConstant.setUpdateTime(new Date().getTime());
		// The check reads the value just copied from the dto: a null orderIndex is saved as 0.
		if(null == tenantConstant.getOrderIndex()){
			tenantConstant.setOrderIndex(0);
		}else {
			tenantConstant.setOrderIndex(dto.getOrderIndex());
		}
		tenantConstant.setDescription(dto.getDescription());
		tenantConstantDao.save(tenantConstant);
		// Returns the incoming dto, not the saved entity, so the new updateTime is not in the
		// result.
		return Result.newSuccess(dto);
	}

	@Transactional
	public Result<List<String>> deletesTenantConstant(List<String> ids) {
		// A null or empty list returns success immediately without touching the DAO.
		if(CollectionUtils.isEmpty(ids)){
			return Result.newSuccess(ids);
		}
		// Every id is checked before any deletion, so a single refusal fails the whole batch and
		// nothing is deleted.
		for (String id : ids) {
			if(!canBeDeleted(id)){
				return Result.newFaild("存在不能删除的租户");
			}
		}
		tenantConstantDao.deletesTenantConstant(ids);
		return Result.newSuccess(ids);
	}

	public Result<TenantConstantDto> findTenantConstantById(String id) {
		Util.checkNotNull(id,"id不能为空");
		TenantConstant tenantConstant = tenantConstantDao.findOne(id);
		Preconditions.checkNotNull(tenantConstant, "根据ID[" + id + "]没有找到实体");
		TenantConstantDto tenantConstantDto =  new TenantConstantDto();
		BeanUtils.copyProperties(tenantConstant,tenantConstantDto);
		return Result.newSuccess(tenantConstantDto);
	}

	public Result<Boolean> checkConstantName(final String tenantId, final String name,
			final String id) {
		Util.checkNotNull(tenantId,"租户id不能问为空");
		// The result is true when no other non-deleted constant in the tenant has this exact name;
		// a non-blank id is excluded so that an edited record does not clash with itself.
		final List<TenantConstant> tenantConstants = tenantConstantDao.findAll(((root, query, cb) -> {
			List<Predicate> list = Lists.newArrayList();
			if (StringUtils.isNotBlank(id)) {
				list.add(cb.notEqual(root.get("id"), id));
			}
			list.add(cb.equal(root.get("name") , name));
			list.add(cb.equal(root.get("isDeleted") , false));
			list.add(cb.equal(root.get("tenantId") , tenantId));
			return cb.and(list.toArray(new Predicate[list.size()]));
		}), new Sort(Sort.Direction.ASC, "orderIndex"));
		return Result.newSuccess(CollectionUtils.isEmpty(tenantConstants));
	}

	/**
	 * pageIndex is 1-based and is turned into Spring's 0-based page, so pageIndex 1 requests page
	 * 0; the name filter is a contains match.
	 */
	public Result<?> findConstantPage(final String name, final String tenantId, int pageIndex, int pageSize) {
		Preconditions.checkNotNull(pageIndex, "页码为空");
		Preconditions.checkNotNull(pageSize, "分页大小为空");
		Page<TenantConstant> page = tenantConstantDao.findAll(new Specification<TenantConstant>() {
			@Override
			public Predicate toPredicate(Root<TenantConstant> root,
					CriteriaQuery<?> query, CriteriaBuilder cb) {
				List<Predicate> list = Lists.newArrayList();
				if (StringUtils.isNotBlank(name)) {
					list.add(cb.like(root.get("name"),"%"+name+"%"));
				}
				list.add(cb.equal(root.get("tenantId"), tenantId));
				list.add(cb.equal(root.get("isDeleted"),false));
				return cb.and(list.toArray(new Predicate[list.size()]));
			}
		}, new PageRequest(pageIndex-1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));
		List<TenantConstantDto> dtos = Lists.newArrayList();
		TenantConstantDto tenantConstantDto = null;
		if(CollectionUtils.isNotEmpty(page.getContent())){
			for (TenantConstant tenantConstant : page.getContent()) {
				tenantConstantDto  = new TenantConstantDto();
				BeanUtils.copyProperties(tenantConstant, tenantConstantDto);
				dtos.add(tenantConstantDto);
			}
		}
		// Pairs the current page's dtos with the total match count across all pages.
		return Result.newSuccess(new QueryResult(dtos, page.getTotalElements()));
	}

	private boolean canBeDeleted(final String id){
		return true;
	}

	public Result<List<?>> listConstant(final String tenantId, final String tenantCode, final List<String> codes) {
		// Fails when both identifiers are empty; codes are passed to the SQL DAO unchanged.
		if (StringUtils.isEmpty(tenantId) && StringUtils.isEmpty(tenantCode)) {
			return Result.newFaild("输入参数tenantId,tenantCode至少传一个");
		} else {
			List<TenantConstantDto>  tenantConstantDtos = tenantConstantSqlDao.listConstant(tenantId, tenantCode, codes);
			return Result.newSuccess(tenantConstantDtos);
		}
	}
}
