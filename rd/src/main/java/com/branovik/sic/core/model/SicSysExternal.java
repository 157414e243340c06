/*
 * An external system identified by its code and name. SicSysConnector.sysExternalId points at
 * these records, so several connectors can belong to one system.
 */
package com.branovik.sic.core.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 外部系统
 */
public class SicSysExternal extends BaseModel {

    /**
     * 编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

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
}
