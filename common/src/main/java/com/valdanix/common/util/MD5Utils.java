/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 lowercase hex characters.
 */
package com.valdanix.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具
 */
public class MD5Utils {

	/**
	 * 取字符串的 MD5 摘要，32 位小写十六进制
	 */
	public static String Md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// %02x writes each byte as two digits; a negative byte such as -1 becomes "ff",
				// and 10 becomes "0a".
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
