/*
 * A gateway route: a name, the Path predicate it matches, the uri it forwards to, an order number,
 * and a status where 0 means disabled and 1 means enabled.
 */
package com.branovik.sic.gateway.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * API网关路由配置
 */
public class GatewayRoute extends BaseModel {

    /**
     * 路由名称
     */
    private String name;

    /**
     * 路由断言Path
     */
    private String path;

    /**
     * 路由uri
     */
    private String uri;

    /**
     * 排序
     */
    private Integer orderNum;

    /**
     * 状态;0禁用 1启用
     */
    private Integer status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * GatewayRouteManager.getByPath matches this value exactly, so a trailing slash or a different
     * case counts as another path.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * An Integer object, so a status that was never set is null, which is neither 0 nor 1.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
