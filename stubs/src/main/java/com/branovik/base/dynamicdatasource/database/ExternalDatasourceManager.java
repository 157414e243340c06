/*
 * 替身：平台基础库（com.branovik.base.dynamicdatasource）的外部数据源查找，由使用方实现。
 */
package com.branovik.base.dynamicdatasource.database;

import com.branovik.base.dynamicdatasource.model.ExternalDatasource;

public abstract class ExternalDatasourceManager {

    public abstract ExternalDatasource getExternalDatasource(String dataSourceAlias);
}
