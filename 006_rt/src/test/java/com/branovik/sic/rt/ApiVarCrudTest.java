package com.branovik.sic.rt;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ApiVarCrudTest extends SicTestBase {

    @Test
    void apiVarRoundTripThroughTheInheritedRoutes() {
        String url = "/dev/apiVar/v1";
        assertThat(post(url, Map.of("id", "var1", "code", "c1", "name", "变量", "key", "k1", "mappingType", 0, "fixedValue", "a"))
                .path("code").asInt()).isEqualTo(200);
        JsonNode page = post(url + "/query", Map.of("queries", List.of(Map.of("property", "key", "value", "k1", "operation", "EQUAL"))));
        assertThat(page.path("total").asLong()).isEqualTo(1);
        assertThat(page.path("rows").get(0).path("fixedValue").asText()).isEqualTo("a");
        put(url, Map.of("id", "var1", "code", "c1", "key", "k1", "mappingType", 0, "fixedValue", "b"));
        assertThat(get(url + "/var1").path("fixedValue").asText()).isEqualTo("b");
        assertThat(delete(url + "/var1").path("code").asInt()).isEqualTo(200);
        assertThat(rest.getForObject(url + "/var1", String.class)).isNull();
    }
}
