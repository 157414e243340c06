/*
 * Stored data set definition. SicDataSetManager queries it by code for duplicate checks and counts
 * it by type and external system. type separates the fields: API data sets use apiId, apiInputs
 * and apiResultType, while other types use staticType and staticFile. outputs and displayColumns
 * are JSON text shared by both kinds.
 */
package com.branovik.sic.core.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;
import com.branovik.sic.data.set.enums.DataSetApiResultTypeEnum;
import com.branovik.sic.data.set.enums.DataSetStaticTypeEnum;
import com.branovik.sic.data.set.enums.DataSetTypeEnum;

/**
 * 数据集
 */
public class SicDataSet extends BaseModel {

    /**
     * 编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

    /**
     * 外部系统ID
     */
    private String sysExternalId;

    /**
     * 数据集类型
     */
    private DataSetTypeEnum type;

    /**
     * 接口ID
     */
    private String apiId;

    /**
     * 接口输入参数配置JSON
     */
    private String apiInputs;

    /**
     * 接口输出数组模式
     */
    private DataSetApiResultTypeEnum apiResultType;

    /**
     * 输出数据配置JSON
     */
    private String outputs;

    /**
     * 展示字段配置JSON
     */
    private String displayColumns;

    /**
     * 静态数据集类型
     */
    private DataSetStaticTypeEnum staticType;

    /**
     * 静态数据文件内容：JSON、TXT、CSV为文本，EXCEL为Base64
     */
    private String staticFile;

    /**
     * getExist compares this code across data sets to find clashes.
     */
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

    /**
     * getStatistics filters on this column when it is given a non-empty system id.
     */
    public String getSysExternalId() {
        return sysExternalId;
    }

    public void setSysExternalId(String sysExternalId) {
        this.sysExternalId = sysExternalId;
    }

    /**
     * getStatistics uses this as its grouping key; a null type is counted under the key null.
     */
    public DataSetTypeEnum getType() {
        return type;
    }

    public void setType(DataSetTypeEnum type) {
        this.type = type;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public String getApiInputs() {
        return apiInputs;
    }

    public void setApiInputs(String apiInputs) {
        this.apiInputs = apiInputs;
    }

    public DataSetApiResultTypeEnum getApiResultType() {
        return apiResultType;
    }

    public void setApiResultType(DataSetApiResultTypeEnum apiResultType) {
        this.apiResultType = apiResultType;
    }

    public String getOutputs() {
        return outputs;
    }

    public void setOutputs(String outputs) {
        this.outputs = outputs;
    }

    public String getDisplayColumns() {
        return displayColumns;
    }

    public void setDisplayColumns(String displayColumns) {
        this.displayColumns = displayColumns;
    }

    public DataSetStaticTypeEnum getStaticType() {
        return staticType;
    }

    public void setStaticType(DataSetStaticTypeEnum staticType) {
        this.staticType = staticType;
    }

    /**
     * For EXCEL this must stay Base64 text, because decoding picks Base64 or UTF-8 text from
     * staticType alone.
     */
    public String getStaticFile() {
        return staticFile;
    }

    public void setStaticFile(String staticFile) {
        this.staticFile = staticFile;
    }
}
