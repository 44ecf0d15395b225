package com.valdanix.ums;

import java.util.Map;

/**
 * Per the doc, importMode 0 overwrites and 1 appends; no other values are described.
 */
public interface IUploadService<TempModel> {

    /**
     * 导入数据
     *
     * @param data                 导入数据(excel数据)
     * @param userName             操作人
     * @param importMode           导入模式：0覆盖模式;1追加模式
     * @return HashMap<String, Object>
     * <p>importResult-导入结果,
     * resultFail=true表示导入失败，false为成功,
     * <p>  strErrorMsg-错误提示信息,
     * 无错误 errorMsg =size表示总共多少条数据导入成功
     * <p>  sourceFileId:原始档文档存储ID,
     * <p>  destFileId:导入后的文档存储ID;
     */
    public Map<String, Object> importData(TempModel data, String userName, int importMode) throws Exception;
}
