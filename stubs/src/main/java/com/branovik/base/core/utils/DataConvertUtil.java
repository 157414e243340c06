/*
 * 替身：平台基础库（com.branovik.base.core）的数据转换工具。
 */
package com.branovik.base.core.utils;

public class DataConvertUtil {

    public static String convertString(Object obj) {
        return obj == null ? null : String.valueOf(obj);
    }
}
