/*
 * Exposes UploadResultInfo rows through BaseRepository keyed by String, adding no queries.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.UploadResultInfo;
import com.valdanix.util.jpa.BaseRepository;

public interface IUploadResultInfoDao extends BaseRepository<UploadResultInfo,String> {
}
