/*
 * Loads an external datasource definition by alias through the system Feign client and converts it
 * to a SicExternalDatasource. It copies the alias and name, then parses the stored JSON settings
 * into DataSourceConfig entries. It is registered as a Spring service and subclasses
 * ExternalDatasourceManager.
 */
package com.branovik.sic.dispatcher.datasource.service;

import com.branovik.base.core.annotation.Logger;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.base.dynamicdatasource.database.ExternalDatasourceManager;
import com.branovik.base.dynamicdatasource.model.DataSourceConfig;
import com.branovik.base.dynamicdatasource.model.ExternalDatasource;
import com.branovik.sic.dispatcher.datasource.model.SicExternalDatasource;
import com.branovik.tenant.feign.client.dto.SysDataSourceDto;
import com.branovik.tenant.feign.client.restful.SystemFeignClient;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ExternalDatasourceManagerImpl extends ExternalDatasourceManager {
    @Logger
    org.slf4j.Logger logger;
    @Resource
    SystemFeignClient systemFeignClient;

    /**
     * 获取外部数据源配置信息
     *
     * @param dataSourceAlias 数据源别名
     * @return 返回外部数据源配置信息
     */
    public ExternalDatasource getExternalDatasource(String dataSourceAlias) {
        // The DTO must be non-null: its fields are read outside the try block, so an exception
        // there propagates to the caller instead of producing null.
        SysDataSourceDto sysDataSourceDto = systemFeignClient.getSysDataSourceByAlias(dataSourceAlias);
        SicExternalDatasource sicExternalDatasource = new SicExternalDatasource();
        sicExternalDatasource.setAlias(sysDataSourceDto.getAlias());
        sicExternalDatasource.setName(sysDataSourceDto.getName());
        try {
            List<DataSourceConfig> dataSourceConfigList = JsonUtil.toList(sysDataSourceDto.getSettingJson(), DataSourceConfig.class);
            sicExternalDatasource.setDatasourceConfigList(dataSourceConfigList);
        } catch (Exception e) {
            // On a parse failure the half-built object is discarded and null is returned, so
            // callers must handle a null result.
            sicExternalDatasource = null;
            logger.error("外部数据源加载错误", e);
        }
        return sicExternalDatasource;
    }
}
