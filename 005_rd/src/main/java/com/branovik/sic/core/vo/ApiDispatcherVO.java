package com.branovik.sic.core.vo;

import com.fasterxml.jackson.databind.JsonNode;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;

/**
 * 接口调试调用请求
 */
public class ApiDispatcherVO {

    @Schema(description = "接口ID")
    private String id;

    @NotBlank(message = "接口配置不能为空")
    @Schema(description = "接口配置JSON")
    private String jsonData;

    @Schema(description = "入参：[{key, value}]")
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
