/*
 * Manages a tenant's work elements, which are map shapes with a type, an owning organization and a
 * division. It builds JPA Specification queries for paged lists, full lists, duplicate-code checks
 * and exports, and reads shape-bearing DTOs from a SQL DAO for point hit tests, generic queries
 * and trees. Every entity-to-DTO conversion goes through transfer2Dto, which batch-loads type,
 * organization and division names. The two tree loaders fill the tree object returned by
 * getInstance and then serialize it to checkbox JSON. Each write method validates its DTO before
 * touching the DAO.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IAreaOrLineAlarmService;
import com.valdanix.ums.IDivisionTenantService;
import com.valdanix.ums.ITenantOrgService;
import com.valdanix.ums.IWorkElementService;
import com.valdanix.ums.IWorkElementTypeService;
import com.valdanix.ums.dao.IDivisionTenantDao;
import com.valdanix.ums.dao.ITenantOrgDao;
import com.valdanix.ums.dao.IWorkElementDao;
import com.valdanix.ums.dao.IWorkElementSqlDao;
import com.valdanix.ums.dao.IWorkElementTypeDao;
import com.valdanix.ums.dto.Position;
import com.valdanix.ums.dto.TenantOrgDto;
import com.valdanix.ums.dto.WorkElementDto;
import com.valdanix.ums.dto.WorkElementExportDto;
import com.valdanix.ums.dto.WorkElementTypeDto;
import com.valdanix.ums.enums.ShapeTypeEnum;
import com.valdanix.ums.model.WorkElement;
import com.valdanix.ums.tree.TenantOrgTree;
import com.valdanix.ums.tree.WorkElementTypeTree;
import com.valdanix.ums.tree.common.ITreeService;
import com.valdanix.ums.util.Util;

import java.util.Arrays;
import java.util.HashMap;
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
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring singleton bean; every collaborator below is field-injected, so the class keeps no
 * per-request state of its own.
 */
@Service
public class WorkElementService implements IWorkElementService{
	
	// 线状图元判定为命中的最大距离（米）
	public static int LINEOFFSET = 20;

	/**
	 * Entity repository, used for Specification queries, for save and for the bulk delete.
	 */
	@Autowired
	IWorkElementDao dao;
	@Autowired
	private IWorkElementTypeDao workElementTypeDao;
	/**
	 * Returns WorkElementDto rows that already carry the type's shape; used by the hit test, query
	 * and both tree loaders.
	 */
	@Autowired
	private IWorkElementSqlDao workElementSqlDao;
	@Autowired
	ITenantOrgService tenantOrgService;
	@Autowired
	private ITenantOrgDao tenantOrgDao;
	@Autowired
	IWorkElementTypeService workElementTypeService;
	@Autowired
	IDivisionTenantService divisionTenantService;
	@Autowired
	private IDivisionTenantDao divisionTenantDao;
	@Autowired
	ITreeService treeService;
	/**
	 * Supplies the distance in meters by which a position lies outside an element.
	 */
	@Autowired
	private IAreaOrLineAlarmService areaOrLineAlarmService;

	/**
	 * pageIndex is 1-based and is turned into Spring's 0-based page, so pageIndex 1 with pageSize
	 * 10 returns the first ten matches by orderIndex.
	 */
	@Override
	public Result<QueryResult<WorkElementDto>> findWorkElementPage(String tenantId, String name, String typeId,
			String orgId, int pageIndex, int pageSize) {
		// 查询
		Page<WorkElement> page = dao.findAll(new Specification<WorkElement>() {
			@Override
			public Predicate toPredicate(Root<WorkElement> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				List<Predicate> list = Lists.newArrayList();
				//租户id
				list.add(cb.equal(root.get("tenantId"), tenantId));
				// A blank name adds no filter; a non-blank one matches as a substring, so "pump"
				// also matches "old pump 2".
				if(StringUtils.isNotBlank(name)){
					list.add(cb.like(root.get("name"), "%"+name+"%"));
				}
				if(StringUtils.isNotBlank(typeId)){
					list.add(cb.equal(root.get("workElementTypeId"), typeId));
				}
				if(StringUtils.isNotBlank(orgId)){
					list.add(cb.equal(root.get("orgId"), orgId));
				}
				//没有被删除
				list.add(cb.equal(root.get("isDeleted"), false));
				// All conditions are ANDed; tenantId and the not-deleted flag are always applied.
				return cb.and(list.toArray(new Predicate[list.size()]));
			}
		}, new PageRequest(pageIndex-1,pageSize,new Sort(Direction.ASC, "orderIndex")));
		List<WorkElementDto> workElementDtos = Lists.newArrayList();
		// An empty page skips the three name lookups and returns an empty list.
		if(CollectionUtils.isNotEmpty(page.getContent())){
			this.transfer2Dto(workElementDtos, page.getContent().toArray(new WorkElement[page.getContent().size()]));
		}
		// The total counts every matching row, not just this page.
		return Result.newSuccess(new QueryResult<WorkElementDto>(workElementDtos, page.getTotalElements()));
	}

