/*
 * Saves upload result records and returns them one page at a time. Pages are filtered by marks and
 * optionally by success. Rows are ordered by rowNum, then orderIndex. The class-level
 * @Transactional wraps each public method in a transaction.
 */
package com.valdanix.ums.service;

import com.google.common.collect.Lists;
import com.valdanix.dto.QueryResult;
import com.valdanix.ums.IUploadResultInfoService;
import com.valdanix.ums.dao.IUploadResultInfoDao;
import com.valdanix.ums.dto.UploadResultInfoDto;
import com.valdanix.ums.model.UploadResultInfo;
import com.valdanix.ums.util.Util;

import java.util.List;

import javax.persistence.criteria.Predicate;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UploadResultInfoServiceImpl implements IUploadResultInfoService {

    @Autowired
    private IUploadResultInfoDao uploadResultInfoDao;

    /**
     * 分页查询
     */
    @Override
    public QueryResult<UploadResultInfoDto> queryDataStorePage(int pageIndex, int pageSize, Boolean successful, String marks) {
        Page<UploadResultInfo> page = uploadResultInfoDao.findAll((root, query, cb) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // marks is always matched by equality, so each page belongs to one marks value.
            predicates.add(cb.equal(root.get("marks"), marks));
            // A null successful keeps both successful and failed rows.
            if(successful!=null){
                predicates.add(cb.equal(root.get("successful"),successful));
            }
            return cb.and(predicates.toArray(new Predicate[predicates.size()]));
        }, new PageRequest(pageIndex-1, pageSize, new Sort(Sort.Direction.ASC,"rowNum","orderIndex")));

        List<UploadResultInfoDto> uploadResultInfoDtos = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(page.getContent())) {
            for (UploadResultInfo uploadinfo : page.getContent()) {
                UploadResultInfoDto uploadResultInfoDto=new UploadResultInfoDto();
                BeanUtils.copyProperties(uploadinfo,uploadResultInfoDto);
                uploadResultInfoDtos.add(uploadResultInfoDto);
            }
        }
        // The count covers every matching row, not just this page.
        return new QueryResult<>(uploadResultInfoDtos, page.getTotalElements());
    }

    /**
     * 保存上传信息
     */
    @Override
    public UploadResultInfoDto save(UploadResultInfoDto uploadResultInfoDto) {
        UploadResultInfo uploadResultInfo=new UploadResultInfo();
        BeanUtils.copyProperties(uploadResultInfoDto,uploadResultInfo);
        uploadResultInfo.setId(Util.newUuid());
        uploadResultInfoDao.save(uploadResultInfo);
        uploadResultInfoDto.setId(uploadResultInfo.getId());
        return uploadResultInfoDto;
    }
}
