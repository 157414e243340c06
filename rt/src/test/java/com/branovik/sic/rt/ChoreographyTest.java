/*
 * Exercises the service choreography runtime end to end: each test saves a chart and its config
 * through the /dev endpoint, then executes it by code through the /rt endpoint and checks the JSON
 * reply or the captured console output. The node and edge helpers build cell JSON as plain
 * strings, and execute wraps the joined cells in a cells array. Branch and loop behaviour is read
 * from log lines of the form "end command. nodeId:<id>;", so these tests depend on that exact log
 * text.
 */
package com.branovik.sic.rt;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class ChoreographyTest extends SicTestBase {

    /**
     * Builds a rect cell whose cmdType picks the node kind, here start, cond, end, loopStart or
     * loopEnd; the id is inserted unescaped, so it must not contain quotes.
     */
    private static String node(String id, String cmdType) {
        return "{\"id\":\"" + id + "\",\"shape\":\"rect\",\"cmdType\":\"" + cmdType + "\"}";
    }

    /**
     * Builds an edge cell that links two cells by their ids.
     */
    private static String edge(String source, String target) {
        return "{\"shape\":\"edge\",\"source\":{\"cell\":\"" + source + "\"},\"target\":{\"cell\":\"" + target + "\"}}";
    }

    /**
     * Uses code as the id, code and name alike, then executes by that same code and returns the
     * runtime reply.
     */
    private JsonNode execute(String code, String chart, String config, Map<String, Object> input) {
        post("/dev/serviceChoreographys/v1", Map.of("id", code, "code", code, "name", code, "chartJson", "{\"cells\":[" + chart + "]}", "configJson", config));
        return post("/rt/serviceChoreography/v1/execute/" + code, input);
    }

    @Test
    void condChoosesTheBranch(CapturedOutput output) {
        String chart = String.join(",", node("cs", "start"), node("cc", "cond"), node("big", "end"), node("small", "end"),
                edge("cs", "cc"), edge("cc", "big"), edge("cc", "small"));
        // The cond node has one condition script per outgoing target; with x = 5, x > 1 holds and
        // x <= 1 fails, so only big should be reached.
        String config = "{\"cellsConfig\":[{\"cellId\":\"cc\",\"condAttributeList\":[{\"targetNodeId\":\"big\",\"conditionScript\":\"x > 1\"},"
                + "{\"targetNodeId\":\"small\",\"conditionScript\":\"x <= 1\"}]}]}";
        JsonNode result = execute("cond", chart, config, Map.of("x", 5));
        assertThat(result.path("state").asBoolean()).isTrue();
        // The reply value is the input serialised back as JSON, here {"x":5}, since no node in
        // between changes it.
        assertThat(result.path("value").asText()).isEqualTo("{\"x\":5}");
        assertThat(output.getOut()).contains("end command. nodeId:big;").doesNotContain("end command. nodeId:small;");
    }

    @Test
    void loopRunsOncePerItemOfThePreviousOutput(CapturedOutput output) {
        String chart = String.join(",", node("ls0", "start"), node("ls", "loopStart"), node("le", "loopEnd"), node("lend", "end"),
                edge("ls0", "ls"), edge("ls", "le"), edge("le", "lend"));
        // The loop reads the array named items from the previous node's output and binds each
        // element to item.
        String config = "{\"cellsConfig\":[{\"cellId\":\"ls\",\"loopAttribute\":{\"loopArrayType\":\"OUTPUT_LAST_NODE\",\"loopArray\":\"items\",\"loopKey\":\"item\"}}]}";
        execute("loop", chart, config, Map.of("items", new int[]{1, 2, 3}));
        // Splitting with limit -1 keeps trailing empty parts, so three loop end lines give four
        // parts: one loopEnd pass for each element of [1, 2, 3].
        assertThat(output.getOut().split("loop end command. nodeId:le;", -1)).hasSize(4);
        assertThat(output.getOut()).contains("end command. nodeId:lend;");
    }

    @Test
    void errorsOfTheChart() {
        // Three failure paths are each reported in the message field: a chart with no start node,
        // a cond node with no condition config, and a code that was never saved.
        assertThat(execute("nostart", node("e", "end"), "{}", Map.of()).path("message").asText()).isEqualTo("未查找到开始节点");
        String chart = String.join(",", node("ns", "start"), node("nc", "cond"), edge("ns", "nc"));
        assertThat(execute("nocond", chart, "{}", Map.of()).path("message").asText()).isEqualTo("条件分支属性未设置");
        assertThat(post("/rt/serviceChoreography/v1/execute/missing", Map.of()).path("message").asText()).isEqualTo("服务编排不存在：missing");
    }

    @Test
    void categoriesDefaultToTopLevel() {
        String url = "/dev/sicServiceChoreographyClassify/v1";
        // An empty parentId is expected to be stored as "0", which marks a top-level category;
        // getCategoryList without an id lists only those, and with id=top it lists only that
        // category's children.
        post(url, Map.of("id", "top", "name", "顶级", "parentId", ""));
        post(url, Map.of("id", "child", "name", "下级", "parentId", "top"));
        assertThat(get(url + "/detail/top").path("parentId").asText()).isEqualTo("0");
        assertThat(get(url + "/getCategoryList").findValuesAsText("id")).contains("top").doesNotContain("child");
        assertThat(get(url + "/getCategoryList?id=top").findValuesAsText("name")).containsExactly("下级");
    }
}
