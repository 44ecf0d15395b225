package com.valdanix.ums;

import com.valdanix.dto.QueryResult;
import com.valdanix.ums.dto.UploadResultInfoDto;

/**
 * successful is a boxed Boolean, so null is a legal argument. pageIndex comes before pageSize.
 */
public interface IUploadResultInfoService {
    /**
     * 分页查询
     *
     * @param pageIndex
     * @param pageSize
     * @param successful
     * @param marks
     * @return
     */
    QueryResult<UploadResultInfoDto> queryDataStorePage(int pageIndex, int pageSize,Boolean successful, String marks);
    /**
     * 保存数据存储信息
     *
     * @param dto
     * @return
     */
    UploadResultInfoDto save(UploadResultInfoDto dto);
}
