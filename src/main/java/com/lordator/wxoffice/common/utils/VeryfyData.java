/*
 * Scans a list of request values and stops at the first null. An empty list gives false.
 */
package com.lordator.wxoffice.common.utils;

import java.util.ArrayList;

/**
 * 校验请求参数
 */
public class VeryfyData {

    /**
     * @return true 表示有参数为 null
     */
    public static boolean hasNull(ArrayList<Object> values) {
        for (Object value : values) {
            if (value == null) {
                return true;
            }
        }
        return false;
    }
}
