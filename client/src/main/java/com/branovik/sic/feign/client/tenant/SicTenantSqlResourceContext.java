/*
 * Puts the TenantSqlResourceContext contract in front of the SIC Feign client, passing each lookup
 * on as a remote call.
 */
package com.branovik.sic.feign.client.tenant;

import com.branovik.base.core.tenant.TenantSqlResourceContext;
import com.branovik.base.core.tenant.model.TenantSqlResource;
import com.branovik.sic.feign.client.restful.SicFeignClient;

public class SicTenantSqlResourceContext implements TenantSqlResourceContext {
        private final SicFeignClient sicFeignClient;

    public SicTenantSqlResourceContext(SicFeignClient sicFeignClient) {
        this.sicFeignClient = sicFeignClient;
    }

    /**
     * Nothing is cached, so every call makes a new HTTP request.
     */
    public TenantSqlResource getServiceInitSqlResource(String dbType) {
        return sicFeignClient.getServiceInitSqlResource(dbType);
    }
}
