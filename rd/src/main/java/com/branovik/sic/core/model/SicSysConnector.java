/*
 * Describes a connection that interfaces run through. The type decides how the free-text data
 * field is read, and status uses 0 for disabled and 1 for enabled. sysExternalId ties the
 * connector to a SicSysExternal. sysExternalName is marked exist = false, so MyBatis-Plus neither
 * reads it from nor writes it to the table, and it has to be filled in separately.
 */
package com.branovik.sic.core.model;

import com.baomidou.mybatisplus.annotation.TableField;
import com.branovik.base.mybatisplus.mvc.model.BaseModel;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;

/**
 * 连接
 */
public class SicSysConnector extends BaseModel {

    /**
     * 编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

    /**
     * 连接类型
     */
    private ApiTypeEnum type;

    /**
     * 连接数据：数据源别名、WSDL地址、MQ配置JSON或web基础地址
     */
    private String data;

    /**
     * 外部系统ID
     */
    private String sysExternalId;

    /**
     * 状态;0禁用 1启用
     */
    private Integer status;

    /**
     * 外部系统名称
     */
    @TableField(exist = false)
    private String sysExternalName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ApiTypeEnum getType() {
        return type;
    }

    public void setType(ApiTypeEnum type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSysExternalId() {
        return sysExternalId;
    }

    public void setSysExternalId(String sysExternalId) {
        this.sysExternalId = sysExternalId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Stays null after a plain table load, because of exist = false, unless some caller sets it.
     */
    public String getSysExternalName() {
        return sysExternalName;
    }

    public void setSysExternalName(String sysExternalName) {
        this.sysExternalName = sysExternalName;
    }
}
