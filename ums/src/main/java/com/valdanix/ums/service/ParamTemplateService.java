/*
 * Manages parameter templates, each tied to a type id and soft-deleted through an isDeleted flag
 * that the queries here filter on. Besides create, read, update, paged search and a
 * code-uniqueness check, it seeds a tenant by copying every live template into new tenant
 * parameter rows saved through the tenant DAO. Entities and DTOs are converted with BeanUtils in
 * both directions.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IParamTemplateService;
import com.valdanix.ums.dao.IParamTemplateDao;
import com.valdanix.ums.dao.IParamTenantDao;
import com.valdanix.ums.dto.ParamTemplateDto;
import com.valdanix.ums.model.ParamTemplate;
import com.valdanix.ums.model.ParamTenant;
import com.valdanix.ums.util.Util;

import java.util.ArrayList;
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
public class ParamTemplateService implements IParamTemplateService {

	@Autowired
	private IParamTemplateDao paramTemplateDao;
	
	@Autowired
	private IParamTenantDao paramTenantDao;

	@Override
	public Result<?> copyParamToTenant(String tenantId) {
		Util.checkNotNull(tenantId, "租户id为空");
		List<ParamTemplate> tempList = paramTemplateDao.findByIsDeletedFalse();
		// With no live templates nothing is saved, and the call still succeeds with null data,
		// just as after a save.
		if (CollectionUtils.isEmpty(tempList)) {
			return Result.newSuccess(null);
		}
		List<ParamTenant> list = new ArrayList<ParamTenant>();
		// Each template becomes a new row with its own UUID, carrying code, name, description,
		// order index and type id plus the tenant id, so every call inserts a fresh set of rows
		// for that tenant.
		for (ParamTemplate temp : tempList) {
			ParamTenant bean = new ParamTenant();
			bean.setId(Util.newUuid());
			bean.setCode(temp.getCode());
			bean.setName(temp.getName());
			bean.setDescription(temp.getDescription());
			bean.setOrderIndex(temp.getOrderIndex());
			bean.setTypeId(temp.getTypeId());
			bean.setTenantId(tenantId);
			list.add(bean);
		}
		
		// All rows reach the DAO in one save call on the list.
		paramTenantDao.save(list);
		return Result.newSuccess(null);
	}

	@Override
	@Transactional
	public Result<String> addParamTemplate(ParamTemplateDto dto) {
		Preconditions.checkNotNull(dto, "保存的数据为空");
		Util.checkNotNull(dto.getName(), "参数名称为空");
		Util.checkNotNull(dto.getCode(), "参数编号为空");
		Util.checkNotNull(dto.getTypeId(), "参数类型id为空");

		ParamTemplate paramTemplate = new ParamTemplate();
		BeanUtils.copyProperties(dto, paramTemplate);
		// Any id copied from the dto is replaced by a new UUID, and that UUID is what the caller
		// gets back.
		paramTemplate.setId(Util.newUuid());

		paramTemplateDao.save(paramTemplate);
		return Result.newSuccess(paramTemplate.getId());
	}

	@Override
	public Result<ParamTemplateDto> findParamTemplateById(String id) {
		Util.checkNotNull(id, "参数id为空");
		ParamTemplate paramTemplate = paramTemplateDao.findOne(id);
		// An unknown id throws rather than returning an empty result.
		Preconditions.checkNotNull(paramTemplate, "根据ID[" + id + "]没有找到对应的参数");
		ParamTemplateDto dto = new ParamTemplateDto();
		BeanUtils.copyProperties(paramTemplate, dto);
		return Result.newSuccess(dto);
	}

	@Override
	@Transactional
	public Result<ParamTemplateDto> updateParamTemplate(ParamTemplateDto dto) {
		Preconditions.checkNotNull(dto, "更新的信息为空");
		Util.checkNotNull(dto.getId(), "更新信息中ID为空");

		ParamTemplate paramTemplate = paramTemplateDao.findOne(dto.getId());
		Preconditions.checkNotNull(paramTemplate, "根据id[" + dto.getId() + "]未找到数据");
		// Unlike add, no field besides the id is checked, so a null name, code or type id in the
		// dto overwrites the stored value; the input dto is what gets returned.
		paramTemplate.setName(dto.getName());
		paramTemplate.setCode(dto.getCode());
		paramTemplate.setTypeId(dto.getTypeId());
		paramTemplate.setOrderIndex(dto.getOrderIndex());
		paramTemplate.setDescription(dto.getDescription());
		paramTemplate.setUpdateTime(new Date().getTime());

		paramTemplateDao.save(paramTemplate);
		return Result.newSuccess(dto);
	}

	@Override
	@Transactional
	public Result<List<String>> deletesParamTemplate(List<String> ids) {
		// A null or empty list returns success at once, echoing the input.
		if (CollectionUtils.isEmpty(ids)) {
			return Result.newSuccess(ids);
		}

		// Every id is checked before the single delete call, so a batch is deleted in full or not
		// at all.
		for (String id : ids) {
			if (!canBeDeleted(id)) {
				return Result.newFaild("存在不能删除的参数");
			}
		}
		paramTemplateDao.deletesParamTemplate(ids);
		return Result.newSuccess(ids);
	}

	@Override
	public Result<?> findParamTemplatePage(String typeId, String code, String name, int pageIndex, int pageSize) {
		Preconditions.checkNotNull(pageIndex, "页码为空");
		Preconditions.checkNotNull(pageSize, "分页大小为空");

		// Type id must match exactly, while code and name are trimmed and matched as substrings,
		// so code "  ab " becomes the pattern "%ab%". pageIndex is one-based, so page 1 maps to
		// PageRequest index 0, sorted by ascending orderIndex.
		Page<ParamTemplate> page = paramTemplateDao.findAll(new Specification<ParamTemplate>() {
			@Override
			public Predicate toPredicate(Root<ParamTemplate> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				List<Predicate> list = Lists.newArrayList();
				if (StringUtils.isNotBlank(typeId)) {
					list.add(cb.equal(root.get("typeId"), typeId));
				}
				if (StringUtils.isNotBlank(code)) {
					list.add(cb.like(root.get("code"), "%" + code.trim() + "%"));
				}
				if (StringUtils.isNotBlank(name)) {
					list.add(cb.like(root.get("name"), "%" + name.trim() + "%"));
				}
				list.add(cb.equal(root.get("isDeleted"), false));
				return cb.and(list.toArray(new Predicate[list.size()]));
			}
		}, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));

		List<ParamTemplateDto> dtos = Lists.newArrayList();
		ParamTemplateDto paramTemplateDto = null;
		if (CollectionUtils.isNotEmpty(page.getContent())) {
			for (ParamTemplate paramTemplate : page.getContent()) {
				paramTemplateDto = new ParamTemplateDto();
				BeanUtils.copyProperties(paramTemplate, paramTemplateDto);
				dtos.add(paramTemplateDto);
			}
		}
		// The result pairs this page's DTOs with the total count of matching rows across all
		// pages.
		return Result.newSuccess(new QueryResult(dtos, page.getTotalElements()));
	}

	@Override
	public Result<Boolean> checkCode(String code, String id, String typeId) {
		// Unlike the group check, type id and code are both required here.
		Util.checkNotNull(typeId, "参数类型id不能为空");
		Util.checkNotNull(code, "参数类型编码不能为空");
		// Yields true when no other live template of the same type uses the code; the same code
		// under a different type id does not count, and a given id excludes that record so an edit
		// can keep its own code.
		List<ParamTemplate> paramTemplates = paramTemplateDao.findAll((root, query, cb) -> {
			List<Predicate> list = Lists.newArrayList();
			if (StringUtils.isNotBlank(id)) {
				list.add(cb.notEqual(root.get("id"), id));
			}
			list.add(cb.equal(root.get("code"), code));
			list.add(cb.equal(root.get("typeId"), typeId));
			list.add(cb.equal(root.get("isDeleted"), false));
			return cb.and(list.toArray(new Predicate[list.size()]));
		}, new Sort(Sort.Direction.ASC, "orderIndex"));
		return Result.newSuccess(CollectionUtils.isEmpty(paramTemplates));
	}

	private boolean canBeDeleted(String id) {
		return true;
	}

}
