/*
 * Backs a Swagger 2.0 document as a Spring bean. Its getters expose a fixed version, info, base
 * path and an apiKey security scheme read from the Authorization header. host is set by callers,
 * and paths is rebuilt by fillApiData. Each path is a POST on the interface id, filled in by the
 * handler adapter for the interface's type.
 */
package com.branovik.sic.dispatcher.swagger;

import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.dispatcher.base.core.HandlerAdapterFactory;
import com.branovik.sic.dispatcher.base.param.Disposition;

import jakarta.annotation.Resource;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.stereotype.Component;

/**
 * 全部接口的 swagger 2.0 文档，每个接口在 POST /rt/sysApi/v1/execute/{apiId}
 */
@Component
public class Swagger {

    @Resource
    private HandlerAdapterFactory handlerAdapterFactory;

    private final String swagger = "2.0";

    private final Map<String, String> info = Map.of("title", "集成中心接口", "version", "1.0");

    private String host;

    private final String basePath = "/";

    /**
     * Replaced as a whole by fillApiData; TreeMap keeps paths sorted by their text.
     */
    private Map<String, Map<String, SwaggerApiAttribute>> paths = new TreeMap<>();

    private final Map<String, Map<String, String>> securityDefinitions =
            Map.of("Authorization", Map.of("type", "apiKey", "name", "Authorization", "in", "header"));

    /**
     * 用接口配置重建文档的 paths
     *
     * @param apiDataMap 接口id -> 接口配置JSON
     */
    public synchronized void fillApiData(Map<String, String> apiDataMap) throws IOException {
        // Built separately and assigned only at the end, so an exception on any entry leaves the
        // previous paths in place.
        Map<String, Map<String, SwaggerApiAttribute>> apiPaths = new TreeMap<>();
        for (Map.Entry<String, String> entry : apiDataMap.entrySet()) {
            Disposition disposition = JsonUtil.toBean(entry.getValue(), Disposition.class);
            SwaggerApiAttribute apiAttribute = new SwaggerApiAttribute();
            apiAttribute.setOperationId(entry.getKey());
            // summary and operationId are both the interface id before the adapter receives the
            // attribute to complete.
            apiAttribute.setSummary(entry.getKey());
            handlerAdapterFactory.getHandlerAdapter(disposition.getType()).buildSwaggerApiAttribute(disposition, apiAttribute);
            // Map.of gives an immutable single-entry map holding the post operation.
            apiPaths.put("/rt/sysApi/v1/execute/" + entry.getKey(), Map.of("post", apiAttribute));
        }
        paths = apiPaths;
    }

    public String getSwagger() {
        return swagger;
    }

    public Map<String, String> getInfo() {
        return info;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getBasePath() {
        return basePath;
    }

    public Map<String, Map<String, SwaggerApiAttribute>> getPaths() {
        return paths;
    }

    public Map<String, Map<String, String>> getSecurityDefinitions() {
        return securityDefinitions;
    }
}
