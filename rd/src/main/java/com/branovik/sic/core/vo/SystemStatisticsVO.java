/*
 * Holds system-wide counts. Connectors and data sets are held as maps keyed by type, interfaces
 * and service choreographies as plain totals, and data sources as a map keyed by database type.
 * Only the data-source map has Integer values while the others use Long, so code that merges or
 * sums these maps must not treat their value types as the same.
 */
package com.branovik.sic.core.vo;

import java.util.Map;

/**
 * 系统统计数据
 */
public class SystemStatisticsVO {

    /** 各类型连接数 */
    private Map<String, Long> connector;

    /** 接口数 */
    private Long api;

    /** 服务编排数 */
    private Long serviceChoreography;

    /** 各类型数据集数 */
    private Map<String, Long> dataSet;

    /** 各数据库类型的数据源数 */
    private Map<String, Integer> dataSourceType;

    public Map<String, Long> getConnector() {
        return connector;
    }

    public void setConnector(Map<String, Long> connector) {
        this.connector = connector;
    }

    public Long getApi() {
        return api;
    }

    public void setApi(Long api) {
        this.api = api;
    }

    public Long getServiceChoreography() {
        return serviceChoreography;
    }

    public void setServiceChoreography(Long serviceChoreography) {
        this.serviceChoreography = serviceChoreography;
    }

    public Map<String, Long> getDataSet() {
        return dataSet;
    }

    public void setDataSet(Map<String, Long> dataSet) {
        this.dataSet = dataSet;
    }

    public Map<String, Integer> getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(Map<String, Integer> dataSourceType) {
        this.dataSourceType = dataSourceType;
    }
}
