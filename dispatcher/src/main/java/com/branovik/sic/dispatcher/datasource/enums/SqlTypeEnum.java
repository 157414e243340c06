/*
 * Maps each SQL kind to the lowercase text found in sqlConfig.sqlType, e.g. UPDATE gives update
 * through getValue.
 */
package com.branovik.sic.dispatcher.datasource.enums;

/**
 * sql类型，value 是接口 sqlConfig.sqlType 中的值
 */
public enum SqlTypeEnum {
    SELECT("select"),
    INSERT("insert"),
    UPDATE("update"),
    DELETE("delete");

    private final String value;

    SqlTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
