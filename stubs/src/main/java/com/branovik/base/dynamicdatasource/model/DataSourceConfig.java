/*
 * 替身：平台基础库（com.branovik.base.dynamicdatasource）的数据源连接配置。
 */
package com.branovik.base.dynamicdatasource.model;

public class DataSourceConfig {

    private String url;

    private String username;

    private String password;

    private String driver;

    private String dbType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }
}
