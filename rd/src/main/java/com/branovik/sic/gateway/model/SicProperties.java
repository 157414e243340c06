/*
 * A configuration entry with a code, a display name and propValue. The value is stored as a
 * string, so numeric or boolean settings must be parsed by whoever reads them.
 */
package com.branovik.sic.gateway.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 系统配置属性
 */
public class SicProperties extends BaseModel {

    /**
     * 属性编码
     */
    private String code;

    /**
     * 属性名称
     */
    private String name;

    /**
     * 属性值
     */
    private String propValue;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPropValue() {
        return propValue;
    }

    public void setPropValue(String propValue) {
        this.propValue = propValue;
    }
}