	/**
	 * 转换为WorkElementDto 并且设置图元类型、所属机构和所属区划名称
	 * @param workElementDtos
	 * @param workElements
	 */
	private void transfer2Dto(List<WorkElementDto> workElementDtos, WorkElement...workElements) {
		// Appends one DTO per entity to the caller's list, keeping input order.
		WorkElementDto workElementDto = null;
		List<String> orgIds = Lists.newArrayList();
		List<String> typeIds = Lists.newArrayList();
		List<String> divisionIds = Lists.newArrayList();
		for (WorkElement workElement : workElements) {
			workElementDto = new WorkElementDto();
			BeanUtils.copyProperties(workElement, workElementDto);
			workElementDtos.add(workElementDto);
			// Type ids are collected unconditionally, while org and division ids are collected
			// only when non-blank.
			typeIds.add(workElement.getWorkElementTypeId());
			if(StringUtils.isNotBlank(workElement.getOrgId())){
				orgIds.add(workElement.getOrgId());
			}
			if(StringUtils.isNotBlank(workElement.getDivisionId())){
				divisionIds.add(workElement.getDivisionId());
			}
		}
		//准备好了orgId,typeId,divisionId,开始查询
		Map<String, String> typeIdNameMap = workElementTypeService.findNamesByIds(typeIds);
		Map<String, String> orgIdNameMap = tenantOrgService.findNamesByIds(orgIds);
		Map<String, String> divisionIdNameMap = divisionTenantService.findNamesByIds(divisionIds);
		// Walks the whole target list, so any DTOs already in it would also be renamed; every
		// caller passes a fresh list.
		for (WorkElementDto dto : workElementDtos) {
			// An id with no entry in its map leaves the name null.
			dto.setOrgName(orgIdNameMap.get(dto.getOrgId()));
			dto.setWorkElementTypeName(typeIdNameMap.get(dto.getWorkElementTypeId()));
			dto.setDivisionName(divisionIdNameMap.get(dto.getDivisionId()));
		}
	}

	@Override
	@Transactional	
	public Result<String> addWorkElement(WorkElementDto dto) {
		// Name, code and type id are required; any missing field throws before anything is saved.
		Preconditions.checkNotNull(dto, "保存的数据为空");
		Util.checkNotNull(dto.getName(), "图元名称为空");
		Util.checkNotNull(dto.getCode(), "图元编号为空");
		Util.checkNotNull(dto.getWorkElementTypeId(), "图元类型id为空");
		WorkElement workElement = new WorkElement();
		// Must run before copyProperties so that the completed coordinates reach the entity.
		Util.coorComplete(dto);//完善坐标
		BeanUtils.copyProperties(dto, workElement);
		// Set after the copy, so any id in the DTO is replaced by a new UUID, which is also the
		// returned value.
		workElement.setId(Util.newUuid());//uuid
		dao.save(workElement);
		return Result.newSuccess(workElement.getId());
	}
	
