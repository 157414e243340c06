/*
 * Stored API variable, looked up by key when the dispatcher resolves variables through
 * SicApiVarManager. mappingType marks which of fixedValue or script holds the value.
 */
package com.branovik.sic.core.model;

import com.baomidou.mybatisplus.annotation.TableField;
import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 接口变量
 */
public class SicApiVar extends BaseModel {

    /**
     * 编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

    /**
     * 数据类型
     */
    private String dataType;

    /**
     * 关键字
     */
    @TableField("`key`")
    private String key;

    /**
     * 取值类型;0-固定值；1-groovy脚本；
     */
    private Integer mappingType;

    /**
     * 固定值
     */
    private String fixedValue;

    /**
     * groovy脚本
     */
    private String script;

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

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * SicApiVarManager.getVarByKey matches expressions against this column. The mapping
     * back-quotes the column name because key is a reserved word in SQL dialects such as MySQL.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Boxed, so an unset value is null rather than 0, which would read as the fixed-value type.
     */
    public Integer getMappingType() {
        return mappingType;
    }

    public void setMappingType(Integer mappingType) {
        this.mappingType = mappingType;
    }

    public String getFixedValue() {
        return fixedValue;
    }

    public void setFixedValue(String fixedValue) {
        this.fixedValue = fixedValue;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }
}
