/*
 * Tests interface calls end to end over HTTP. Each test registers connectors and interfaces
 * through the /dev endpoints, runs them through debugCall or /rt/sysApi/v1/execute, and checks the
 * returned data, debug info or error messages. The tests cover data-source inserts and paged
 * selects, interface variables filled into SQL, and web calls with header, path, Groovy and
 * assertion settings. They also cover MQ sends to an embedded ActiveMQ broker, rejection of
 * duplicate codes, and table metadata lookups.
 */
package com.branovik.sic.rt;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.security.AuthenticationUser;
import org.apache.activemq.security.SimpleAuthenticationPlugin;
import org.junit.jupiter.api.Test;

/**
 * The running server, port and the post, get and debugCall helpers come from SicTestBase.
 */
class ApiCallTest extends SicTestBase {

    /**
     * Registers a connector whose id, code and name are all the given id, under external system
     * s1. Later calls refer to it by that id.
     */
    private void connector(String id, String type, String data) {
        post("/dev/sysConnectors/v1", Map.of("id", id, "code", id, "name", id, "type", type, "data", data, "sysExternalId", "s1"));
    }

    @Test
    void dataSourceInsertThenPagedSelect() {
        connector("call-db", "DATA_SOURCE", "demo");
        String insert = "{\"type\":\"DATA_SOURCE\",\"connector\":\"call-db\",\"dbApi\":{\"sql\":\"insert into person(id, name) values(${id}, '${name}')\",\"sqlConfig\":{\"sqlType\":\"insert\"}}}";
        // Inserts three rows with ids 11 to 13. Names like p11's contain a quote, which must get
        // through because the values are bound as parameters.
        for (int i = 11; i <= 13; i++) {
            JsonNode result = debugCall(insert, "id", i, "name", "p" + i + "'s");
            assertThat(result.path("data").asInt()).isEqualTo(1);
            // The debug message shows each ${} placeholder replaced by ? with its value passed
            // separately. For i = 11 this gives values(?, ?) with parameters [11,"p11's"].
            assertThat(result.path("debugInfoList").get(0).path("message").asText()).contains("values(?, ?);sql参数：[" + i + ",\"p" + i + "'s\"]");
        }
        // Selects the rows ordered by id descending, with fieldAlias carrying the direction, pages
        // them with a total, and maps rows[*].name to names and total to total.
        String select = "{\"type\":\"DATA_SOURCE\",\"connector\":\"call-db\",\"dbApi\":{\"sql\":\"select id, name from person where name like 'p%'\","
                + "\"sqlConfig\":{\"sqlType\":\"select\",\"fieldsWhere\":[],\"fieldsOut\":[],\"fieldsOrder\":[{\"fieldName\":\"id\",\"fieldAlias\":\"DESC\"}],\"page\":{\"selectPage\":true,\"showTotal\":true}},"
                + "\"paramsOutput\":[{\"key\":\"names\",\"path\":\"$.rows[*].name\"},{\"key\":\"total\",\"path\":\"$.total\"}]}}";
        post("/dev/sysApis/v1", Map.of("id", "call-sel", "code", "call-sel", "connectorId", "call-db", "jsonData", select));
        // Page 2 of size 2 over p13's, p12's and p11's holds only p11's, while total still counts
        // all 3.
        JsonNode data = post("/rt/sysApi/v1/execute/call-sel", Map.of("pageNum", "2", "pageSize", 2));
        assertThat(data.path("total").asInt()).isEqualTo(3);
        assertThat(data.path("names").toString()).isEqualTo("[\"p11's\"]");
        // Strips paramsOutput and turns paging off, so data becomes the raw row list in descending
        // id order.
        String whole = select.replaceAll(",\"paramsOutput\":\\[.*]", "").replace("\"selectPage\":true", "\"selectPage\":false");
        assertThat(debugCall(whole).path("data").findValuesAsText("name")).containsExactly("p13's", "p12's", "p11's");
    }

