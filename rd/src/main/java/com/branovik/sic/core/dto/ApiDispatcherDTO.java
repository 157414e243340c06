/*
 * Request body for a debug call: SicSysApiManager.execute(ApiDispatcherDTO) builds dispatch info
 * from id and the unsaved jsonData, then attaches inputParams unchanged. Of the three fields, only
 * jsonData is validated, so id may be null.
 */
package com.branovik.sic.core.dto;

import com.fasterxml.jackson.databind.JsonNode;

import jakarta.validation.constraints.NotBlank;

/**
 * 接口调用参数
 */
public class ApiDispatcherDTO {

    /** 接口ID */
    private String id;

    /** 接口配置JSON */
    @NotBlank(message = "接口配置不能为空")
    private String jsonData;

    /** 入参：[{key, value}] */
    private JsonNode inputParams;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public JsonNode getInputParams() {
        return inputParams;
    }

    public void setInputParams(JsonNode inputParams) {
        this.inputParams = inputParams;
    }
}
