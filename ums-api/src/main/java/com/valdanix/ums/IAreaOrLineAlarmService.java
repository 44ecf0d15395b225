/*
 * Declares overMeter, which returns a double for a position, map type and work element.
 */
package com.valdanix.ums;

import com.valdanix.ums.dto.Position;
import com.valdanix.ums.dto.WorkElementDto;

public interface IAreaOrLineAlarmService {
	
	double overMeter(Position position,String mapType,WorkElementDto workElement) throws Exception;

}
