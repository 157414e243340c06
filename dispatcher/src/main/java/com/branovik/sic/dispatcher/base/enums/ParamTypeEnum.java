/*
 * Classifies where a parameter's value comes from, using a lowercase tag and the numeric code
 * stored in SicApiVarDTO.mappingType. INPUT has a null code; HandlerAdapter exposes only INPUT
 * parameters as request properties.
 */
package com.branovik.sic.dispatcher.base.enums;

/**
 * 模型变量类型枚举
 *
 */
public enum ParamTypeEnum {
    /**
     * 固定值
     */
    FIXED_VALUE("fixedValue", 0),
    /**
     * groovy
     */
    GROOVY("groovy", 1),
    /**
     * 入参
     */
    INPUT("input", null);

    String value;

    /**
     * Null for INPUT, so code that unboxes this value must treat INPUT separately.
     */
    Integer apiVarType;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getApiVarType() {
        return apiVarType;
    }

    public void setApiVarType(Integer apiVarType) {
        this.apiVarType = apiVarType;
    }

    ParamTypeEnum(String value, Integer apiVarType) {
        this.value = value;
        this.apiVarType = apiVarType;
    }
}
