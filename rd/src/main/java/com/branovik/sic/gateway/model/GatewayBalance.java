/*
 * A named load balance whose strategy is kept as free text. GatewayLoadServer rows refer back to
 * it through balanceId.
 */
package com.branovik.sic.gateway.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 负载
 */
public class GatewayBalance extends BaseModel {

    /**
     * 负载名称
     */
    private String name;

    /**
     * 负载策略
     */
    private String strategy;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }
}
