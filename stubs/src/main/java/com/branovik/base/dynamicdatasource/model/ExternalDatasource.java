/*
 * 替身：平台基础库（com.branovik.base.dynamicdatasource）的外部数据源：别名、名称与连接配置。
 */
package com.branovik.base.dynamicdatasource.model;

import java.util.List;

public class ExternalDatasource {

    private String alias;

    private String name;

    private List<DataSourceConfig> datasourceConfigList;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DataSourceConfig> getDatasourceConfigList() {
        return datasourceConfigList;
    }

    public void setDatasourceConfigList(List<DataSourceConfig> datasourceConfigList) {
        this.datasourceConfigList = datasourceConfigList;
    }
}
