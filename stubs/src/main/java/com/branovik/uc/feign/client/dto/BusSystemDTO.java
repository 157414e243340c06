/*
 * 替身：用户中心服务的业务系统 DTO。
 */
package com.branovik.uc.feign.client.dto;

public class BusSystemDTO {

    private String id;

    private String systemName;

    private String systemCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }
}
