/*
 * 替身：平台基础库（com.branovik.base.core）的 Map 工具。
 */
package com.branovik.base.core.utils;

import java.util.HashMap;
import java.util.Map;

public class MapUtil {

    public static Map<String, Object> buildMap(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
