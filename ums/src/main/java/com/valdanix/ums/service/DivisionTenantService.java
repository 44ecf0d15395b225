/*
 * Manages administrative divisions stored per tenant as a tree: rows are created, edited, deleted,
 * searched and turned into DTOs through the JPA and SQL DAOs. Every row has a parentId, and
 * top-level rows use DIVISION_ROOT as their parent. New rows also get a node code from
 * INodeCodeService. The SQL DAO uses those node codes to pull a whole subtree, which
 * DivisionTenantTree and ITreeService then render as JSON. Most lookups copy entities into
 * DivisionTenantDto with BeanUtils, and tenant-scoped queries also require isDeleted to be false.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IDivisionTenantService;
import com.valdanix.ums.INodeCodeService;
import com.valdanix.ums.dao.IDivisionTenantDao;
import com.valdanix.ums.dao.IDivisionTenantSqlDao;
import com.valdanix.ums.dto.DivisionTenantDto;
import com.valdanix.ums.model.DivisionTenant;
import com.valdanix.ums.tree.DivisionTenantTree;
import com.valdanix.ums.tree.common.ITreeService;
import com.valdanix.ums.util.Util;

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
public class DivisionTenantService implements IDivisionTenantService{
    /**
     * 根节点标记
     */
    public static final String DIVISION_ROOT = "-1";

    /**
     * 根节点名称
     */
    public static final String DIVISION_ROOT_NAME = "中国";

    @Autowired
    private IDivisionTenantDao divisionTenantDao;

    @Autowired
    private IDivisionTenantSqlDao divisionTenantSqlDao;

	@Autowired
    private ITreeService treeService;
    
    @Autowired
	private INodeCodeService iNodeCodeService;

    @Transactional
    public Result<String> addDivision(DivisionTenantDto dto) {
        Preconditions.checkNotNull(dto, "行政区划为空");
        // 名称不能为空
        Util.checkNotNull(dto.getName(), "行政区划名称为空");
        // 编号不能为空
        Util.checkNotNull(dto.getCode(), "行政区划编号为空");
        DivisionTenant division = new DivisionTenant();
        // The copy runs before setId, so any id in the DTO is replaced by a fresh UUID. The node
        // code is asked for only after parentId has been copied, because the code is derived from
        // the siblings under that parent.
        Util.coorComplete(dto);
        BeanUtils.copyProperties(dto, division);
        division.setId(Util.newUuid());
        division.setNodeCode(iNodeCodeService.getNextNodeCode(
				"ums_division_tenant", "ums_division_tenant",
				"parent_id", division.getParentId()));
        divisionTenantDao.save(division);
        return Result.newSuccess(division.getId());
    }

    public Result<DivisionTenantDto> findDivisionById(String id) {
        Util.checkNotNull(id, "行政区划ID为空");
        DivisionTenantDto dto = findOne(id);
        // Top-level rows find no parent, because "-1" is not a real id; that case is recognised by
        // the marker instead. If any other parent id is missing, parentName keeps whatever
        // BeanUtils copied from the entity.
        DivisionTenant parent = this.divisionTenantDao.findOne(dto.getParentId());
        if (parent == null && DIVISION_ROOT.equals(dto.getParentId())) {
            dto.setParentName(DIVISION_ROOT_NAME);
        } else if (parent != null) {
            dto.setParentName(parent.getName());
        }
        return Result.newSuccess(dto);
    }

    @Transactional
    public Result<DivisionTenantDto> updateDivision(DivisionTenantDto dto) {
        Preconditions.checkNotNull(dto, "更新的信息为空");
        // ID不能为空
        Util.checkNotNull(dto.getId(), "更新信息中ID为空");
        // 根据ID获取数据库中的信息
        DivisionTenant division = this.divisionTenantDao.findOne(dto.getId());
        Preconditions.checkNotNull(division, "根据id[" + dto.getId() + "]未找到数据");
        // Only the fields set below are overwritten on the loaded entity; id, tenantId, isDeleted
        // and any other columns keep their stored values. nodeCode is taken from the DTO as given
        // and is not recomputed when parentId changes, and the DTO is returned rather than the
        // saved entity.
        Util.coorComplete(dto);
        division.setAbbr(dto.getAbbr());
        division.setLevel(dto.getLevel());
        division.setMapType(dto.getMapType());
        division.setUpdateTime(new Date().getTime());
        division.setDescription(dto.getDescription());
        division.setOrderIndex(dto.getOrderIndex());
        division.setName(dto.getName());
        division.setCode(dto.getCode());
        division.setParentId(dto.getParentId());
        division.setNodeCode(dto.getNodeCode());
        division.setBdCoor(dto.getBdCoor());
        division.setGcjCoor(dto.getGcjCoor());
        division.setWgsCoor(dto.getWgsCoor());
        this.divisionTenantDao.save(division);
        return Result.newSuccess(dto);
    }

    @Transactional
    public Result<List<String>> deletesDivision(List<String> ids) {
        // A null or empty list is returned unchanged as a success, without touching the DAO.
        if (CollectionUtils.isEmpty(ids)) {
            return Result.newSuccess(ids);
        }
        // Every id is checked before anything is deleted, so a single refusal aborts the whole
        // batch and nothing is removed.
        for (String id : ids) {
            if (!canBeDeleted(id)) {
                return Result.newFaild("存在不能删除的租户");
            }
        }
        this.divisionTenantDao.deletesDivisionTenant(ids);
        return Result.newSuccess(ids);
    }

    public Result<?> findDivisionTenantPage(final String divisionId, final String name,
                                          final String code, final String tenantId, int pageIndex, int pageSize) {
        Preconditions.checkNotNull(pageIndex, "页码为空");
        Preconditions.checkNotNull(pageSize, "分页大小为空");
        Util.checkNotNull(tenantId, "租户ID为空");
        // divisionId filters on parentId, so a page lists the direct children of that division,
        // not the division itself. Name and code match as substrings, and only non-deleted rows of
        // the given tenant are included.
        Page<DivisionTenant> page = this.divisionTenantDao.findAll(new Specification<DivisionTenant>() {
            @Override
            public Predicate toPredicate(Root<DivisionTenant> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> list = Lists.newArrayList();
                if (StringUtils.isNotBlank(divisionId)) {
                    list.add(cb.equal(root.get("parentId"), divisionId));
                }
                if (StringUtils.isNotBlank(name)) {
                    list.add(cb.like(root.get("name"), "%" + name + "%"));
                }
                if (StringUtils.isNotBlank(code)) {
                    list.add(cb.like(root.get("code"), "%" + code + "%"));
                }
                list.add(cb.equal(root.get("tenantId"), tenantId));
                list.add(cb.equal(root.get("isDeleted"), false));
                return cb.and(list.toArray(new Predicate[list.size()]));
            }
        }, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));
        List<DivisionTenantDto> dtos = Lists.newArrayList();
        DivisionTenantDto dto = null;
        if (CollectionUtils.isNotEmpty(page.getContent())) {
            for(DivisionTenant division : page.getContent()) {
                dto = new DivisionTenantDto();
                BeanUtils.copyProperties(division, dto);
                dtos.add(dto);
            }
        }
        // The total comes from the page's count query, so it covers all matching rows, not just
        // this page.
        return Result.newSuccess(new QueryResult(dtos, page.getTotalElements()));
    }

    public Result<?> loadTree(String divisionId, String tenantId) {
        return loadDivisionTree(tenantId, null, divisionId);
    }

    public Result<?> loadDivisionTree(String tenantId,String tenantCode, String divisionId) {
        DivisionTenantTree tree = DivisionTenantTree.getInstance();
        DivisionTenantDto root = null;
        // An explicit divisionId becomes the root, and findOne throws if it is absent. Otherwise
        // the tenant's first division under "-1" is used, as ordered by the SQL DAO.
        if (StringUtils.isNotBlank(divisionId)) {
            root = findOne(divisionId);
        } else {
            List<DivisionTenantDto> dtos = this.divisionTenantSqlDao.findByParentId(tenantId ,DIVISION_ROOT);
            if (CollectionUtils.isNotEmpty(dtos)) {
                root = dtos.get(0);
            }
        }
        // The root's node code limits the listing to that subtree; when the tenant has no
        // top-level division, root stays null and an empty node code is passed.
        List<DivisionTenantDto> dtos = this.divisionTenantSqlDao.listDivision(tenantId,tenantCode,null,null,null,root==null?"":root.getNodeCode());
        tree.reloadDivisionTenantTree(root, dtos);
        String json = treeService.generateJsonCheckboxTree(tree, false);
        return Result.newSuccess(json);
    }
    
    @Override
	public Map<String, String> getIdsByName(String tenantId, List<String> names) {
    	List<DivisionTenantDto> dtos = listDivision(tenantId, null, null,
				null, names);

		Map<String, String> nameIdMap = Maps.newHashMap();
		if (CollectionUtils.isNotEmpty(dtos)) {
			// Names are map keys, so when two divisions share a name the one iterated later
			// overwrites the earlier id.
			dtos.forEach(division -> nameIdMap.put(division.getName(), division.getId()));
		}
		
		return nameIdMap;
	}
    
	public List<DivisionTenantDto> listDivision(String tenantId, String tenantCode, List<String> divisionId, String level,List<String> names) {
		
		  // At least one of tenantId or tenantCode must be non-blank to scope the query; the
		  // node-code filter is always passed as null here.
		  if(com.valdanix.common.util.StringUtils.isBlank(tenantId)&&com.valdanix.common.util.StringUtils.isBlank(tenantCode)) {
			  
			  throw new RuntimeException("租户编码tenantCode和租户tenantId不能同时为空");
			  
		  }
		  
		  return divisionTenantSqlDao.listDivision(tenantId,tenantCode, divisionId, level, names,null);
	}

    /**
     * Reads every row through the JPA DAO without tenant or isDeleted filtering.
     */
    public List<DivisionTenantDto> findAll() {
        List<DivisionTenant> divisions = this.divisionTenantDao.findAll();
        List<DivisionTenantDto> divisionTenantDtos = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(divisions)) {
            for (DivisionTenant division : divisions) {
                DivisionTenantDto dto = new DivisionTenantDto();
                BeanUtils.copyProperties(division, dto);
                divisionTenantDtos.add(dto);
            }
        }
        return divisionTenantDtos;
    }

    public DivisionTenantDto findOne(String divisionId) {
        Util.checkNotNull(divisionId, "id为空");
        DivisionTenant divisionTenant = this.divisionTenantDao.findOne(divisionId);
        // Throws instead of returning null, so callers such as findDivisionById and
        // loadDivisionTree can use the DTO directly.
        Preconditions.checkNotNull(divisionTenant, "不存在ID为[" + divisionId + "]的数据");
        DivisionTenantDto divisionTenantDto = new DivisionTenantDto();
        BeanUtils.copyProperties(divisionTenant, divisionTenantDto);
        return divisionTenantDto;
    }

    public List<DivisionTenantDto> findList(final String nodeCode, final String tenantId) {
        List<DivisionTenant> divisionTenants = divisionTenantDao.findAll(new Specification<DivisionTenant>() {
            @Override
            public Predicate toPredicate(Root<DivisionTenant> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> predicates = Lists.newArrayList();
                if (StringUtils.isNotBlank(nodeCode)) {
                    // The node code is matched anywhere in the stored value, not only as a prefix:
                    // "01" matches "0102" but also "1001".
                    predicates.add(cb.like(root.get("nodeCode"), "%" + nodeCode + "%"));
                }
                predicates.add(cb.equal(root.get("tenantId"), tenantId));
                predicates.add(cb.equal(root.get("isDeleted"), false));
                return cb.and(predicates.toArray(new Predicate[predicates.size()]));
            }
        }, new Sort(Sort.Direction.ASC, "orderIndex"));
        List<DivisionTenantDto> dtos = Lists.newArrayList();
        DivisionTenantDto divisionTenantDto = null;
        if (CollectionUtils.isNotEmpty(divisionTenants)) {
            for (DivisionTenant divisionTenant : divisionTenants) {
                divisionTenantDto = new DivisionTenantDto();
                BeanUtils.copyProperties(divisionTenant, divisionTenantDto);
                dtos.add(divisionTenantDto);
            }
        }
        return dtos;
    }
    
    @Override
    public Map<String, String> findNamesByIds (List<String> ids){
        // Ids with no stored row are simply absent from the map; an empty or null input yields an
        // empty map without a query.
        Map<String, String> idNameMap = Maps.newHashMap();
        if (CollectionUtils.isEmpty(ids)) {
            return Maps.newHashMap();
        }
        List<DivisionTenant> divisions = divisionTenantDao.findByIdIn(ids);
        for (DivisionTenant division : divisions) {
            idNameMap.put(division.getId(), division.getName());
        }
        return idNameMap;
    }

    public Result<Boolean> checkCode(String code, String id, String tenantId) {
        // Returns true when no other non-deleted division of the tenant uses this code. Passing
        // the division's own id excludes that row, so saving an unchanged code during an edit
        // still passes. For a new row with a blank id, any existing row with the code makes it
        // false.
        List<DivisionTenant> divisions = this.divisionTenantDao.findAll((root, query, cb) -> {
            List<Predicate> predicates = Lists.newArrayList();
            if(StringUtils.isNotBlank(id)){
                predicates.add(cb.notEqual(root.get("id"), id));
            }
            predicates.add(cb.equal(root.get("tenantId"), tenantId));
            predicates.add(cb.equal(root.get("code"), code));
            predicates.add(cb.equal(root.get("isDeleted"), false));
            return cb.and(predicates.toArray(new Predicate[predicates.size()]));
        }, new Sort(Sort.Direction.ASC, "orderIndex"));
        return Result.newSuccess(CollectionUtils.isEmpty(divisions));
    }

    private boolean canBeDeleted(String divisionId) {
        // TODO 检查区域是否可以删除：是否使用
        return true;
    }

}
