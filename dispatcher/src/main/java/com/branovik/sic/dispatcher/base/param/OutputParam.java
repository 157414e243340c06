/*
 * Describes one output field: the key it is published under, the JSONPath that selects its value
 * from a result, and a description.
 */
package com.branovik.sic.dispatcher.base.param;

/**
 * 出参：key 与取值的 JSONPath
 */
public class OutputParam {

    /** 参数key */
    private String key;

    /** 取值路径（JSONPath） */
    private String path;

    /** 描述 */
    private String description;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
