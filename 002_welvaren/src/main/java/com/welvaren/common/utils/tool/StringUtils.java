/*
 * A single helper that checks strings for emptiness, with null counted as empty.
 */
package com.welvaren.common.utils.tool;

public class StringUtils {

	/**
	 * null 和空字符串都算空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
