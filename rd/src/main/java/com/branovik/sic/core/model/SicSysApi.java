/*
 * Describes one interface the runtime can call: its code and name, the SicSysConnector it goes
 * through (connectorId), and jsonData, the interface configuration kept as raw JSON. In
 * ApiCallTest, jsonData holds a type plus a dbApi, webApi or mqApi block, and saving a second
 * interface with an existing code is refused.
 */
package com.branovik.sic.core.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 接口
 */
public class SicSysApi extends BaseModel {

    /**
     * 编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

    /**
     * 连接ID
     */
    private String connectorId;

    /**
     * 接口配置JSON
     */
    private String jsonData;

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

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
