/*
 * 替身：平台基础库（com.branovik.base.core）的租户初始化 sql 来源接口。
 */
package com.branovik.base.core.tenant;

import com.branovik.base.core.tenant.model.TenantSqlResource;

public interface TenantSqlResourceContext {

    TenantSqlResource getServiceInitSqlResource(String dbType);
}
