/*
 * Models one Swagger 2 operation as written into the document's paths. It holds a summary, an
 * operation id, JSON-only consumes and produces, parameters, responses keyed by status code, and
 * security requirements. consumes and produces have getters only, so they stay as application/json
 * lists.
 */
package com.branovik.sic.dispatcher.swagger;

import java.util.List;
import java.util.Map;

/**
 * swagger 2 的一个接口操作
 */
public class SwaggerApiAttribute {

    private String summary;

    private String operationId;

    private List<String> consumes = List.of("application/json");

    private List<String> produces = List.of("application/json");

    private List<SwaggerApiParameter> parameters;

    private Map<String, SwaggerApiResponse> responses;

    /**
     * Each entry maps a security scheme name from securityDefinitions, such as Authorization, to
     * its scope list.
     */
    private List<Map<String, List<String>>> security;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public List<String> getConsumes() {
        return consumes;
    }

    public List<String> getProduces() {
        return produces;
    }

    public List<SwaggerApiParameter> getParameters() {
        return parameters;
    }

    public void setParameters(List<SwaggerApiParameter> parameters) {
        this.parameters = parameters;
    }

    public Map<String, SwaggerApiResponse> getResponses() {
        return responses;
    }

    public void setResponses(Map<String, SwaggerApiResponse> responses) {
        this.responses = responses;
    }

    public List<Map<String, List<String>>> getSecurity() {
        return security;
    }

    public void setSecurity(List<Map<String, List<String>>> security) {
        this.security = security;
    }
}
