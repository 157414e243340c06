/*
 * One site address serving a gateway route. GatewaySiteInstanceManager lists and deletes these
 * rows by routeId.
 */
package com.branovik.sic.gateway.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 站点实例
 */
public class GatewaySiteInstance extends BaseModel {

    /**
     * 路由ID
     */
    private String routeId;

    /**
     * 站点地址
     */
    private String url;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
