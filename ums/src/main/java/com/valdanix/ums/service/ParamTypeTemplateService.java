/*
 * Manages parameter type templates: create, read, update, batch delete, paged search and
 * code-uniqueness checks. All of these go through the JPA repository paramTypeTemplateDao, with
 * entities and ParamTypeTemplateDto objects copied by same-named properties. Deletion is guarded
 * by canBeDeleted, which asks the parameter template and tenant parameter repositories whether any
 * live record still uses the type id. Types carry no tenant filter here, so code uniqueness is
 * checked across all non-deleted types.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IParamTypeTemplateService;
import com.valdanix.ums.dao.IParamTemplateDao;
import com.valdanix.ums.dao.IParamTenantDao;
import com.valdanix.ums.dao.IParamTypeTemplateDao;
import com.valdanix.ums.dto.ParamTypeTemplateDto;
import com.valdanix.ums.model.ParamTemplate;
import com.valdanix.ums.model.ParamTenant;
import com.valdanix.ums.model.ParamTypeTemplate;
import com.valdanix.ums.tree.common.ITreeService;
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

@Service
public class ParamTypeTemplateService implements IParamTypeTemplateService {
	@Autowired
	private IParamTypeTemplateDao paramTypeTemplateDao;
	@Autowired
	private IParamTemplateDao paramTemplateDao;
	@Autowired
	private IParamTenantDao paramTenantDao;
	@Autowired
	private ITreeService treeService;
	
	@Override
	@Transactional
	public Result<String> addParamTypeTemplate(final ParamTypeTemplateDto dto) {
		Preconditions.checkNotNull(dto, "保存的数据为空");
		Util.checkNotNull(dto.getName(), "参数类型名称为空");
		Util.checkNotNull(dto.getCode(), "参数类型编号为空");
		ParamTypeTemplate paramTypeTemplate = new ParamTypeTemplate();
		BeanUtils.copyProperties(dto, paramTypeTemplate);
		// Overwrites any id copied from the DTO with a fresh UUID, so each add creates a new
		// record whose id is returned.
		paramTypeTemplate.setId(Util.newUuid());
		paramTypeTemplateDao.save(paramTypeTemplate);
		return Result.newSuccess(paramTypeTemplate.getId());
	}
	
	@Override
	public Result<ParamTypeTemplateDto> findParamTypeTemplateById(final String id) {
		Util.checkNotNull(id, "参数类型id为空");
		// An unknown id yields null here, which the next check turns into a NullPointerException
		// naming the id.
		ParamTypeTemplate paramTypeTemplate = paramTypeTemplateDao.findOne(id);
		Preconditions.checkNotNull(paramTypeTemplate, "根据ID[" + id + "]没有找到对应的参数类型");
		ParamTypeTemplateDto dto = new ParamTypeTemplateDto();
		BeanUtils.copyProperties(paramTypeTemplate, dto);
		return Result.newSuccess(dto);
	}
	
	@Override
	@Transactional
	public Result<ParamTypeTemplateDto> updateParamTypeTemplate(final ParamTypeTemplateDto dto) {
		Preconditions.checkNotNull(dto, "更新的信息为空");
		Util.checkNotNull(dto.getId(), "更新信息中ID为空");
		ParamTypeTemplate paramTypeTemplate = paramTypeTemplateDao.findOne(dto.getId());
		Preconditions.checkNotNull(paramTypeTemplate, "根据id[" + dto.getId() + "]未找到数据");
		// Only name, code, group, order and description are copied, plus the update time in epoch
		// milliseconds. Nulls in the DTO overwrite the stored values.
		paramTypeTemplate.setName(dto.getName());
		paramTypeTemplate.setCode(dto.getCode());
		paramTypeTemplate.setGroupId(dto.getGroupId());
		paramTypeTemplate.setOrderIndex(dto.getOrderIndex());
		paramTypeTemplate.setDescription(dto.getDescription());
		paramTypeTemplate.setUpdateTime(new Date().getTime());
		paramTypeTemplateDao.save(paramTypeTemplate);
		// Returns the caller's DTO, not the saved entity.
		return Result.newSuccess(dto);
	}
	
	@Override
	@Transactional
	public Result<List<String>> deletesParamTypeTemplate(final List<String> ids) {
		if (CollectionUtils.isEmpty(ids)) {
			return Result.newSuccess(ids);
		}
		// All ids are vetted first. A single type still in use fails the whole batch, and nothing
		// is deleted.
		for (String id : ids) {
			if (!canBeDeleted(id)) {
				return Result.newFaild("存在不能删除的参数类型");
			}
		}
		paramTypeTemplateDao.deletesParamTypeTemplate(ids);
		return Result.newSuccess(ids);
	}
	
	@Override
	public Result<?> findParamTypeTemplatePage(final String groupId, final String code, final String name, final int pageIndex, final int pageSize) {
		Preconditions.checkNotNull(pageIndex, "页码为空");
		Preconditions.checkNotNull(pageSize, "分页大小为空");
		// Page numbers are 1-based, so pageIndex 1 maps to PageRequest page 0; rows come in
		// ascending orderIndex order.
		Page<ParamTypeTemplate> page = paramTypeTemplateDao.findAll(new Specification<ParamTypeTemplate>() {
			@Override
			public Predicate toPredicate(Root<ParamTypeTemplate> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				List<Predicate> list = Lists.newArrayList();
				// Every filter is optional. With all three blank, the query returns every
				// non-deleted type, and code and name are substring matches.
				if (StringUtils.isNotBlank(groupId)) {
					list.add(cb.equal(root.get("groupId"), groupId));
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
		List<ParamTypeTemplateDto> dtos = Lists.newArrayList();
		ParamTypeTemplateDto paramTypeTemplateDto = null;
		if (CollectionUtils.isNotEmpty(page.getContent())) {
			for (ParamTypeTemplate paramTypeTemplate : page.getContent()) {
				paramTypeTemplateDto = new ParamTypeTemplateDto();
				BeanUtils.copyProperties(paramTypeTemplate, paramTypeTemplateDto);
				dtos.add(paramTypeTemplateDto);
			}
		}
		// The total is the match count over all pages, not the size of this page.
		return Result.newSuccess(new QueryResult(dtos, page.getTotalElements()));
	}
	
	@Override
	public Result<Boolean> checkCode(final String code, final String id) {
		// Code must be unique among all live types. When id is given, that type is excluded so an
		// edit keeping its code passes, and an empty result yields true.
		final List<ParamTypeTemplate> paramTypeTemplates = paramTypeTemplateDao.findAll((root, query, cb) -> {
			List<Predicate> list = Lists.newArrayList();
			if (StringUtils.isNotBlank(id)) {
				list.add(cb.notEqual(root.get("id"), id));
			}
			list.add(cb.equal(root.get("code"), code));
			list.add(cb.equal(root.get("isDeleted"), false));
			return cb.and(list.toArray(new Predicate[list.size()]));
		}, new Sort(Sort.Direction.ASC, "orderIndex"));
		return Result.newSuccess(CollectionUtils.isEmpty(paramTypeTemplates));
	}
	
	private boolean canBeDeleted(final String id) {
		// A type is in use while any non-deleted parameter template or tenant parameter carries
		// its id as typeId, and either kind blocks deletion.
		List<ParamTemplate> paramTemplates = paramTemplateDao.findByTypeIdAndIsDeletedFalse(id);
		List<ParamTenant> paramTenants = paramTenantDao.findByTypeIdAndIsDeletedFalse(id);
		return CollectionUtils.isEmpty(paramTemplates) && CollectionUtils.isEmpty(paramTenants);
	}
}