	/**
	 * 查找WorkElement
	 */
	@Override
	public Result<WorkElementDto> findWorkElementById(String id) {
		Util.checkNotNull(id, "id为空");
		WorkElement workElement = dao.findOne(id);
		// A missing row throws NullPointerException carrying this message rather than returning a
		// failed Result.
		Preconditions.checkNotNull(workElement, "根据id["+id+"]未查询到数据");
		List<WorkElementDto> dtos = Lists.newArrayList();
		// Reuses the batch converter with a single element; the one DTO is read back from index 0.
		transfer2Dto(dtos, workElement);
		//根据图元类型Id，获取图元类型
		WorkElementTypeDto workElementTypeDto = workElementTypeService.findOne(workElement.getWorkElementTypeId());
		WorkElementDto workElementDto = dtos.get(0);
		// Shape is taken from the element's type, not from the element itself.
		workElementDto.setShape(workElementTypeDto.getShape());
		return Result.newSuccess(workElementDto);
	}

	@Override
	@Transactional	
	public Result<WorkElementDto> updateWorkElement(WorkElementDto dto) {
		Preconditions.checkNotNull(dto, "保存的数据为空");
		Util.checkNotNull(dto.getId(), "id为空");
		Util.checkNotNull(dto.getName(), "图元名称为空");
		Util.checkNotNull(dto.getCode(), "图元编号为空");
		Util.checkNotNull(dto.getWorkElementTypeId(), "图元类型id为空");
		Util.coorComplete(dto);//完善坐标
		// Loads the stored entity and overwrites only the fields listed below; any other field
		// keeps its stored value.
		WorkElement workElement = dao.getOne(dto.getId());
		workElement.setTenantId(dto.getTenantId());
		// Null area, length and radius are stored as 0.0; for example, a circle updated without a
		// radius gets radius 0.0.
		if (null == dto.getArea()) {
			workElement.setArea(0.0);
		}else {
			workElement.setArea(dto.getArea());
		}
		if (null == dto.getLength()) {
			workElement.setLength(0.0);
		}else {
			workElement.setLength(dto.getLength());
		}
		if (null == dto.getRadius()) {
			workElement.setRadius(0.0);
		}else {
			workElement.setRadius(dto.getRadius());
		}
		workElement.setColor(dto.getColor());
		workElement.setOrgId(dto.getOrgId());
		workElement.setWorkElementTypeId(dto.getWorkElementTypeId());
		workElement.setUserId(dto.getUserId());
		workElement.setDivisionId(dto.getDivisionId());
		workElement.setName(dto.getName());
		workElement.setCode(dto.getCode());
		workElement.setOrderIndex(dto.getOrderIndex());
		workElement.setDescription(dto.getDescription());
		workElement.setBdCoor(dto.getBdCoor());
		workElement.setGcjCoor(dto.getGcjCoor());
		workElement.setWgsCoor(dto.getWgsCoor());
		dao.save(workElement);
		// Echoes the input DTO, not a reloaded entity.
		return Result.newSuccess(dto);
	}

	@Override
	@Transactional	
	public Result<List<String>> deletesWorkElement(List<String> ids) {
		// A null or empty list returns success with the same value and deletes nothing.
		if(CollectionUtils.isEmpty(ids)){
			return Result.newSuccess(ids);
		}
		//判断ids中的id是否存在不能删除的id
		for (String id : ids) {
			// Checks every id before deleting, so one rejected id fails the whole batch and
			// nothing is deleted.
			if(!canBeDeleted(id)){
				return Result.newFaild("存在不能删除的租户");
			}
		}
		dao.deletesWorkElement(ids);
		return Result.newSuccess(ids);
	}

	/**
	 * 判断图元是否允许删除
	 * @param id
	 * @return
	 */
	private boolean canBeDeleted(String id) {
		//预留
		return true;
	}

	/**
	 * 加载机构及其图元树
	 * @param tenantId 
	 * @param name 
	 * @param typeId 
	 * @return
	 */
	@Override
	public Result<?> loadTree(String tenantId, String name, String typeId) {
		// Organizations come from the tenant with no org filter; elements come from the filtered
		// findList, and both are merged into one tree.
		List<TenantOrgDto> orgDtos = this.tenantOrgService.findList(null,tenantId); 
		List<WorkElementDto> workElementDtos = this.findList(tenantId, name, typeId);
		TenantOrgTree tenantOrgTree = TenantOrgTree.getInstance();
		tenantOrgTree.reloadTenantOrgWorkElementTree(null, orgDtos, workElementDtos);
		String json = treeService.generateJsonCheckboxTree(tenantOrgTree, false);
		return Result.newSuccess(json);
	}

