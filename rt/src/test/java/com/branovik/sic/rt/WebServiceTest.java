/*
 * Integration tests for WEB_SERVICE connectors, run against the application started by
 * SicTestBase, whose port, post, get and debugCall are used here. Before each test a connector
 * with id ws is registered over REST, pointing at a WSDL published on the application's own port.
 * The tests then list that service's operations, run a debug SOAP call whose input is substituted
 * into a request template, and map the reply to output fields. The last test adds a second
 * connector aimed at a throwaway JDK HttpServer with a canned reply, to check how that reply
 * becomes JSON.
 */
package com.branovik.sic.rt;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WebServiceTest extends SicTestBase {

    /**
     * The namespace the listed operation must report; it is also bound to the tns prefix in the
     * hand-written request envelope.
     */
    private static final String NS = "http://demo-server.example/webservice/demo/server";

    @BeforeEach
    void connector() {
        // Runs before every test, so ws exists in each one. Later calls refer to it as
        // connectorId=ws and "connector":"ws", not by name.
        post("/dev/sysConnectors/v1", Map.of("id", "ws", "code", "ws", "name", "示例服务", "type", "WEB_SERVICE",
                "data", "http://localhost:" + port + "/services/testApiService?wsdl"));
    }

    @Test
    void operationsOfThePublishedService() {
        // Only the first listed operation is checked, so insertPersonInfo must come first.
        JsonNode operation = get("/dev/sysConnectors/v1/getWsOperations?connectorId=ws").get(0);
        assertThat(operation.path("name").asText()).isEqualTo("insertPersonInfo");
        assertThat(operation.path("namespace").asText()).isEqualTo(NS);
        // The generated input template marks the unfilled person value with a "?" placeholder.
        assertThat(operation.path("inputXml").asText()).contains("Envelope", "<tns:insertPersonInfo", "<tns:person>?</tns:person>");
    }

    @Test
    void soapCallReturnsTheReplyFields() {
        // Each quote is written as backslash plus quote because this XML is spliced into the JSON
        // string api; the JSON parser turns them back into plain quotes. ${person} is the slot
        // filled from the input parameter of the same key.
        String requestXml = "<soapenv:Envelope xmlns:soapenv=\\\"http://schemas.xmlsoap.org/soap/envelope/\\\" xmlns:tns=\\\"" + NS + "\\\">"
                + "<soapenv:Body><tns:insertPersonInfo><tns:person>${person}</tns:person></tns:insertPersonInfo></soapenv:Body></soapenv:Envelope>";
        // Each output key is picked from the JSON form of the reply by path, so the reply is
        // expected to hold an efg object.
        String api = "{\"type\":\"WEB_SERVICE\",\"connector\":\"ws\",\"wsApi\":{\"requestXml\":\"" + requestXml + "\","
                + "\"paramsInput\":[{\"key\":\"person\",\"valueType\":\"INPUT\"}],"
                + "\"paramsOutput\":[{\"key\":\"name\",\"path\":\"$.efg.name\"},{\"key\":\"age\",\"path\":\"$.efg.age\"},{\"key\":\"niceName\",\"path\":\"$.efg.niceName\"}]}}";
        JsonNode debug = debugCall(api, "person", "<x>");
        // The first debug message shows the value as &lt;x&gt;, so the input is XML-escaped before
        // it goes into the envelope.
        assertThat(debug.path("debugInfoList").get(0).path("message").asText()).contains("&lt;x&gt;");
        // The reply field is read back unescaped, with the service's prefix before the input.
        assertThat(debug.path("data").path("niceName").asText()).isEqualTo("你好：<x>");

        // The greedy .* runs to the last ], which closes paramsOutput, leaving
        // "paramsOutput":[]}}. With no output mapping, data is the whole converted reply, so
        // niceName is read under efg.
        String whole = api.replaceAll("\"paramsOutput\":\\[.*]", "\"paramsOutput\":[]");
        assertThat(debugCall(whole, "person", "y").path("data").path("efg").path("niceName").asText()).isEqualTo("你好：y");
    }

    @Test
    void prettyPrintedReplyWithRepeatedTextElements() throws Exception {
        // The reply is indented, and <r> holds two sibling <item> elements with text only.
        byte[] reply = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n  <soap:Body>\n    <r>\n"
                + "      <item>a</item>\n      <item>b</item>\n    </r>\n  </soap:Body>\n</soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS choose a free port; it is read back for the connector URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            // Here data is the plain endpoint URL, not a WSDL address.
            post("/dev/sysConnectors/v1", Map.of("id", "ws-list", "code", "ws-list", "name", "列表服务", "type", "WEB_SERVICE",
                    "data", "http://localhost:" + server.getAddress().getPort() + "/"));
            String api = "{\"type\":\"WEB_SERVICE\",\"connector\":\"ws-list\",\"wsApi\":{\"requestXml\":\"<soapenv:Envelope xmlns:soapenv=\\\"http://schemas.xmlsoap.org/soap/envelope/\\\">"
                    + "<soapenv:Body><list/></soapenv:Body></soapenv:Envelope>\",\"paramsOutput\":[]}}";
            // Whitespace-only text is dropped, the repeated items become one array, and the
            // expected JSON has no key for Envelope, Body or r.
            assertThat(debugCall(api).path("data").toString()).isEqualTo("{\"item\":[\"a\",\"b\"]}");
        } finally {
            // In finally, so the server stops even when the assertion fails.
            server.stop(0);
        }
    }
}
