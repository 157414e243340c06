/*
 * A named message transform attached to a route through routeId. The script is stored as plain
 * text and is neither run nor checked in this class.
 */
package com.branovik.sic.gateway.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 报文转换配置
 */
public class GatewayTransform extends BaseModel {

    /**
     * 路由ID
     */
    private String routeId;

    /**
     * 转换名称
     */
    private String name;

    /**
     * 转换脚本
     */
    private String script;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }
}