	/**
	 * 校验编号 是否重复
	 * @param tenantId
	 * @param code
	 * @param id
	 * @return
	 */
	@Override
	public Result<Boolean> checkCode(String tenantId, String code, String id) {		
		// Inverts the existence check, so true means the code is free to use.
		return Result.newSuccess(!isCodeExist(tenantId, code, id));
	}

	@Override
	public Boolean isCodeExist(String tenantId, String code, String id) {
		// Exact match on code within the tenant among undeleted rows.
		List<WorkElement> workElements = dao.findAll((root, query, cb) -> {
			List<Predicate> list = Lists.newArrayList();
			//租户id
			list.add(cb.equal(root.get("tenantId"), tenantId));

			// When editing element A, its own id is excluded, so keeping A's code unchanged is not
			// counted as a duplicate; a blank id (a new element) checks all rows.
			if(StringUtils.isNotBlank(id)){
				list.add(cb.notEqual(root.get("id"), id));
			}
			list.add(cb.equal(root.get("code"), code));
			list.add(cb.equal(root.get("isDeleted"), false));
			return cb.and(list.toArray(new Predicate[list.size()]));
		}, new Sort(Direction.ASC, "orderIndex"));
		return CollectionUtils.isNotEmpty(workElements);
	}

	/**
	 * 查询图元列表
	 * @param tenantId 
	 * @param name 
	 * @param typeId 
	 * @return
	 */
	private List<WorkElementDto> findList(String tenantId, String name, String typeId) {
		// Same filters as the page query, but without org filter or paging.
		List<WorkElementDto> workElementDtos = Lists.newArrayList();
		List<WorkElement> workElements = dao.findAll((root, query, cb) -> {
			List<Predicate> list = Lists.newArrayList();
			//租户id
			list.add(cb.equal(root.get("tenantId"), tenantId));
			if(StringUtils.isNotBlank(name)){
				list.add(cb.like(root.get("name"), "%"+name+"%"));
			}
			if(StringUtils.isNotBlank(typeId)){
				list.add(cb.equal(root.get("workElementTypeId"), typeId));
			}
			list.add(cb.equal(root.get("isDeleted"), false));
			return cb.and(list.toArray(new Predicate[list.size()]));
		}, new Sort(Direction.ASC, "orderIndex"));
		// Called even when nothing matched, in which case the lookups get empty id lists.
		this.transfer2Dto(workElementDtos, workElements.toArray(new WorkElement[workElements.size()]));
		return workElementDtos;
	}
	
	/**
	 * Tree loaders use this overload, which passes null as the element id argument to the SQL DAO.
	 */
	private List<WorkElementDto> findList(String tenantId, String tenantCode) {	
		return this.workElementSqlDao.listWorkElement(tenantId,tenantCode,null);
	}

