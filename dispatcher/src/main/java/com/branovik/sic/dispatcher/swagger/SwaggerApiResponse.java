/*
 * Describes one Swagger 2 response, pairing a description with the schema of the returned body;
 * SwaggerApiAttribute holds these keyed by status code.
 */
package com.branovik.sic.dispatcher.swagger;

/**
 * swagger 2 接口响应
 */
public class SwaggerApiResponse {

    private String description;

    private SwaggerApiParamSchema schema;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SwaggerApiParamSchema getSchema() {
        return schema;
    }

    public void setSchema(SwaggerApiParamSchema schema) {
        this.schema = schema;
    }
}
