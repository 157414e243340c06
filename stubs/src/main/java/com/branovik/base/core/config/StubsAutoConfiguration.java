/*
 * 替身的装配：注册平台基础库与平台服务替身的 bean（程序只扫描 com.branovik.sic.*）。
 */
package com.branovik.base.core.config;

import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.branovik.base.core.common.thread.ContextThread;
import com.branovik.base.core.utils.AppUtil;
import com.branovik.base.dynamicdatasource.database.DatabaseContext;
import com.branovik.base.dynamicdatasource.database.ExternalDatasourceManager;
import com.branovik.base.dynamicdatasource.model.DataSourceConfig;
import com.branovik.base.mybatisplus.mvc.manager.CommonManager;
import com.branovik.tenant.feign.client.restful.SystemFeignClient;
import com.branovik.uc.feign.client.restful.UserFeignClient;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@AutoConfiguration(before = DataSourceAutoConfiguration.class)
@EnableConfigurationProperties({UserFeignClient.class, SystemFeignClient.class})
public class StubsAutoConfiguration {

    @Bean
    public static AppUtil appUtil() {
        return new AppUtil();
    }

    @Bean
    public static LoggerInjector loggerInjector() {
        return new LoggerInjector();
    }

    @Bean
    @ConditionalOnWebApplication
    public RequestCleanFilter requestCleanFilter(ObjectProvider<ContextThread> contextThreads) {
        return new RequestCleanFilter(contextThreads);
    }

    /**
     * 程序自己的库由 spring.datasource.* 配置，DatabaseContext 在其上按别名切换外部数据源
     */
    @Configuration(proxyBeanMethods = false)
    @ConditionalOnProperty(prefix = "spring.datasource", name = "url")
    @EnableConfigurationProperties(DataSourceProperties.class)
    static class DataSourceConfiguration {

        @Bean
        public DatabaseContext databaseContext(DataSourceProperties properties,
                                               ObjectProvider<ExternalDatasourceManager> externalDatasourceManager) {
            DataSourceConfig config = new DataSourceConfig();
            config.setUrl(properties.getUrl());
            return new DatabaseContext(properties.initializeDataSourceBuilder().build(), config, externalDatasourceManager);
        }

        @Bean
        public CommonManager commonManager(DatabaseContext databaseContext) {
            return new CommonManager(databaseContext);
        }

        @Bean
        public MybatisPlusInterceptor mybatisPlusInterceptor() {
            MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
            interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
            return interceptor;
        }
    }
}
