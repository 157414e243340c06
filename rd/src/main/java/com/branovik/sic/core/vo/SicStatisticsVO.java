/*
 * Carries four counts for an integration summary: external systems, connectors, interfaces and
 * service choreographies. Each count is a Long object, so an unset count is null rather than zero.
 * The class only holds values and does no counting itself.
 */
package com.branovik.sic.core.vo;

/**
 * 我的集成数据统计
 */
public class SicStatisticsVO {

    /** 外部系统数 */
    private Long externalSystemCount;

    /** 连接数 */
    private Long connectorCount;

    /** 接口数 */
    private Long apiCount;

    /** 服务编排数 */
    private Long serviceChoreographyCount;

    public Long getExternalSystemCount() {
        return externalSystemCount;
    }

    public void setExternalSystemCount(Long externalSystemCount) {
        this.externalSystemCount = externalSystemCount;
    }

    public Long getConnectorCount() {
        return connectorCount;
    }

    public void setConnectorCount(Long connectorCount) {
        this.connectorCount = connectorCount;
    }

    public Long getApiCount() {
        return apiCount;
    }

    public void setApiCount(Long apiCount) {
        this.apiCount = apiCount;
    }

    public Long getServiceChoreographyCount() {
        return serviceChoreographyCount;
    }

    public void setServiceChoreographyCount(Long serviceChoreographyCount) {
        this.serviceChoreographyCount = serviceChoreographyCount;
    }
}
