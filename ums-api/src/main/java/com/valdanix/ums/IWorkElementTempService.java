/*
 * Binds the one-row import of IUploadService to WorkElementTempDto rows and adds no methods.
 */
package com.valdanix.ums;

import com.valdanix.ums.dto.WorkElementTempDto;

public interface IWorkElementTempService  extends IUploadService<WorkElementTempDto> {

}
