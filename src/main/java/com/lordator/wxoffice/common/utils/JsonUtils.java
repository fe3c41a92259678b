/*
 * Wraps fastjson parsing with a TypeReference so that generic targets such as lists keep their
 * element type, and turns any exception into a null result.
 */
package com.lordator.wxoffice.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * JSON 解析
 */
public class JsonUtils {

    /**
     * 按泛型类型解析，解析失败返回 null
     */
    public static <T> T fromJsonGeneric(String json, TypeReference<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
