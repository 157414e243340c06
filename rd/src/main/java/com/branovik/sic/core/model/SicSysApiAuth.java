/*
 * Link row granting one system access to one interface. Each record pairs a single systemId with a
 * single apiId, so a system with several interfaces needs several rows.
 */
package com.branovik.sic.core.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 接口权限
 */
public class SicSysApiAuth extends BaseModel {

    /**
     * 系统ID
     */
    private String systemId;

    /**
     * 接口ID
     */
    private String apiId;

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }
}
