/*
 * A string key and string value with plain accessors and no checks.
 */
package com.branovik.sic.data.set.dto;

/**
 * 固定字典的一项
 */
public class DisplayColumnDictDTO {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
