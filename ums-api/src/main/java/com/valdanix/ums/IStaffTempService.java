/*
 * Binds the one-row import of IUploadService to StaffTempDto rows and adds no methods.
 */
package com.valdanix.ums;

import com.valdanix.ums.dto.StaffTempDto;

public interface IStaffTempService extends IUploadService<StaffTempDto> {

}
