/*
 * One input parameter of an API data set: a name, the value as configured, its type, and a slot
 * for the value derived from them. The class does no parsing itself, so parsedParamValue stays
 * null until a caller sets it.
 */
package com.branovik.sic.data.set.dto;

import com.branovik.sic.data.set.enums.DataSetApiInputTypeEnum;

/**
 * API数据集的一个接口入参：paramType 决定 paramValue 如何解析为调用时的值
 */
public class DataSetApiInputDTO {
    private String paramName;
    private Object paramValue;
    private DataSetApiInputTypeEnum paramType;
    /**
     * Kept apart from paramValue, so the configured value is still there after resolving.
     */
    private Object parsedParamValue;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public Object getParamValue() {
        return paramValue;
    }

    public void setParamValue(Object paramValue) {
        this.paramValue = paramValue;
    }

    public DataSetApiInputTypeEnum getParamType() {
        return paramType;
    }

    public void setParamType(DataSetApiInputTypeEnum paramType) {
        this.paramType = paramType;
    }

    public Object getParsedParamValue() {
        return parsedParamValue;
    }

    public void setParsedParamValue(Object parsedParamValue) {
        this.parsedParamValue = parsedParamValue;
    }
}
