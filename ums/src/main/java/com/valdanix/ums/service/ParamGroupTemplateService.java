/*
 * Manages parameter group templates, which form a tree through parent ids and are soft-deleted
 * through an isDeleted flag that the queries here filter on. Adds and updates copy fields from a
 * ParamGroupTemplateDto onto the entity and save it through the group DAO, and reads copy entities
 * back into new DTOs with BeanUtils. Deletion also consults the parameter type template DAO,
 * because a group may not go while live child groups or live type templates still refer to it. The
 * tree view is built from the full live list and rendered to JSON by the tree service.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.INodeCodeService;
import com.valdanix.ums.IParamGroupTemplateService;
import com.valdanix.ums.dao.IParamGroupTemplateDao;
import com.valdanix.ums.dao.IParamTypeTemplateDao;
import com.valdanix.ums.dto.ParamGroupTemplateDto;
import com.valdanix.ums.model.ParamGroupTemplate;
import com.valdanix.ums.model.ParamTypeTemplate;
import com.valdanix.ums.tree.ParamGroupTemplateTree;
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
public class ParamGroupTemplateService implements IParamGroupTemplateService {

	@Autowired
	private IParamGroupTemplateDao paramGroupTemplateDao;

	@Autowired
	private ITreeService treeService;

	@Autowired
	private IParamTypeTemplateDao paramTypeTemplateDao;

	@Autowired
	private INodeCodeService iNodeCodeService;

	@Override
	@Transactional
	public Result<String> addParamGroupTemplate(ParamGroupTemplateDto dto) {
		// Code, name and parent id are required; id and node code need not be supplied because
		// both are set below.
		Preconditions.checkNotNull(dto, "保存的数据为空");
		Util.checkNotNull(dto.getCode(), "编号为空");
		Util.checkNotNull(dto.getName(), "名称为空");
		Util.checkNotNull(dto.getParentId(), "父节点为空");

		ParamGroupTemplate paramGroupTemplate = new ParamGroupTemplate();
		// copyProperties copies every matching property, so the id and node code assigned next
		// overwrite whatever the dto carried, and the caller gets back the generated id.
		BeanUtils.copyProperties(dto, paramGroupTemplate);
		paramGroupTemplate.setId(Util.newUuid());
		// The node code comes from the node-code service, keyed on the group table, its parent_id
		// column and this record's parent id, so it is fixed at creation from the record's place
		// in the tree.
		paramGroupTemplate.setNodeCode(iNodeCodeService.getNextNodeCode("ums_param_group_template",
				"ums_param_group_template", "parent_id", paramGroupTemplate.getParentId()));
		
		paramGroupTemplateDao.save(paramGroupTemplate);
		return Result.newSuccess(paramGroupTemplate.getId());
	}

	@Override
	@Transactional
	public Result<ParamGroupTemplateDto> updateParamGroupTemplate(ParamGroupTemplateDto dto) {
		Preconditions.checkNotNull(dto, "保存的数据为空");
		// Unlike add, the id is mandatory and the record must already exist, or checkNotNull
		// throws with the id in its message.
		Util.checkNotNull(dto.getId(), "id为空");
		Util.checkNotNull(dto.getCode(), "编号为空");
		Util.checkNotNull(dto.getName(), "名称为空");
		Util.checkNotNull(dto.getParentId(), "父节点为空");

		ParamGroupTemplate paramGroupTemplate = paramGroupTemplateDao.findOne(dto.getId());
		Preconditions.checkNotNull(paramGroupTemplate, "根据ID[" + dto.getId() + "]没有找到记录");

		// Only the fields below are copied, so the delete flag keeps its stored value; the node
		// code is taken from the dto as sent rather than generated as in add.
		paramGroupTemplate.setParentId(dto.getParentId());
		paramGroupTemplate.setNodeCode(dto.getNodeCode());
		paramGroupTemplate.setName(dto.getName());
		paramGroupTemplate.setCode(dto.getCode());
		// 设置排序
		if (null == dto.getOrderIndex()) {
			// A missing order index is stored as 0, which sorts such groups ahead of any with
			// positive indexes in the ascending orderIndex listings.
			paramGroupTemplate.setOrderIndex(0);
		} else {
			paramGroupTemplate.setOrderIndex(dto.getOrderIndex());
		}
		paramGroupTemplate.setDescription(dto.getDescription());
		paramGroupTemplate.setUpdateTime(new Date().getTime());
		paramGroupTemplateDao.save(paramGroupTemplate);
		// The returned value is the input dto, not a fresh read of the saved entity.
		return Result.newSuccess(dto);
	}

	@Override
	public Result<ParamGroupTemplateDto> findParamGroupTemplateById(String id) {
		Util.checkNotNull(id, "id为空");
		ParamGroupTemplate paramGroupTemplate = paramGroupTemplateDao.findOne(id);
		// An unknown id throws rather than returning an empty result.
		Preconditions.checkNotNull(paramGroupTemplate, "根据ID[" + id + "]没有找到记录");

		ParamGroupTemplateDto paramGroupTemplateDto = new ParamGroupTemplateDto();
		BeanUtils.copyProperties(paramGroupTemplate, paramGroupTemplateDto);
		return Result.newSuccess(paramGroupTemplateDto);
	}

	@Override
	@Transactional
	public Result<List<String>> deletesParamGroupTemplate(List<String> ids) {
		
		// A null or empty list skips all work and still reports success, echoing the input back.
		if (CollectionUtils.isNotEmpty(ids)) {
			// Every id is checked before the single delete call, so one blocked id fails the whole
			// batch and nothing is deleted.
			for (String id : ids) {
				if (!canBeDeleted(id)) {
					return Result.newFaild("存在不能删除的租户");
				}
			}
			paramGroupTemplateDao.deletesParamGroupTemplate(ids);
		}
		return Result.newSuccess(ids);
	}

	@Override
	public Result<?> findParamGroupTemplatePage(final String parentId, final String code, final String name, int pageIndex, int pageSize) {
		Preconditions.checkNotNull(pageIndex, "页码为空");
		Preconditions.checkNotNull(pageSize, "分页大小为空");
		// Parent id must match exactly, code and name match as untrimmed substrings, blank filters
		// are ignored and deleted rows are excluded. pageIndex is one-based: pageIndex 1 with
		// pageSize 20 becomes PageRequest page 0, rows 1 to 20 by ascending orderIndex.
		Page<ParamGroupTemplate> page = paramGroupTemplateDao.findAll(new Specification<ParamGroupTemplate>() {
			@Override
			public Predicate toPredicate(Root<ParamGroupTemplate> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				List<Predicate> list = Lists.newArrayList();
				if (StringUtils.isNotBlank(parentId)) {
					list.add(cb.equal(root.get("parentId"), parentId));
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

		List<ParamGroupTemplateDto> dtos = Lists.newArrayList();
		ParamGroupTemplateDto paramGroupTemplateDto = null;
		if (CollectionUtils.isNotEmpty(page.getContent())) {
			for (ParamGroupTemplate paramGroupTemplate : page.getContent()) {
				paramGroupTemplateDto = new ParamGroupTemplateDto();
				BeanUtils.copyProperties(paramGroupTemplate, paramGroupTemplateDto);
				dtos.add(paramGroupTemplateDto);
			}
		}
		// The result pairs this page's DTOs with the total count of matching rows across all
		// pages.
		return Result.newSuccess(new QueryResult(dtos, page.getTotalElements()));
	}

	@Override
	public Result<?> loadTree() {
		List<ParamGroupTemplateDto> list = findAll();
		// The tree object from getInstance is reloaded with the current live groups on each call
		// before being rendered as a JSON string.
		ParamGroupTemplateTree tree = ParamGroupTemplateTree.getInstance();
		tree.reloadParamGroupTemplateTree(list);
		String json = treeService.generateJsonCheckboxTree(tree, false);
		return Result.newSuccess(json);
	}

	public List<ParamGroupTemplateDto> findAll() {

		List<ParamGroupTemplateDto> dtos = Lists.newArrayList();
		// Spring Data derives this query from its name: undeleted rows by ascending orderIndex,
		// the order the tree receives them.
		List<ParamGroupTemplate> list = paramGroupTemplateDao.findByIsDeletedFalseOrderByOrderIndexAsc();
		ParamGroupTemplateDto paramGroupTemplateDto = null;
		if (CollectionUtils.isNotEmpty(list)) {
			for (ParamGroupTemplate paramGroupTemplate : list) {
				paramGroupTemplateDto = new ParamGroupTemplateDto();
				BeanUtils.copyProperties(paramGroupTemplate, paramGroupTemplateDto);
				dtos.add(paramGroupTemplateDto);
			}
		}
		return dtos;
	}

	@Override
	public Result<Boolean> checkCode(String code, String id) {
		// Yields true when the code is free, meaning no live group other than the one with the
		// given id uses it; passing a record's own id lets an edit keep its code, and a blank id
		// checks every live group. The sort has no effect because only emptiness is tested.
		List<ParamGroupTemplate> paramGroupTemplates = paramGroupTemplateDao.findAll((root, query, cb) -> {
			List<Predicate> list = Lists.newArrayList();
			if (StringUtils.isNotBlank(id)) {
				list.add(cb.notEqual(root.get("id"), id));
			}
			list.add(cb.equal(root.get("code"), code));
			list.add(cb.equal(root.get("isDeleted"), false));
			return cb.and(list.toArray(new Predicate[list.size()]));
		}, new Sort(Sort.Direction.ASC, "orderIndex"));
		return Result.newSuccess(CollectionUtils.isEmpty(paramGroupTemplates));
	}

	private boolean canBeDeleted(String id) {
		// A group is deletable only when it has no live child groups and no live parameter type
		// templates whose group id points at it.
		List<ParamGroupTemplate> child = paramGroupTemplateDao.findByParentIdAndIsDeletedFalse(id);
		List<ParamTypeTemplate> paramTypeTemplates = paramTypeTemplateDao.findByGroupIdAndIsDeletedFalse(id);
		return CollectionUtils.isEmpty(child) && CollectionUtils.isEmpty(paramTypeTemplates);
	}

}
