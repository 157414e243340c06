/*
 * One backend server in a load balance, linked to it by balanceId and given a url and a weight.
 */
package com.branovik.sic.gateway.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 负载服务
 */
public class GatewayLoadServer extends BaseModel {

    /**
     * 负载ID
     */
    private String balanceId;

    /**
     * 服务地址
     */
    private String serverUrl;

    /**
     * 权重
     */
    private Integer weight;

    public String getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(String balanceId) {
        this.balanceId = balanceId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * An Integer with no range check here, so null, zero or negative values are all possible.
     */
    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
