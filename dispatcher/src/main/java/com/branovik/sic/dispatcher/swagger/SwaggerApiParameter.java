/*
 * Describes one Swagger 2 parameter: its name, where it is sent through in, whether it is
 * required, and its schema. In Swagger 2, in is one of query, header, path, formData or body, and
 * only body parameters carry a schema.
 */
package com.branovik.sic.dispatcher.swagger;

/**
 * swagger 2 接口参数
 */
public class SwaggerApiParameter {

    private String name;

    private String in;

    private Boolean required;

    private SwaggerApiParamSchema schema;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public SwaggerApiParamSchema getSchema() {
        return schema;
    }

    public void setSchema(SwaggerApiParamSchema schema) {
        this.schema = schema;
    }
}
