/*
 * Tests running, exporting and saving data sets through the /dev/sicDataSets endpoints. The run
 * helper posts a data set definition and returns the reply, whose data field holds the produced
 * rows; staticSet builds a STATIC definition from an inline file body and a display column list.
 * The API test first inserts rows into the person table through debugCall and saves an API, and
 * the data set run then depends on both. Display columns decide which keys appear in each row and
 * apply a post-process to each value.
 */
package com.branovik.sic.rt;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.excel.EasyExcel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DataSetTest extends SicTestBase {

    /**
     * Display columns a and b with no post-processing; any other key in a source row is dropped.
     */
    private static final String AB = "[{\"columnName\":\"a\",\"postProcessType\":\"NONE\"},{\"columnName\":\"b\",\"postProcessType\":\"NONE\"}]";

    /**
     * Parses the text so that comparisons are structural and ignore key order and spacing.
     */
    private static JsonNode json(String text) throws Exception {
        return new ObjectMapper().readTree(text);
    }

    private JsonNode run(Map<String, Object> dataSet) {
        return post("/dev/sicDataSets/v1/run", dataSet);
    }

    private static Map<String, Object> staticSet(String type, String file, String displayColumns) {
        return Map.of("type", "STATIC", "staticType", type, "staticFile", file, "displayColumns", displayColumns);
    }

    @Test
    void apiDataSetMergesItsOutputs() throws Exception {
        post("/dev/sysConnectors/v1", Map.of("id", "set-db", "code", "set-db", "name", "set-db", "type", "DATA_SOURCE", "data", "demo"));
        // Insert template with ${id} and ${name} placeholders, which debugCall fills from
        // alternating key/value arguments.
        String insert = "{\"type\":\"DATA_SOURCE\",\"connector\":\"set-db\",\"dbApi\":{\"sql\":\"insert into person(id, name) values(${id}, '${name}')\",\"sqlConfig\":{\"sqlType\":\"insert\"}}}";
        debugCall(insert, "id", 31, "name", "s31");
        debugCall(insert, "id", 32, "name", "s32");
        // A paged select with a total count; paramsOutput maps names to $.rows[*].name and total
        // to $.total, so one call yields a list of names and a single total.
        String select = "{\"type\":\"DATA_SOURCE\",\"connector\":\"set-db\",\"dbApi\":{\"sql\":\"select id, name from person where id > ${from}\","
                + "\"sqlConfig\":{\"sqlType\":\"select\",\"fieldsWhere\":[],\"fieldsOrder\":[{\"fieldName\":\"id\",\"fieldAlias\":\"ASC\"}],\"page\":{\"selectPage\":true,\"showTotal\":true}},"
                + "\"paramsOutput\":[{\"key\":\"names\",\"path\":\"$.rows[*].name\"},{\"key\":\"total\",\"path\":\"$.total\"}]}}";
        post("/dev/sysApis/v1", Map.of("id", "set-api", "code", "set-api", "connectorId", "set-db", "jsonData", select));
        // MULTIPLE_ARRAY merges the outputs row by row. Inputs come from three sources: from is
        // taken from inputParamMap (30), pageNum is fixed at 1, and pageSize is the Groovy
        // expression 1 + 4.
        Map<String, Object> dataSet = new HashMap<>(Map.of("type", "API", "apiId", "set-api", "apiResultType", "MULTIPLE_ARRAY", "debug", true,
                "inputParamMap", Map.of("from", 30),
                "apiInputs", "[{\"paramName\":\"from\",\"paramType\":\"PARAM_INPUT\"},{\"paramName\":\"pageNum\",\"paramType\":\"FIXED_VALUE\",\"paramValue\":1},"
                        + "{\"paramName\":\"pageSize\",\"paramType\":\"GROOVY\",\"paramValue\":\"1 + 4\"}]",
                "outputs", "[{\"paramName\":\"names\",\"postProcessType\":\"GROOVY\",\"postProcess\":\"data.collect { it.toUpperCase() }\"},{\"paramName\":\"total\"}]",
                "displayColumns", "[{\"columnName\":\"names\",\"postProcessType\":\"NONE\"},{\"columnName\":\"total\",\"postProcessType\":\"NONE\"}]"));
        JsonNode result = run(dataSet);
        // names yields two rows but total only one value, so the second row gets total null; the
        // Groovy post-process uppercases each name, turning s31 into S31.
        assertThat(result.path("data")).isEqualTo(json("[{\"names\":\"S31\",\"total\":2},{\"names\":\"S32\",\"total\":null}]"));
        assertThat(result.path("debugInfos").findValuesAsText("title")).contains("接口调用输入参数", "调用返回数据");
        assertThat(result.path("debugInfos").get(0).has("timeConsume")).isTrue();
        // The second debug entry holds the call input, where the Groovy pageSize evaluated to 5.
        assertThat(result.path("debugInfos").get(1).path("detail").path("pageSize").asInt()).isEqualTo(5);
    }

    @Test
    void staticFormatsGiveRowsKeyedByHeader() {
        String expected = "[{\"a\":\"1\",\"b\":\"2\"}]";
        // Each static format must yield the same row: JSON given as an array or as a single
        // object, TXT split on tabs and CSV split on commas, with the first line as the header.
        // Column c is dropped because it is not a display column.
        assertThat(run(staticSet("JSON", "[{\"a\":\"1\",\"b\":\"2\",\"c\":\"3\"}]", AB)).path("data").toString()).isEqualTo(expected);
        assertThat(run(staticSet("JSON", "{\"a\":\"1\",\"b\":\"2\"}", AB)).path("data").toString()).isEqualTo(expected);
        assertThat(run(staticSet("TXT", "a\tb\n1\t2", AB)).path("data").toString()).isEqualTo(expected);
        assertThat(run(staticSet("CSV", "a,b\n1,2", AB)).path("data").toString()).isEqualTo(expected);
        // A short CSV line leaves the missing column b as null.
        assertThat(run(staticSet("CSV", "a,b\n1", AB)).path("data").toString()).isEqualTo("[{\"a\":\"1\",\"b\":null}]");
        ByteArrayOutputStream excel = new ByteArrayOutputStream();
        // Writes a one-sheet workbook with header a, b and one data row, then passes it
        // Base64-encoded as the static file body.
        EasyExcel.write(excel).head(List.of(List.of("a"), List.of("b"))).sheet("s").doWrite(List.of(List.of("1", "2")));
        String base64 = Base64.getEncoder().encodeToString(excel.toByteArray());
        assertThat(run(staticSet("EXCEL", base64, AB)).path("data").toString()).isEqualTo(expected);
    }

    @Test
    void displayColumnsRewriteValues() throws Exception {
        // GROOVY evaluates against the source row bound as data, FIXED_VALUE sets a constant,
        // FIXED_DICTIONARY maps the value through the inline key/value list, and REF_DICTIONARY
        // translates through the dictionary named in postProcess.
        String columns = "[{\"columnName\":\"a\",\"postProcessType\":\"NONE\"},"
                + "{\"columnName\":\"g\",\"postProcessType\":\"GROOVY\",\"postProcess\":\"data.a + '-' + data.sex\"},"
                + "{\"columnName\":\"f\",\"postProcessType\":\"FIXED_VALUE\",\"postProcess\":\"固定\"},"
                + "{\"columnName\":\"sex\",\"postProcessType\":\"FIXED_DICTIONARY\",\"postProcess\":\"[{\\\"key\\\":\\\"1\\\",\\\"value\\\":\\\"男\\\"}]\"},"
                + "{\"columnName\":\"ref\",\"postProcessType\":\"REF_DICTIONARY\",\"postProcess\":\"sex\"}]";
        JsonNode row = run(staticSet("JSON", "[{\"a\":\"x\",\"sex\":\"1\",\"ref\":\"2\",\"other\":\"o\"}]", columns)).path("data").get(0);
        // g reads the raw sex value 1 before translation, which gives x-1; ref 2 is translated
        // through the referenced dictionary, since the inline list has no key 2; other is dropped.
        assertThat(row).isEqualTo(json("{\"a\":\"x\",\"f\":\"固定\",\"sex\":\"男\",\"g\":\"x-1\",\"ref\":\"女\"}"));
    }

    @Test
    void exportWritesTheRunAsXlsx() {
        // name is added on a mutable copy because staticSet returns an immutable map.
        Map<String, Object> dataSet = new HashMap<>(staticSet("CSV", "a,b\n1,2\n3,4", AB));
        dataSet.put("name", "导出");
        byte[] xlsx = rest.postForObject("/dev/sicDataSets/v1/exportData", dataSet, byte[].class);
        // headRowNumber(0) reads every row as data, so the header a, b comes back as the first
        // entry.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().headRowNumber(0).doReadSync();
        assertThat(rows).containsExactly(Map.of(0, "a", 1, "b"), Map.of(0, "1", 1, "2"), Map.of(0, "3", 1, "4"));
    }

    @Test
    void headerOfAStaticFile() {
        // Returns only the first line of the file, split into column names.
        assertThat(post("/dev/sicDataSets/v1/getStaticHeader", Map.of("staticType", "TXT", "staticFile", "x\ty\n1\t2")).toString()).isEqualTo("[\"x\",\"y\"]");
    }

    @Test
    void duplicateCodeIsRefusedAndDetailReturnsTheSet() {
        post("/dev/sicDataSets/v1", Map.of("id", "ds1", "code", "ds", "name", "数据集", "type", "STATIC"));
        // Both create and update check code uniqueness: a new id with an existing code is refused
        // either way.
        assertThat(post("/dev/sicDataSets/v1", Map.of("id", "ds2", "code", "ds", "type", "STATIC")).path("message").asText()).isEqualTo("已存在重复编码数据集");
        assertThat(put("/dev/sicDataSets/v1", Map.of("id", "ds3", "code", "ds")).path("message").asText()).isEqualTo("已存在重复编码数据集");
        assertThat(get("/dev/sicDataSets/v1/detail/ds1").path("name").asText()).isEqualTo("数据集");
    }
}
