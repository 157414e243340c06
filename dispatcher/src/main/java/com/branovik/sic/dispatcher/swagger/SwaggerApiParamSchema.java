/*
 * Describes a schema node for Swagger 2 parameters and responses, nesting child schemas under
 * property names so object types can describe their fields recursively. properties starts as an
 * empty LinkedHashMap, which keeps fields in insertion order. The two-argument constructor sets
 * only type and description.
 */
package com.branovik.sic.dispatcher.swagger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * swagger 2 参数/响应的 schema
 */
public class SwaggerApiParamSchema {

    private String type;

    private String description;

    private Map<String, SwaggerApiParamSchema> properties = new LinkedHashMap<>();

    public SwaggerApiParamSchema() {
    }

    public SwaggerApiParamSchema(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Map<String, SwaggerApiParamSchema> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, SwaggerApiParamSchema> properties) {
        this.properties = properties;
    }
}
