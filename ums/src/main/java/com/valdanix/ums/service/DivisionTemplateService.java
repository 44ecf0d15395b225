/*
 * Manages a tree of division template records: creating, reading, updating, batch deleting, paged
 * searching, checking code uniqueness, listing children, building a tree JSON, and deep-copying a
 * subtree into per-tenant division records. Records are linked by parentId, and top-level records
 * use DIVISION_ROOT as their parent. Most reads keep only rows whose isDeleted is false and sort
 * them by orderIndex. The tenant copy walks the template tree depth-first, saving each tenant node
 * before its children so that each child can point at its parent's newly generated id.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.IDivisionTemplateService;
import com.valdanix.ums.INodeCodeService;
import com.valdanix.ums.dao.IDivisionTemplateDao;
import com.valdanix.ums.dao.IDivisionTenantDao;
import com.valdanix.ums.dto.DivisionTemplateDto;
import com.valdanix.ums.model.DivisionTemplate;
import com.valdanix.ums.model.DivisionTenant;
import com.valdanix.ums.tree.DivisionTemplateTree;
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

/**
 * <p>
 *    行政区划模板Service
 * </p>
 */
@Service
public class DivisionTemplateService implements IDivisionTemplateService{
    /**
     * Parent id of top-level records; findDivisionById shows DIVISION_ROOT_NAME as the parent name
     * when no record is found for this id.
     */
    public static final String DIVISION_ROOT = "-1";

    /**
     * Display name used as the parent name of top-level records.
     */
    public static final String DIVISION_ROOT_NAME = "中国";


    @Autowired
    private IDivisionTemplateDao divisionTemplateDao;

    @Autowired
    private ITreeService treeService;

    @Autowired
    private INodeCodeService iNodeCodeService;

    @Autowired
    private IDivisionTenantDao divisionTenantDao;


    /**
     * 添加行政区划模板
     * @param dto
     * @return
     */
    @Transactional
    public Result<String> addDivision(DivisionTemplateDto dto) {
        // All three checks run before anything is built or saved, so a missing dto, name or code
        // throws with nothing written.
        Preconditions.checkNotNull(dto,"行政区划为空");
        Util.checkNotNull(dto.getName(),"行政区划名称为空");
        Util.checkNotNull(dto.getCode(),"行政区划编号为空");

        DivisionTemplate division = new DivisionTemplate();
        // Runs on the dto before the property copy, so whatever it sets on the dto is carried into
        // the entity.
        Util.coorComplete(dto);
        BeanUtils.copyProperties(dto,division);

        // A fresh id replaces any id copied from the dto, so this method always inserts a new row.
        division.setId(Util.newUuid());
        // Asks the node-code service for the next node code among rows whose parent_id equals the
        // new record's parent; it must come after copyProperties because it reads the parentId
        // copied from the dto.
        division.setNodeCode(iNodeCodeService.getNextNodeCode(
                "ums_division_template",
                "ums_division_template",
                "parent_id",
                division.getParentId()));
        divisionTemplateDao.save(division);
        return Result.newSuccess(division.getId());
    }

    /**
     * 根据id 查找行政区划
     * @param id
     * @return
     */
    public Result<DivisionTemplateDto> findDivisionById(String id) {
        Util.checkNotNull(id,"行政区划ID为空");
        DivisionTemplate division =
                divisionTemplateDao.findOne(id);
        // An id with no stored record throws here rather than returning an empty result.
        Preconditions.checkNotNull(division,"根据ID没有找到对应的行政区划");
        DivisionTemplateDto dto = new DivisionTemplateDto();
        BeanUtils.copyProperties(division,dto);
        DivisionTemplate parent = divisionTemplateDao.findOne(division.getParentId());
        // Three outcomes: a found parent gives its name; no parent row and a parentId of
        // DIVISION_ROOT gives the root name; any other missing parent leaves parentName as
        // copyProperties left it.
        if(parent == null && DIVISION_ROOT.equals(division.getParentId())){
            dto.setParentName(DIVISION_ROOT_NAME);
        }else if(parent != null){
            dto.setParentName(parent.getName());
        }
        return Result.newSuccess(dto);
    }


    /**
     * 更新行政区划
     * @param dto
     * @return
     */
    @Transactional
    public Result<DivisionTemplateDto> updateDivision(DivisionTemplateDto dto) {
        Preconditions.checkNotNull(dto,"更新的信息为空");
        Util.checkNotNull(dto.getId(),"更新信息中ID为空");
        DivisionTemplate division = divisionTemplateDao.findOne(dto.getId());
        // Updating an unknown id throws, so update never creates a record.
        Preconditions.checkNotNull(division,"根据id[" + dto.getId() + "]未找到数据");
        Util.coorComplete(dto);
        division.setAbbr(dto.getAbbr());
        division.setName(dto.getName());
        division.setCode(dto.getCode());
        division.setLevel(dto.getLevel());
        division.setMapType(dto.getMapType());
        // nodeCode is taken from the dto as given, so moving a record to another parent here does
        // not request a new code the way addDivision does.
        division.setNodeCode(dto.getNodeCode());
        division.setParentId(dto.getParentId());
        division.setOrderIndex(dto.getOrderIndex());
        division.setDescription(dto.getDescription());
        // Update time is stored as epoch milliseconds.
        division.setUpdateTime(new Date().getTime());
        division.setBdCoor(dto.getBdCoor());
        division.setGcjCoor(dto.getGcjCoor());
        division.setWgsCoor(dto.getWgsCoor());
        divisionTemplateDao.save(division);
        // Returns the incoming dto, not the saved entity, so the caller does not see the
        // updateTime set above.
        return Result.newSuccess(dto);
    }

