package com.branovik.sic.dispatcher.datasource.model;

import com.branovik.base.dynamicdatasource.model.ExternalDatasource;

/**
 * 集成中心的外部数据源
 */
public class SicExternalDatasource extends ExternalDatasource {
}