	/**
	 * 判断坐标点是否在指定的图元范围内
	 *
	 */
	@Override
	public Result<?> isInWorkElements(String tenantId, String tenantCode, String mapType, String latitudeDone, String longitudeDone, String workElementIds) {
		// 检测值
		if(StringUtils.isBlank(tenantId) && StringUtils.isBlank(tenantCode)) {
			// tenantId or tenantCode, both coordinates and the element id string are all required.
			throw new RuntimeException("tenantId,tenantCode必须传一个！");
		}
		if(StringUtils.isBlank(latitudeDone)) {
			throw new RuntimeException("latitudeDone偏转后纬度不能为空");
		}
		if(StringUtils.isBlank(longitudeDone)) {
			throw new RuntimeException("longitudeDone偏转后经度不能为空");
		}
		if (StringUtils.isBlank(workElementIds)) {
			throw new RuntimeException("workElementIds不能为空");
		}
		// 根据租户 和 WorkElementIds 获取图元集合
		 List<WorkElementDto> workElementDtos = this.workElementSqlDao.listWorkElement(tenantId, tenantCode,workElementIds);
		 // Throws instead of returning a negative result when none of the ids resolve to elements.
		 if (CollectionUtils.isEmpty(workElementDtos)) {
			 throw new RuntimeException("根据workElementIds未能找到相应的图元");
		 }
		 // succ becomes true if any element is hit; ids and names of every hit are collected in
		 // matching order.
		 boolean succ = false;
		 List<String> workElementId =  Lists.newArrayList();
		 List<String> workElementName =  Lists.newArrayList();
		 for (WorkElementDto elementDto : workElementDtos) {
			 String shape = elementDto.getShape();
			 Position position = new Position();
			 // Parsing runs outside the try, so a non-numeric coordinate throws out of the method
			 // on the first element instead of being skipped.
			 position.setLatitudeDone(Double.parseDouble(latitudeDone));
			 position.setLongitudeDone(Double.parseDouble(longitudeDone));
			 try {
				// For POLYGON, CIRCLE and RECTANGLE a distance of 0 or less counts as a hit. For
				// LINE, anything up to LINEOFFSET counts, so 15 m hits and 25 m misses. Any other
				// shape never hits.
				double notInMeter = areaOrLineAlarmService.overMeter(position,mapType,elementDto);
					// 面状图元需在范围内，线状图元需在偏移距离内
					if (((ShapeTypeEnum.POLYGON.getKey().equalsIgnoreCase(shape) || ShapeTypeEnum.CIRCLE.getKey().equalsIgnoreCase(shape)
							|| ShapeTypeEnum.RECTANGLE.getKey().equalsIgnoreCase(shape)) && notInMeter <= 0)
							|| (ShapeTypeEnum.LINE.getKey().equalsIgnoreCase((shape)) && notInMeter <= LINEOFFSET)) {
						succ = true;
						workElementId.add(elementDto.getId());
						workElementName.add(elementDto.getName());
					} 
			} catch (Exception e) {
				// A failure for one element is printed and only that element is skipped.
				e.printStackTrace();
			}
		}
		
		
		// The response holds the flag plus the two parallel lists, which are empty when nothing
		// was hit.
		Map<String, Object> dataMap = new HashMap<>();
		dataMap.put("isInWorkElements", succ);
		dataMap.put("workElementId", workElementId);
		dataMap.put("workElementName", workElementName);
		
		return Result.newSuccess(dataMap);
	}
	
	/**
	 * 加载机构下的图元树
	 * @param tenantId
	 * @param tenantCode 
	 * @return
	 */
	@Override
	public Result<?> loadOrgWorkElementTree(String tenantId, String tenantCode) {
		// Organizations are matched by tenant id and code; elements come from the SQL DAO overload
		// rather than the entity query.
		List<TenantOrgDto> orgDtos = this.tenantOrgService.findOrgByTenantIdAndCode(tenantId,tenantCode); 
		List<WorkElementDto> workElementDtos = this.findList(tenantId, tenantCode);
		TenantOrgTree tenantOrgTree = TenantOrgTree.getInstance();
		tenantOrgTree.reloadTenantOrgWorkElementTree(null, orgDtos, workElementDtos);
		String json = treeService.generateJsonCheckboxTree(tenantOrgTree, false);
		return Result.newSuccess(json);
	}
	
	/**
	 * 加载图元类型树
	 * @param tenantId
	 * @param tenantCode 
	 * @return
	 */
	@Override
	public Result<?> loadWorkElementTypeTree(String tenantId, String tenantCode) {
		// Same assembly as the org tree, but elements are grouped under their types.
		List<WorkElementTypeDto> workElementTypeDtos = this.workElementTypeService.findWorkElementTypeByTenantIdAndCode(tenantId,tenantCode); 
		List<WorkElementDto> workElementDtos = this.findList(tenantId, tenantCode);
		WorkElementTypeTree workElementTypeTree = WorkElementTypeTree.getInstance();
		workElementTypeTree.reloadWorkElementTypeTree(null, workElementTypeDtos, workElementDtos);
		String json = treeService.generateJsonCheckboxTree(workElementTypeTree, false);
		return Result.newSuccess(json);
		
	}