    @Test
    void apiVariablesFillTheSql() {
        connector("var-db", "DATA_SOURCE", "demo");
        // mappingType 0 supplies a fixed value, so ${fixedId} becomes 21.
        post("/dev/apiVar/v1", Map.of("code", "vf", "key", "fixedId", "mappingType", 0, "fixedValue", "21"));
        // mappingType 1 runs a Groovy script, and 'g' + (1 + 1) gives g2.
        post("/dev/apiVar/v1", Map.of("code", "vg", "key", "groovyName", "mappingType", 1, "script", "'g' + (1 + 1)"));
        // ${unknown} matches no variable and no input. Since the select below expects exactly g2,
        // it must resolve to an empty string.
        String insert = "{\"type\":\"DATA_SOURCE\",\"connector\":\"var-db\",\"dbApi\":{\"sql\":\"insert into person(id, name) values(${fixedId}, '${groovyName}${unknown}')\",\"sqlConfig\":{\"sqlType\":\"insert\"}}}";
        debugCall(insert);
        String select = "{\"type\":\"DATA_SOURCE\",\"connector\":\"var-db\",\"dbApi\":{\"sql\":\"select name from person where id = 21\","
                + "\"sqlConfig\":{\"sqlType\":\"select\",\"fieldsOrder\":[],\"page\":{\"selectPage\":false}},\"paramsOutput\":[{\"key\":\"name\",\"path\":\"$[0].name\"}]}}";
        assertThat(debugCall(select).path("data").path("name").asText()).isEqualTo("g2");
    }

    @Test
    void webCallWithAssertion() {
        // The web connector points back at this test server, so requestUrl hits its own /dev
        // endpoints.
        connector("call-web", "WEB", "http://localhost:" + port);
        post("/dev/sysExternals/v1", Map.of("id", "web-ext", "code", "web-ext", "name", "外部"));
        // POSTs a query filtered by ${code} with a fixed X-Trace header. It asserts that $.total
        // equals 1 before extracting rows[0].name.
        String web = "{\"type\":\"WEB\",\"connector\":\"call-web\",\"webApi\":{\"requestUrl\":\"/dev/sysExternals/v1/query\",\"requestMethod\":\"POST\","
                + "\"paramsHeader\":[{\"key\":\"X-Trace\",\"valueType\":\"FIXED_VALUE\",\"value\":\"t\"}],"
                + "\"body\":\"{\\\"queries\\\":[{\\\"property\\\":\\\"code\\\",\\\"value\\\":\\\"${code}\\\"}]}\","
                + "\"paramsOutput\":[{\"key\":\"name\",\"path\":\"$.rows[0].name\"}],"
                + "\"assertOutput\":{\"paramPath\":\"$.total\",\"isMatchRegex\":false,\"expectedValue\":\"1\"}}}";
        assertThat(debugCall(web, "code", "web-ext").path("data").path("name").asText()).isEqualTo("外部");
        // With no matching record total is 0, so the assertion fails and the call returns the
        // mismatch message instead of data.
        assertThat(debugCall(web, "code", "none").path("message").asText()).isEqualTo("接口返回与预测不符。");
        // {id} in the URL is filled from the input named id.
        String byPath = "{\"type\":\"WEB\",\"connector\":\"call-web\",\"webApi\":{\"requestUrl\":\"/dev/sysExternals/v1/{id}\",\"requestMethod\":\"GET\","
                + "\"paramsPath\":[{\"key\":\"id\",\"valueType\":\"INPUT\"}],\"paramsOutput\":[{\"key\":\"code\",\"path\":\"$.code\"}]}}";
        assertThat(debugCall(byPath, "id", "web-ext").path("data").path("code").asText()).isEqualTo("web-ext");
        // The GROOVY value inserts the input and then keeps 7 characters, so web-ext's becomes
        // web-ext.
        String groovyPath = byPath.replace("\"valueType\":\"INPUT\"", "\"valueType\":\"GROOVY\",\"value\":\"'${id}'.take(7)\"");
        assertThat(debugCall(groovyPath, "id", "web-ext's").path("data").path("code").asText()).isEqualTo("web-ext");
        post("/dev/apiVar/v1", Map.of("code", "vt", "key", "takeLen", "mappingType", 0, "fixedValue", "7"));
        // ${takeLen} is replaced by the fixed variable 7 before the script runs, giving the same
        // result.
        assertThat(debugCall(groovyPath.replace("take(7)", "take(${takeLen})"), "id", "web-ext's").path("data").path("code").asText()).isEqualTo("web-ext");
        // Each $[...] holds a Base64-encoded Groovy script, here 'web-' and 'ext'. Both are
        // evaluated and joined in the path, giving web-ext with no input at all.
        String twoScripts = byPath.replace("{id}", "$[" + Base64.getEncoder().encodeToString("'web-'".getBytes()) + "]$[" + Base64.getEncoder().encodeToString("'ext'".getBytes()) + "]");
        assertThat(debugCall(twoScripts).path("data").path("code").asText()).isEqualTo("web-ext");
    }

