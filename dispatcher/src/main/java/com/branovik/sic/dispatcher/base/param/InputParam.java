/*
 * Pairs an input key with an untyped value; the no-argument constructor leaves both null until the
 * setters fill them.
 */
package com.branovik.sic.dispatcher.base.param;

/**
 * 接口调用入参项
 */
public class InputParam {

    /** 参数key */
    private String key;

    /** 参数值 */
    private Object value;

    public InputParam() {
    }

    public InputParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
