/*
 * Join row registering one client for one gateway route. GatewayRegServerManager reads and deletes
 * these rows by clientId.
 */
package com.branovik.sic.gateway.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 客户端注册网关路由服务
 */
public class GatewayRegServer extends BaseModel {

    /**
     * 客户端ID
     */
    private String clientId;

    /**
     * 路由ID
     */
    private String routeId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