    @Test
    void mqMessageReachesActiveMq() throws Exception {
        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        // The broker only accepts user mq with password pw, so the send succeeds only if the
        // connector's credentials are used.
        broker.setPlugins(new BrokerPlugin[] {new SimpleAuthenticationPlugin(List.of(new AuthenticationUser("mq", "pw", "users")))});
        // Port 0 lets the operating system choose a free port, which is read back below.
        broker.addConnector("tcp://localhost:0");
        broker.start();
        try {
            int brokerPort = broker.getTransportConnectors().get(0).getConnectUri().getPort();
            connector("call-mq", "MQ", "{\"host\":\"localhost\",\"port\":" + brokerPort + ",\"username\":\"mq\",\"password\":\"pw\"}");
            // The host nowhere and port 1 in mqApi cannot be reached. A passing send therefore
            // shows that the connector's host and port take precedence.
            String mq = "{\"type\":\"MQ\",\"connector\":\"call-mq\",\"mqApi\":{\"mqType\":\"ACTIVE\",\"host\":\"nowhere\",\"port\":1,\"queue\":\"q1\","
                    + "\"message\":\"hello ${name}\",\"paramsInput\":[{\"key\":\"name\",\"valueType\":\"INPUT\"}]}}";
            // SEND_SUCCESS only reports that the send went through. The consumer below proves that
            // the message was delivered with the ${name} placeholder filled in.
            assertThat(debugCall(mq, "name", "mq").path("data").path("value").asText()).isEqualTo("SEND_SUCCESS");
            Connection connection = new ActiveMQConnectionFactory("tcp://localhost:" + brokerPort).createConnection("mq", "pw");
            connection.start();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer consumer = session.createConsumer(session.createQueue("q1"));
            // Waits up to 5 seconds. On timeout receive returns null, and the test fails.
            assertThat(((TextMessage) consumer.receive(5000)).getText()).isEqualTo("hello mq");
            connection.close();
        } finally {
            // Stops the broker even when an assertion above fails.
            broker.stop();
        }
    }

    @Test
    void duplicateApiCodeIsRefused() {
        post("/dev/sysApis/v1", Map.of("id", "dup1", "code", "dup", "jsonData", "{\"type\":\"WEB\",\"webApi\":{}}"));
        // Same code but a different id, so the second save is refused with the duplicate-code
        // message.
        assertThat(post("/dev/sysApis/v1", Map.of("id", "dup2", "code", "dup", "jsonData", "{\"type\":\"WEB\",\"webApi\":{}}")).path("message").asText()).isEqualTo("已存在重复编码接口");
    }

    @Test
    void dataSourceConnectorTablesAndColumns() {
        connector("meta-db", "DATA_SOURCE", "demo");
        connector("meta-web", "WEB", "http://localhost");
        assertThat(get("/dev/sysConnectors/v1/getDbTablesById?id=meta-db").findValuesAsText("name")).contains("person");
        // containsExactly also fixes the column order, id then name.
        assertThat(get("/dev/sysConnectors/v1/getTableInfo?id=meta-db&tableName=person").path("columns").findValuesAsText("name")).containsExactly("id", "name");
        // A WEB connector has no tables, so the lookup returns an error message instead of a list.
        assertThat(get("/dev/sysConnectors/v1/getDbTablesById?id=meta-web").path("message").asText()).isEqualTo("非数据库连接无法查询表");
    }
}
