package com.valdanix.ums;

import java.util.Map;

/**
 * Imports one row at a time; the result map holds only the key "succFlag".
 */
public interface IUploadService<TempModel> {

    /**
     * 导入数据（一行）
     *
     * @param temp                 导入数据(excel中的一行)
     * @param marks                导入批次标识，同一次导入的各行相同
     * @param row                  Excel中的行号
     * @return HashMap<String, Object>
     * <p>succFlag-true表示该行导入成功，false为失败，提示信息写入temp的message
     */
    public Map<String, Object> importData(TempModel temp, String marks, int row) throws Exception;
}
