/*
 * Makes the SIC Feign client available and builds a SicTenantSqlResourceContext bean around it,
 * importing SicFeignClientProperty so its settings load with this configuration.
 */
package com.branovik.sic.feign.client.autoconfigure;

import com.branovik.sic.feign.client.properties.SicFeignClientProperty;
import com.branovik.sic.feign.client.restful.SicFeignClient;
import com.branovik.sic.feign.client.tenant.SicTenantSqlResourceContext;

import jakarta.annotation.Resource;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

@Import(SicFeignClientProperty.class)
@AutoConfiguration
@EnableFeignClients(clients = SicFeignClient.class)
public class SicFeignClientAutoConfigure {

    @Resource
    SicFeignClient sicFeignClient;

    @Bean
    public SicTenantSqlResourceContext sicTenantSqlResourceContext(){
        return new SicTenantSqlResourceContext(sicFeignClient);
    }
}
