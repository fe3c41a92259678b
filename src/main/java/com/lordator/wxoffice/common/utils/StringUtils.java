/*
 * Null-tolerant emptiness checks and a substring that clamps its bounds instead of throwing.
 */
package com.lordator.wxoffice.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null 或只含空白 */
    public static boolean isBlank(String str) {
        // trim drops leading and trailing characters up to a space, so "  \t" counts as blank
        // while isEmpty says it is not.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /** null 或长度为0 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 从 pos 起最多取 len 个字符
     */
    public static String mid(String str, int pos, int len) {
        if (str == null) {
            return null;
        }
        if (pos < 0) {
            pos = 0;
        }
        // A pos equal to the length passes this check and gives "" from substring. Only a pos past
        // the end returns here.
        if (len < 0 || pos > str.length()) {
            return "";
        }
        // mid("abcdef", 2, 3) is "cde", and mid("abcdef", 4, 10) is cut to "ef".
        return str.substring(pos, Math.min(str.length(), pos + len));
    }
}
