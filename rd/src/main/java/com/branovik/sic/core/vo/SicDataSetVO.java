/*
 * Adds two request-time values to a stored data-set configuration: the input parameters keyed by
 * name, and a debug flag.
 */
package com.branovik.sic.core.vo;

import com.branovik.sic.core.model.SicDataSet;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Map;

/**
 * 数据集VO：数据集配置与运行参数
 */
public class SicDataSetVO extends SicDataSet {

    @Schema(description = "输入参数")
    private Map<String, Object> inputParamMap;

    /**
     * A Boolean object rather than boolean, so an omitted flag stays null, and readers must decide
     * what null means.
     */
    @Schema(description = "是否输出调试信息")
    private Boolean debug;

    public Map<String, Object> getInputParamMap() {
        return inputParamMap;
    }

    public void setInputParamMap(Map<String, Object> inputParamMap) {
        this.inputParamMap = inputParamMap;
    }

    public Boolean getDebug() {
        return debug;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }
}
