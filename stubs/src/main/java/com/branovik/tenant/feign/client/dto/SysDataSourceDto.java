/*
 * 替身：系统服务的数据源 DTO，settingJson 是 DataSourceConfig 列表的 JSON。
 */
package com.branovik.tenant.feign.client.dto;

public class SysDataSourceDto {

    private String alias;

    private String name;

    private String settingJson;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSettingJson() {
        return settingJson;
    }

    public void setSettingJson(String settingJson) {
        this.settingJson = settingJson;
    }
}