    /**
     * 批量删除行政区划模板
     * @param ids
     * @return
     */
    @Transactional
    public Result<List<String>> deletesDivision(List<String> ids) {
        // A null or empty list returns success at once without touching the DAO.
        if(CollectionUtils.isEmpty(ids)){
            return Result.newSuccess(ids);
        }
        //判断是否允许删除
        for(String id : ids){
            if(!canBeDeleted(id)){
                // The first blocked id ends the call with a failure result and nothing deleted.
                return Result.newFaild("存在不能删除的租户");
            }
        }
        divisionTemplateDao.deletesDivisionTemplate(ids);
        return Result.newSuccess(ids);
    }

    /**
     * 行政区划模板的分页查询
     * @param name
     * @param code
     * @param divisionId
     * @param pageIndex
     * @param pageSize
     * @return
     */

    public Result<?> findDivisionTemplatePage(String name, String code,String divisionId, int pageIndex, int pageSize) {
        Preconditions.checkNotNull(pageIndex,"页码为空");
        Preconditions.checkNotNull(pageSize,"分页大小为空");

        Page<DivisionTemplate> page =  divisionTemplateDao
                .findAll(new Specification<DivisionTemplate>() {
                    @Override
                    public Predicate toPredicate(Root<DivisionTemplate> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                        List<Predicate> list = Lists.newArrayList();
                        // Each filter is added only when its argument is non-blank: the parent id
                        // must match exactly, while name and code match as substrings through
                        // LIKE.
                        if(StringUtils.isNotBlank(divisionId)){
                            list.add(cb.equal(root.get("parentId"),divisionId));
                        }
                        if(StringUtils.isNotBlank(name)){
                            list.add(cb.like(root.get("name"), "%" + name + "%"));
                        }
                        if(StringUtils.isNotBlank(code)){
                            list.add(cb.like(root.get("code"), "%" + code + "%"));
                        }
                        // Always added, so the AND has at least one predicate even when no filters
                        // are given.
                        list.add(cb.equal(root.get("isDeleted"),false));
                        return cb.and(list.toArray(new Predicate[list.size()]));
                    }
                },new PageRequest(pageIndex - 1,pageSize, new Sort(Sort.Direction.ASC,"orderIndex")));
        List<DivisionTemplateDto> dtos = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(page.getContent())){
             transfer2Dto(page.getContent(),dtos);
        }
        // Pairs the current page's dtos with the total count across all pages.
        return Result.newSuccess(new QueryResult(dtos,page.getTotalElements()));
    }

    /**
     * 行政区划树的加载
     * @return
     */
    public Result<?> loadTree() {
        // The tree comes from a shared instance, and each call reloads it with every live record
        // before serializing it.
        DivisionTemplateTree tree = DivisionTemplateTree.getInstance();
        List<DivisionTemplateDto> dtos = findAll();
        tree.reloadDivisionTemplateTree(dtos);
        String json = treeService.generateJsonCheckboxTree(tree,false);
        return Result.newSuccess(json);
    }

    /**
     * Returns live records sorted by orderIndex, or an empty list when there are none.
     */
    public List<DivisionTemplateDto> findAll() {
        //只查询未被删除的行政区划
        List<DivisionTemplate> divisions =
                divisionTemplateDao.findByIsDeletedFalseOrderByOrderIndexAsc();
        List<DivisionTemplateDto> divisionTemplateDtos = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(divisions)){
            transfer2Dto(divisions,divisionTemplateDtos);
        }
        return divisionTemplateDtos;
    }

    /**
     * 根据ID判断是否允许删除
     * @param id
     * @return
     */
    private boolean canBeDeleted(String id){
        List<DivisionTemplate> cdList =
                divisionTemplateDao.findByParentIdAndIsDeletedFalseOrderByOrderIndexAsc(id);
        // Only live children block deletion, so a node whose children are all marked deleted can
        // be removed.
        return CollectionUtils.isEmpty(cdList) ? true : false;
    }

    /**
     * 将行政区划树拷贝到租户的行政区划树下
     * @param rootId
     * @param tenantId
     */
    @Override
    public void copyDivisionToTenant(String rootId,String tenantId){
        // A blank root or tenant id returns silently with nothing copied, as does an unknown root
        // below.
        if(StringUtils.isEmpty(rootId) || StringUtils.isEmpty(tenantId)){
            return;
        }
        //查询根节点
        DivisionTemplate root = divisionTemplateDao
                .findOne(rootId);
        if(root == null){
            return;
        }
        // The copied root becomes a top-level tenant node: its parent is forced to DIVISION_ROOT
        // whatever its template parent was, while nodeCode is copied unchanged.
        DivisionTenant troot = new DivisionTenant();
        troot.setId(Util.newUuid());
        troot.setTenantId(tenantId);
        troot.setName(root.getName());

        troot.setCode(root.getCode());
        troot.setOrderIndex(root.getOrderIndex());
        troot.setDescription(root.getDescription());
        troot.setAbbr(root.getAbbr());
        troot.setLevel(root.getLevel());
        troot.setNodeCode(root.getNodeCode());
        troot.setParentId(DIVISION_ROOT);
        troot.setBdCoor(root.getBdCoor());
        troot.setGcjCoor(root.getGcjCoor());
        troot.setMapType(root.getMapType());
        troot.setWgsCoor(root.getWgsCoor());
        divisionTenantDao.save(troot);
        // Children are copied only after the root is saved, so they can reference the root's new
        // id.
        copyChildren(root,troot,tenantId);
    }



    public Result<Boolean> checkCode(String code, String id) {
        // Finds live records with the same code, excluding the record with the given id when one
        // is passed, so a record being edited does not clash with its own code; an empty result
        // yields true, meaning the code is free.
        List<DivisionTemplate> templates = divisionTemplateDao.findAll((root, query, cb) -> {
            List<Predicate> list = Lists.newArrayList();
            if(StringUtils.isNotBlank(id)){
                list.add(cb.notEqual(root.get("id"),id));
            }
            list.add(cb.equal(root.get("isDeleted"),false));
            list.add(cb.equal(root.get("code"),code));
            return cb.and(list.toArray(new Predicate[list.size()]));
        },new Sort(Sort.Direction.ASC, "orderIndex"));
        return Result.newSuccess(CollectionUtils.isEmpty(templates));
    }

    /**
     * 根据parentId查找所有有效的子项
     * @param parentId
     * @return
     */

    public Result<?> findDivisionsByParentId(String parentId) {
        // Returns only live direct children in orderIndex order, not deeper descendants.
        List<DivisionTemplate> divisionTemplates =
                divisionTemplateDao.findByParentIdAndIsDeletedFalseOrderByOrderIndexAsc(parentId);
        List<DivisionTemplateDto> dtos = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(divisionTemplates)){
             transfer2Dto(divisionTemplates,dtos);
        }
        return Result.newSuccess(dtos);
    }

    /**
     *
     * @param divisionTemplates 数据库查询结果
     * @param dtos  转成Dto集合
     */
    private void transfer2Dto(List<DivisionTemplate> divisionTemplates,List<DivisionTemplateDto> dtos){
        // Appends to the caller's list instead of returning a new one; empty input leaves that
        // list unchanged.
        if(CollectionUtils.isNotEmpty(divisionTemplates)) {
            for(DivisionTemplate division : divisionTemplates){
                DivisionTemplateDto divisionTemplateDto = new DivisionTemplateDto();
                BeanUtils.copyProperties(division,divisionTemplateDto);
                dtos.add(divisionTemplateDto);
            }
        }
    }

    /**
     * 拷贝老树的子节点
     * @param cd  拷贝的老树
     * @param td  拷贝到的新树
     * @param tenantId
     */
    private void copyChildren(DivisionTemplate cd,DivisionTenant td,String tenantId){
        // One query per visited node; recursion depth equals the depth of the template subtree,
        // and children marked deleted are skipped along with their whole subtrees.
        List<DivisionTemplate> cdList = divisionTemplateDao.
                findByParentIdAndIsDeletedFalseOrderByOrderIndexAsc(cd.getId());
        if(CollectionUtils.isEmpty(cdList)){
            return;
        }

        for(DivisionTemplate divisionTemplate : cdList){
            DivisionTenant divisionTenant = new DivisionTenant();
            divisionTenant.setId(Util.newUuid());
            divisionTenant.setTenantId(tenantId);
            divisionTenant.setName(divisionTemplate.getName());
            divisionTenant.setCode(divisionTemplate.getCode());
            divisionTenant.setOrderIndex(divisionTemplate.getOrderIndex());
            divisionTenant.setDescription(divisionTemplate.getDescription());
            divisionTenant.setAbbr(divisionTemplate.getAbbr());
            divisionTenant.setLevel(divisionTemplate.getLevel());
            divisionTenant.setNodeCode(divisionTemplate.getNodeCode());
            // The parent link is the tenant copy's new id, not the template parent's id, so the
            // tenant tree mirrors the template's shape with fresh ids.
            divisionTenant.setParentId(td.getId());
            divisionTenant.setBdCoor(divisionTemplate.getBdCoor());
            divisionTenant.setGcjCoor(divisionTemplate.getGcjCoor());
            divisionTenant.setMapType(divisionTemplate.getMapType());
            divisionTenant.setWgsCoor(divisionTemplate.getWgsCoor());
            // The saved instance is kept and passed on, so the recursive call links the
            // grandchildren to the persisted node.
            divisionTenant = divisionTenantDao.save(divisionTenant);
            copyChildren(divisionTemplate,divisionTenant,tenantId);
        }

    }
}
