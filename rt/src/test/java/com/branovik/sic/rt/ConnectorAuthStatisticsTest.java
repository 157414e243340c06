/*
 * Covers connector management, per-system API authorisations and the statistics endpoints through
 * the HTTP API. Connectors are created by POST to CONNECTORS and read back through the query
 * endpoint with an id filter, which the connector helper wraps. Each test uses its own ids and
 * codes, because records saved by other tests stay visible; for the same reason, the all-systems
 * statistics are checked only against lower bounds.
 */
package com.branovik.sic.rt;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

class ConnectorAuthStatisticsTest extends SicTestBase {

    private static final String CONNECTORS = "/dev/sysConnectors/v1";

    /**
     * Returns the first row of a query filtered on id; when nothing matches, get(0) yields null.
     */
    private JsonNode connector(String id) {
        return post(CONNECTORS + "/query", Map.of("queries", List.of(Map.of("property", "id", "value", id)))).path("rows").get(0);
    }

    @Test
    void queryNamesTheSystemAndStatusChanges() {
        post(CONNECTORS, Map.of("id", "st1", "code", "st1", "name", "st1", "type", "WEB", "data", "http://a", "sysExternalId", "s2", "status", 1));
        post(CONNECTORS, Map.of("id", "st2", "code", "st2", "name", "st2", "type", "WEB", "data", "http://b", "status", 1));
        // A second connector with code st1 is rejected with the duplicate-code message, so codes
        // must be unique among connectors.
        assertThat(post(CONNECTORS, Map.of("id", "st3", "code", "st1")).path("message").asText()).isEqualTo("已存在重复编码连接");
        // The query result carries sysExternalName, resolved from the sysExternalId s2 given at
        // save time.
        assertThat(connector("st1").path("sysExternalName").asText()).isEqualTo("人事系统");
        // Repeating ids in the query string passes a list, so both connectors move to status 0 in
        // one call.
        assertThat(get(CONNECTORS + "/changeStatus?status=0&ids=st1&ids=st2").path("message").asText()).isEqualTo("操作成功");
        assertThat(connector("st1").path("status").asInt()).isZero();
        assertThat(connector("st2").path("status").asInt()).isZero();
    }

    @Test
    void batchSaveReplacesTheSystemsAuthorisations() {
        // batchSave is called with GET and a JSON body holding the API ids; exchange sends the
        // entity body even for GET.
        String url = "/dev/sicSysApiAuths/v1/batchSave/sys-auth";
        rest.exchange(url, HttpMethod.GET, new HttpEntity<>(List.of("a1", "a2")), JsonNode.class);
        // The second call replaces rather than adds: after a1 and a2, then a3, only a3 remains for
        // sys-auth.
        JsonNode result = rest.exchange(url, HttpMethod.GET, new HttpEntity<>(List.of("a3")), JsonNode.class).getBody();
        assertThat(result.path("state").asBoolean()).isTrue();
        JsonNode auths = post("/dev/sicSysApiAuths/v1/query", Map.of("queries", List.of(Map.of("property", "systemId", "value", "sys-auth"))));
        assertThat(auths.path("rows").findValuesAsText("apiId")).containsExactly("a3");
        String id = auths.path("rows").get(0).path("id").asText();
        assertThat(get("/dev/sicSysApiAuths/v1/detail/" + id).path("systemId").asText()).isEqualTo("sys-auth");
    }

    @Test
    void statisticsOfOneSystemAndOfAll() {
        // Builds one system, stat, with one connector of each type, one API on the WEB connector
        // and one STATIC data set, so each per-system counter below should read exactly 1.
        post(CONNECTORS, Map.of("id", "stat-db", "code", "stat-db", "name", "库", "type", "DATA_SOURCE", "data", "demo", "sysExternalId", "stat"));
        post(CONNECTORS, Map.of("id", "stat-web", "code", "stat-web", "name", "web", "type", "WEB", "data", "http://a", "sysExternalId", "stat"));
        post("/dev/sysApis/v1", Map.of("id", "stat-api", "code", "stat-api", "connectorId", "stat-web", "jsonData", "{\"type\":\"WEB\",\"webApi\":{}}"));
        post("/dev/sicDataSets/v1", Map.of("id", "stat-set", "code", "stat-set", "type", "STATIC", "sysExternalId", "stat"));
        JsonNode one = get("/dev/sysStatistics/v1/getSystemStatistics?systemId=stat");
        assertThat(one.path("connector").path("DATA_SOURCE").asInt()).isEqualTo(1);
        assertThat(one.path("connector").path("WEB").asInt()).isEqualTo(1);
        assertThat(one.path("api").asInt()).isEqualTo(1);
        assertThat(one.path("dataSet").path("STATIC").asInt()).isEqualTo(1);
        // dataSourceType counts data source connectors by database kind, and the demo connector
        // counts as h2.
        assertThat(one.path("dataSourceType").path("h2").asInt()).isEqualTo(1);
        // Without systemId the counts cover every system, so only lower bounds hold while other
        // tests add records.
        JsonNode all = get("/dev/sysStatistics/v1/getSystemStatistics");
        assertThat(all.path("api").asInt()).isGreaterThanOrEqualTo(1);
        assertThat(all.path("connector").path("DATA_SOURCE").asInt()).isGreaterThanOrEqualTo(1);

        JsonNode mine = get("/dev/sysStatistics/v1/getMySicStatistics");
        // connectorCount must equal the total of an unfiltered connector query.
        assertThat(mine.path("connectorCount").asLong()).isEqualTo(post(CONNECTORS + "/query", Map.of()).path("total").asLong());
    }
}
