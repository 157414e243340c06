/*
 * 替身：平台基础库（com.branovik.base.dynamicdatasource）的动态数据源。它就是程序的主数据源：
 * 默认连到程序自己的库，switchDS 期间按别名切到外部数据源（别名由 ExternalDatasourceManager 查出，每个别名建一个连接池）。
 */
package com.branovik.base.dynamicdatasource.database;

import com.branovik.base.core.common.exception.bean.BaseException;
import com.branovik.base.dynamicdatasource.model.DataSourceConfig;
import com.branovik.base.dynamicdatasource.model.ExternalDatasource;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.sql.DataSource;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DatabaseContext extends AbstractRoutingDataSource implements Closeable {

    private static final ThreadLocal<String> CURRENT = new ThreadLocal<>();

    private final DataSource defaultDataSource;

    private final DataSourceConfig defaultConfig;

    private final ObjectProvider<ExternalDatasourceManager> externalDatasourceManager;

    private final Map<String, DataSourceConfig> configs = new ConcurrentHashMap<>();

    private final Map<String, DataSource> pools = new ConcurrentHashMap<>();

    public DatabaseContext(DataSource defaultDataSource, DataSourceConfig defaultConfig,
                           ObjectProvider<ExternalDatasourceManager> externalDatasourceManager) {
        this.defaultDataSource = defaultDataSource;
        this.defaultConfig = withDbType(defaultConfig);
        this.externalDatasourceManager = externalDatasourceManager;
        setTargetDataSources(new HashMap<>());
        setDefaultTargetDataSource(defaultDataSource);
    }

    /**
     * 在别名对应的数据源上执行，出错时交给 onError，结束后切回
     */
    public <T> T switchDS(String alias, Supplier<T> supplier, Function<Exception, T> onError) {
        String previous = CURRENT.get();
        try {
            config(alias);
            CURRENT.set(alias);
            return supplier.get();
        } catch (Exception e) {
            return onError.apply(e);
        } finally {
            restore(previous);
        }
    }

    /**
     * 在别名对应的数据源上执行，function 的参数是该数据源的连接配置
     */
    public <T> T switchDS(String alias, Function<DataSourceConfig, T> function) {
        String previous = CURRENT.get();
        try {
            DataSourceConfig config = config(alias);
            CURRENT.set(alias);
            return function.apply(config);
        } finally {
            restore(previous);
        }
    }

    /**
     * 当前线程所用数据源的连接配置
     */
    public DataSourceConfig getCurrentConfig() {
        String alias = CURRENT.get();
        return alias == null ? defaultConfig : config(alias);
    }

    @Override
    protected Object determineCurrentLookupKey() {
        return CURRENT.get();
    }

    @Override
    protected DataSource determineTargetDataSource() {
        String alias = CURRENT.get();
        if (alias == null) {
            return defaultDataSource;
        }
        return pools.computeIfAbsent(alias, key -> {
            DataSourceConfig config = config(key);
            return DataSourceBuilder.create().url(config.getUrl()).username(config.getUsername())
                    .password(config.getPassword()).driverClassName(config.getDriver()).build();
        });
    }

    private DataSourceConfig config(String alias) {
        return configs.computeIfAbsent(alias, key -> {
            ExternalDatasource datasource = externalDatasourceManager.getObject().getExternalDatasource(key);
            if (datasource == null || datasource.getDatasourceConfigList() == null || datasource.getDatasourceConfigList().isEmpty()) {
                throw new BaseException("未找到数据源：" + key);
            }
            return withDbType(datasource.getDatasourceConfigList().get(0));
        });
    }

    private static DataSourceConfig withDbType(DataSourceConfig config) {
        if (config.getDbType() == null && config.getUrl() != null) {
            config.setDbType(config.getUrl().split(":")[1]);
        }
        return config;
    }

    private static void restore(String previous) {
        if (previous == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(previous);
        }
    }

    @Override
    public void close() throws IOException {
        for (DataSource dataSource : pools.values()) {
            if (dataSource instanceof Closeable closeable) {
                closeable.close();
            }
        }
        if (defaultDataSource instanceof Closeable closeable) {
            closeable.close();
        }
    }
}
