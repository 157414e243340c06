/*
 * One gateway log entry: the route that served a request path, the response status, how long the
 * request took, and when it arrived.
 */
package com.branovik.sic.gateway.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

import java.time.LocalDateTime;

/**
 * API网关日志
 */
public class GatewayLog extends BaseModel {

    /**
     * 路由ID
     */
    private String routeId;

    /**
     * 请求路径
     */
    private String requestPath;

    /**
     * 响应状态码
     */
    private Integer responseStatus;

    /**
     * 耗时(毫秒)
     */
    private Long costTime;

    /**
     * 请求时间
     */
    private LocalDateTime requestTime;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRequestPath() {
        return requestPath;
    }

    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Milliseconds as a Long. For example, a request taking 1.5 seconds is stored as 1500.
     */
    public Long getCostTime() {
        return costTime;
    }

    public void setCostTime(Long costTime) {
        this.costTime = costTime;
    }

    /**
     * LocalDateTime carries no time zone, so whoever writes and whoever reads this value must
     * agree on the zone.
     */
    public LocalDateTime getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(LocalDateTime requestTime) {
        this.requestTime = requestTime;
    }
}
