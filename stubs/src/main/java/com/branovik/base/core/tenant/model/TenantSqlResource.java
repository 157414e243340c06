/*
 * 替身：平台基础库（com.branovik.base.core）的服务初始化 sql：服务名、DDL 脚本与 DML 脚本。
 */
package com.branovik.base.core.tenant.model;

public class TenantSqlResource {

    private String serviceName;

    private String ddl;

    private String dml;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getDdl() {
        return ddl;
    }

    public void setDdl(String ddl) {
        this.ddl = ddl;
    }

    public String getDml() {
        return dml;
    }

    public void setDml(String dml) {
        this.dml = dml;
    }
}
