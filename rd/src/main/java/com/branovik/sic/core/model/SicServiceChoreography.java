/*
 * Holds one service choreography: a code, a name, the id of the SicServiceChoreographyClassify it
 * is filed under, and two JSON strings, one for the flow chart and one for the per-node
 * configuration. Both JSON fields are kept as raw text and are not parsed or checked in this
 * class.
 */
package com.branovik.sic.core.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 服务编排
 */
public class SicServiceChoreography extends BaseModel {

    /**
     * 编码
     */
    private String code;

    /**
     * 名称
     */
    private String name;

    /**
     * 分类ID
     */
    private String classifyId;

    /**
     * 流程图JSON
     */
    private String chartJson;

    /**
     * 节点配置JSON
     */
    private String configJson;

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

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    /**
     * Returns the stored text unchanged, so callers must parse it themselves and handle null.
     */
    public String getChartJson() {
        return chartJson;
    }

    public void setChartJson(String chartJson) {
        this.chartJson = chartJson;
    }

    public String getConfigJson() {
        return configJson;
    }

    public void setConfigJson(String configJson) {
        this.configJson = configJson;
    }
}
