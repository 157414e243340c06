/*
 * Holds the per-API state of one dispatch: the API's id and type, its configuration both as raw
 * JSON text and as a parsed Disposition, the JSON input parameters, the connector id and connector
 * DTO, and a list of debug messages. It is a plain mutable bean, and no code in it keeps the raw
 * JSON and the parsed Disposition in step, so whoever sets one must also set the other. The debug
 * list starts as an empty ArrayList, so callers can append to it without a null check.
 */
package com.branovik.sic.dispatcher.base.param;

import com.fasterxml.jackson.databind.JsonNode;
import com.branovik.sic.dispatcher.base.core.dto.ProcessMessageDTO;
import com.branovik.sic.dispatcher.base.dto.SicSysConnectorDTO;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * 调度信息 之 Api个体类
 */
public class ApiDispatcherInfo {
    /** api域ID */
    private String id;
    /** api个体类型 */
    private ApiTypeEnum type;
    /** api配置 (原json配置) */
    private String dispositionJson;
    /** api配置 */
    private Disposition disposition;
    /** 入参 */
    private JsonNode inputParams;
    /** 调试信息 java侧生成,用于前端打印日志 */
    private List<ProcessMessageDTO> debugInfoList = new ArrayList<>();
    /** 连接器id */
    protected String connectorId;
    /** 连接器集成信息 */
    private SicSysConnectorDTO sicSysConnectorDTO;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ApiTypeEnum getType() {
        return type;
    }

    public void setType(ApiTypeEnum type) {
        this.type = type;
    }

    public String getDispositionJson() {
        return dispositionJson;
    }

    public void setDispositionJson(String dispositionJson) {
        this.dispositionJson = dispositionJson;
    }

    public Disposition getDisposition() {
        return disposition;
    }

    public void setDisposition(Disposition disposition) {
        this.disposition = disposition;
    }

    public JsonNode getInputParams() {
        return inputParams;
    }

    public void setInputParams(JsonNode inputParams) {
        this.inputParams = inputParams;
    }

    /**
     * Returns the live list rather than a copy, so entries added through it go straight into this
     * object's debug messages.
     */
    public List<ProcessMessageDTO> getDebugInfoList() {
        return debugInfoList;
    }

    /**
     * Replacing the list discards the initial empty one, and passing null makes getDebugInfoList
     * return null.
     */
    public void setDebugInfoList(List<ProcessMessageDTO> debugInfoList) {
        this.debugInfoList = debugInfoList;
    }

    public SicSysConnectorDTO getSicSysConnectorDTO() {
        return sicSysConnectorDTO;
    }

    public void setSicSysConnectorDTO(SicSysConnectorDTO sicSysConnectorDTO) {
        this.sicSysConnectorDTO = sicSysConnectorDTO;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    @Override
    public String toString() {
        // Renders id, type, the raw and parsed configuration, the input parameters and the debug
        // messages; connectorId and sicSysConnectorDTO are left out.
        return new StringJoiner(", ", ApiDispatcherInfo.class.getSimpleName() + "[", "]")
                .add("id='" + id + "'")
                .add("type='" + type + "'")
                .add("dispositionJson='" + dispositionJson + "'")
                .add("disposition=" + disposition)
                .add("inputParams=" + inputParams)
                .add("debugInfoList=" + debugInfoList)
                .toString();
    }
}
