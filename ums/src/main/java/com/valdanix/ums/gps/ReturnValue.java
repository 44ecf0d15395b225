/*
 * Enumerates three results, named in, out and at.
 */
package com.valdanix.ums.gps;

public enum ReturnValue {
	in,  
    out, 
    at ;
}
