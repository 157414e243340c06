/*
 * 替身：平台基础库（com.branovik.base.core）的通用返回结果。
 */
package com.branovik.base.core.common.response;

/**
 * 通用返回结果：state 是否成功，message 提示，value 值
 */
public class CommonResult<T> {

    private boolean state;

    private String message;

    private T value;

    public static CommonResult ok() {
        CommonResult result = new CommonResult();
        result.setState(true);
        return result;
    }

    @SuppressWarnings("unchecked")
    public CommonResult<T> value(Object value) {
        this.value = (T) value;
        return this;
    }

    public CommonResult<T> message(String message) {
        this.message = message;
        return this;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