	@Override
	public Result<?> query(String tenantId, String tenantCode, List<String> weIds, String shape, String typeCode, String typeCodes, String typeIds, String userId) {
		// 检测值
		if(StringUtils.isBlank(tenantCode) && StringUtils.isBlank(tenantId)) {
			throw new RuntimeException("tenantId,tenantCode必须传入一个！");
		}
		List<WorkElementDto> workElementDtos = workElementSqlDao.query(tenantId, tenantCode, weIds,shape, typeCode, typeCodes, typeIds, userId);
		return Result.newSuccess(workElementDtos);
	}
	

	/**
	 * 导出
	 * 
	 */
	@Override
	public List<WorkElementDto> getExportData(WorkElementExportDto exportDto) throws Exception {
		List<WorkElementDto> children = Lists.newArrayList();
		// 下载全部图元
		final boolean isDownloadAll = exportDto.getDownloadAll() == null ? false : exportDto.getDownloadAll();
		// A single Specification serves both branches; it captures the final flag and the export
		// DTO.
		Specification specification = (root, query, cb) -> {
			List<Predicate> list = Lists.newArrayList();
			// 租户id
			list.add(cb.equal(root.get("tenantId"), exportDto.getTenantId()));
			list.add(cb.equal(root.get("isDeleted"), false));
			// 下载全部图元
			if (isDownloadAll) {
				// 只下载指定id的图元
				if (com.valdanix.common.util.StringUtils.isNotBlank(exportDto.getDownloadIds())) {
					// In download-all mode, name, code, org and type filters are ignored; only a
					// comma-separated id list narrows the result, and "a,b" selects ids a and b
					// exactly as split.
					list.add(root.get("id").in(Arrays.asList(exportDto.getDownloadIds().split(","))));
				}
			} else {
				// 下载当前页的所有图元
				// 名称
				if (com.valdanix.common.util.StringUtils.isNotBlank(exportDto.getName())) {
					// Here name and code both match as substrings, unlike the exact code check in
					// isCodeExist.
					list.add(cb.like(root.get("name"), "%"+exportDto.getName()+"%"));
				}
				// 编号
				if (com.valdanix.common.util.StringUtils.isNotBlank(exportDto.getCode())) {
					list.add(cb.like(root.get("code"), "%" +exportDto.getCode()+"%"));
				}
				// 所属机构
				if (com.valdanix.common.util.StringUtils.isNotBlank(exportDto.getOrgId())) {
					list.add(cb.equal(root.get("orgId"), exportDto.getOrgId()));
				}
				// 图元类型Id
				if (com.valdanix.common.util.StringUtils.isNotBlank(exportDto.getWorkElementTypeId())) {
					list.add(cb.equal(root.get("workElementTypeId"), exportDto.getWorkElementTypeId()));
				}
			}

			return cb.and(list.toArray(new Predicate[list.size()]));
		};
		// Download-all reads every match unpaged; the other branch reads only the requested
		// 1-based page.
		if (isDownloadAll) {
			// 根据查询条件查询出所有满足条件的图元
			List<WorkElement> dos = dao.findAll(specification, new Sort(Direction.ASC, "orderIndex"));
			if (CollectionUtils.isEmpty(dos)) {
				return children;
			}
			transfer2Dto(children, dos.toArray(new WorkElement[dos.size()]));
		} else {
			// 根据查询条件查询出当前页满足条件的图元
			Page<WorkElement> page = dao.findAll(specification, new PageRequest(exportDto.getPageIndex() - 1, exportDto.getPageSize(), new Sort(Direction.ASC, "orderIndex")));
			// A null or empty page yields an empty list.
			if (page == null || CollectionUtils.isEmpty(page.getContent())) {
				return children;
			}
			transfer2Dto(children, page.getContent().toArray(new WorkElement[page.getContent().size()]));
		}
		return children;

	}
}
