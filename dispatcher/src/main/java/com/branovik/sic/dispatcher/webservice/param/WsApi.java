/*
 * Holds the web-service disposition settings: the operation name, input parameters, request XML
 * and output parameters. Jackson binds each field through its @JsonProperty key, so renaming a
 * Java field leaves the JSON format unchanged. The request XML is what the web-service debug step
 * prints before a call.
 */
package com.branovik.sic.dispatcher.webservice.param;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.sic.dispatcher.base.param.OutputParam;
import com.branovik.sic.dispatcher.base.param.Param;

import java.util.List;

/**
 * <pre>
 * Description: web服务类型处置
 * </pre>
 */
public class WsApi {

    /**
     * 方法名称
     */
    @JsonProperty(value = "operation")
    private String operation;

    /**
     * 入参
     */
    @JsonProperty(value = "paramsInput")
    private List<Param<String>> paramsInput;

    /**
     * 请求xml
     */
    @JsonProperty(value = "requestXml")
    private String requestXml;

    /**
     * 出参
     */
    @JsonProperty(value = "paramsOutput")
    private List<OutputParam> paramsOutput;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * Returns the stored list itself, so changes made by callers also change this object.
     */
    public List<Param<String>> getParamsInput() {
        return paramsInput;
    }

    public void setParamsInput(List<Param<String>> paramsInput) {
        this.paramsInput = paramsInput;
    }

    /**
     * May be null if the JSON had no requestXml key, and the debug step formats it as it is.
     */
    public String getRequestXml() {
        return requestXml;
    }

    public void setRequestXml(String requestXml) {
        this.requestXml = requestXml;
    }

    /**
     * Like the input list, this returns the stored reference rather than a copy.
     */
    public List<OutputParam> getParamsOutput() {
        return paramsOutput;
    }

    public void setParamsOutput(List<OutputParam> paramsOutput) {
        this.paramsOutput = paramsOutput;
    }
}
