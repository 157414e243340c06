/*
 * Checks the API documents the runtime generates and the client library that calls it. The apis
 * helper saves a database connector and a WEB connector that points back at this server, both
 * under external system s2, plus one API on each; every test calls it first. The WEB API reads an
 * external system record over HTTP, so the client test also saves that record and expects its name
 * back through the API's output mapping.
 */
package com.branovik.sic.rt;

import static org.assertj.core.api.Assertions.assertThat;

import com.branovik.base.core.tenant.model.TenantSqlResource;
import com.branovik.sic.feign.client.restful.SicFeignClient;
import com.branovik.sic.feign.client.tenant.SicTenantSqlResourceContext;
import com.example.sicclient.SicClientExample;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

class DocumentAndClientTest extends SicTestBase {

    /**
     * A GET on the program's own external-system detail endpoint: id is a path input the caller
     * supplies, X-Fixed is a header with a fixed value, and name is the output taken from $.name.
     */
    private static final String WEB_API = "{\"type\":\"WEB\",\"connector\":\"doc-web\",\"webApi\":{\"requestUrl\":\"/dev/sysExternals/v1/{id}\",\"requestMethod\":\"GET\","
            + "\"paramsPath\":[{\"key\":\"id\",\"valueType\":\"INPUT\",\"description\":\"编号\"}],\"paramsHeader\":[{\"key\":\"X-Fixed\",\"valueType\":\"FIXED_VALUE\",\"value\":\"f\"}],"
            + "\"paramsOutput\":[{\"key\":\"name\",\"path\":\"$.name\",\"description\":\"名称\"}]}}";

    private void apis() {
        post("/dev/sysConnectors/v1", Map.of("id", "doc-db", "code", "doc-db", "name", "文档库", "type", "DATA_SOURCE", "data", "demo", "sysExternalId", "s2"));
        // The WEB connector's base URL uses this server's random port, so calls through it loop
        // back into the program.
        post("/dev/sysConnectors/v1", Map.of("id", "doc-web", "code", "doc-web", "name", "文档web", "type", "WEB", "data", "http://localhost:" + port, "sysExternalId", "s2"));
        post("/dev/sysApis/v1", Map.of("id", "doc-sel", "code", "doc-sel", "connectorId", "doc-db", "jsonData", "{\"type\":\"DATA_SOURCE\",\"connector\":\"doc-db\","
                + "\"dbApi\":{\"sql\":\"select id from person where id = ${id}\",\"sqlConfig\":{\"sqlType\":\"select\",\"fieldsWhere\":[{\"key\":\"id\",\"valueType\":\"INPUT\",\"fieldName\":\"id\"}],"
                + "\"fieldsOrder\":[],\"page\":{\"selectPage\":false}},\"paramsOutput\":[{\"key\":\"ids\",\"path\":\"$[*].id\"}]}}"));
        post("/dev/sysApis/v1", Map.of("id", "doc-web-api", "code", "doc-web-api", "connectorId", "doc-web", "jsonData", WEB_API));
    }

    @Test
    void openApiDocumentOfOneSystem() {
        apis();
        JsonNode doc = get("/rt/sysApi/v1/getOpenApiJson/s2");
        // Tags are named as the connector name followed by its code in brackets, one per connector
        // of the system.
        assertThat(doc.path("tags").findValuesAsText("name")).contains("文档库(doc-db)", "文档web(doc-web)");
        JsonNode web = doc.path("paths").path("/rt/sysApi/v1/execute/doc-web-api").path("post");
        assertThat(web.path("tags").get(0).asText()).isEqualTo("文档web(doc-web)");
        JsonNode request = web.path("requestBody").path("content").path("application/json").path("schema").path("properties");
        assertThat(request.path("id").path("description").asText()).isEqualTo("编号");
        // Only caller-supplied inputs appear in the request schema; the fixed header X-Fixed is
        // left out.
        assertThat(request.has("X-Fixed")).isFalse();
        assertThat(web.path("responses").path("200").path("content").path("application/json").path("schema").path("properties").has("name")).isTrue();
        assertThat(doc.path("paths").has("/rt/sysApi/v1/execute/doc-sel")).isTrue();
        // The group document lists the URL of each system document.
        assertThat(get("/rt/sysApi/v1/getOpenGroupJson").path("urls").findValuesAsText("url")).contains("/rt/sysApi/v1/getOpenApiJson/s2");
    }

    @Test
    void swaggerDocumentOfAllApis() {
        apis();
        JsonNode doc = get("/rt/sysApi/v1/getSwaggerApiJson");
        assertThat(doc.path("swagger").asText()).isEqualTo("2.0");
        assertThat(doc.path("host").asText()).endsWith(":" + port);
        JsonNode web = doc.path("paths").path("/rt/sysApi/v1/execute/doc-web-api").path("post");
        // Swagger 2.0 takes the request as one body parameter, whose schema holds only the id
        // input; the response schema wraps the result in state, message and value.
        assertThat(web.path("parameters").get(0).path("schema").path("properties").fieldNames()).toIterable().containsExactly("id");
        assertThat(web.path("responses").path("200").path("schema").path("properties").fieldNames()).toIterable().containsExactlyInAnyOrder("state", "message", "value");
        assertThat(web.path("security").get(0).has("Authorization")).isTrue();
    }

    @Test
    void clientLibraryCallsTheProgram() {
        apis();
        post("/dev/serviceChoreographys/v1", Map.of("id", "doc-sc", "code", "doc-sc", "chartJson",
                "{\"cells\":[{\"id\":\"s\",\"cmdType\":\"start\"},{\"id\":\"e\",\"cmdType\":\"end\"},{\"shape\":\"edge\",\"source\":{\"cell\":\"s\"},\"target\":{\"cell\":\"e\"}}]}"));
        post("/dev/sysExternals/v1", Map.of("id", "doc-ext", "code", "doc-ext", "name", "外部系统"));
        // Starts a separate client application context aimed at this server; try-with-resources
        // closes it after the checks.
        try (ConfigurableApplicationContext caller = SicClientExample.start("http://localhost:" + port)) {
            // The client context also provides init SQL by database kind, and the mysql DDL must
            // create the sic_sys_api table.
            TenantSqlResource sql = caller.getBean(SicTenantSqlResourceContext.class).getServiceInitSqlResource("mysql");
            assertThat(sql.getDdl()).contains("create table if not exists sic_sys_api");
            SicFeignClient client = caller.getBean(SicFeignClient.class);
            // execute returns the mapped outputs, here the name of doc-ext; executeService returns
            // a wrapper whose value is the input as JSON, because the chart only links start to
            // end.
            assertThat(client.execute("doc-web-api", Map.of("id", "doc-ext"))).isEqualTo(Map.of("name", "外部系统"));
            assertThat(client.executeService("doc-sc", Map.of("k", "v")).getValue()).isEqualTo("{\"k\":\"v\"}");
        }
    }
}
