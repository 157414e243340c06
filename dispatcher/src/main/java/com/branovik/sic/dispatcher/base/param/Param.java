/*
 * Describes one parameter as a key, a ParamTypeEnum that says how its value is obtained, the raw
 * value text and, once resolved, a parsedValue of type T. A ValueResolver whose supports accepts
 * the valueType reads value and writes parsedValue.
 */
package com.branovik.sic.dispatcher.base.param;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.sic.dispatcher.base.enums.ParamTypeEnum;

/**
 * 参数
 *
 * @param <T> 解析完成之后的值类型
 */
public class Param<T> {

    /** 参数key */
    @JsonProperty("key")
    private String key;
    /** 参数类型 */
    @JsonProperty("valueType")
    private ParamTypeEnum valueType;
    /** 参数值 */
    @JsonProperty("value")
    private String value;
    /** 解析值 */
    @JsonProperty("parsedValue")
    private T parsedValue;

    /** 值描述 */
    private String description;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ParamTypeEnum getValueType() {
        return valueType;
    }

    public void setValueType(ParamTypeEnum valueType) {
        this.valueType = valueType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public T getParsedValue() {
        return parsedValue;
    }

    public void setParsedValue(T parsedValue) {
        this.parsedValue = parsedValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Param() {

    }

    /**
     * parsedValue stays null until a resolver fills it.
     */
    public Param(String key, ParamTypeEnum valueType, String value) {
        this.key = key;
        this.setValueType(valueType);
        this.setValue(value);
    }

    /**
     * Creates a FIXED_VALUE parameter that is already resolved. Because value is null, passing it
     * through FixedValueResolver would replace parsedValue with an empty string.
     */
    public Param(String key, T parsedValue) {
        this.key = key;
        this.setValueType(ParamTypeEnum.FIXED_VALUE);
        this.setValue(null);
        this.setParsedValue(parsedValue);
    }
}
