/*
 * Null-safe checks for empty and blank strings; isNullOrEmpty gives the same result as isEmpty.
 */
package com.valdanix.common.util;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isNullOrEmpty(String str) {
		return isEmpty(str);
	}

	public static boolean isBlank(String str) {
		// trim only removes characters up to U+0020, so "  \t" counts as blank but a full-width
		// space does not.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}
}
