/*
 * Runs small flowcharts through the chain service in a Spring context and checks which nodes
 * executed. Helpers build node and edge cells as JSON, wrap them in a cells object, and start the
 * chain with a config and an input. Assertions count the 后置 debug messages that name a given node
 * id.
 */
package com.branovik.sic.chain;

import static org.assertj.core.api.Assertions.assertThat;

import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.chain.autoconfigure.BaseChainAutoConfigure;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.dto.ChainConfigDTO;
import com.branovik.sic.chain.dto.ChainSchemaDTO;
import com.branovik.sic.chain.dto.DebugInfoDTO;
import com.branovik.sic.chain.service.ChainService;

import jakarta.annotation.Resource;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = BaseChainAutoConfigure.class)
class ChainServiceTest {

    @Resource
    ChainService chainService;

    /**
     * Returns only messages starting with 后置; the tests count those naming a node id to see how
     * many times that node ran.
     */
    private List<String> run(String cells, String config, String input) throws Exception {
        ChainContext context = new ChainContext();
        context.setChainConfigDTO(JsonUtil.toBean(config, ChainConfigDTO.class));
        context.setInputParamsStart(input);
        chainService.startBySchema(JsonUtil.toBean("{\"cells\":" + cells + "}", ChainSchemaDTO.class), context);
        return context.getDebugInfoList().stream().map(DebugInfoDTO::getMsg).filter(m -> m.startsWith("后置")).toList();
    }

    private static String node(String id, String cmdType) {
        return "{\"id\":\"" + id + "\",\"shape\":\"rect\",\"cmdType\":\"" + cmdType + "\"}";
    }

    /**
     * The edge id joins both ends with a hyphen, e.g. edge("s","ls") gives id s-ls, source s and
     * target ls.
     */
    private static String edge(String source, String target) {
        return "{\"id\":\"" + source + "-" + target + "\",\"shape\":\"edge\",\"source\":{\"cell\":\"" + source + "\"},\"target\":{\"cell\":\"" + target + "\"}}";
    }

    @Test
    void loopRunsItsBodyOncePerItem() throws Exception {
        String cells = "[" + String.join(",", node("s", "start"), node("ls", "loopStart"), node("le", "loopEnd"), node("e", "end"),
                edge("s", "ls"), edge("ls", "le"), edge("le", "e")) + "]";
        // The loop node iterates the fixed value a,b,c, three items, bound under the key item.
        String config = "{\"cellsConfig\":[{\"cellId\":\"ls\",\"loopAttribute\":{\"loopArrayType\":\"FIXED_VALUE\",\"loopArray\":\"a,b,c\",\"loopKey\":\"item\"}}]}";
        List<String> ran = run(cells, config, "{}");
        assertThat(ran.stream().filter(m -> m.contains("nodeId:le;"))).hasSize(3);
        assertThat(ran).anyMatch(m -> m.contains("nodeId:e;"));
        // Inserts loopEndIndex 5 before loopKey; with only three items the body still runs three
        // times.
        List<String> pastTheEnd = run(cells, config.replace("\"loopKey\"", "\"loopEndIndex\":5,\"loopKey\""), "{}");
        assertThat(pastTheEnd.stream().filter(m -> m.contains("nodeId:le;"))).hasSize(3);
    }

    @Test
    void branchOfABranchRuns() throws Exception {
        // s fans out to a and b, and a fans out again to c and d, so five nodes run, including
        // both grandchildren.
        String cells = "[" + String.join(",", node("s", "start"), node("a", "end"), node("b", "end"), node("c", "end"), node("d", "end"),
                edge("s", "a"), edge("s", "b"), edge("a", "c"), edge("a", "d")) + "]";
        assertThat(run(cells, "{}", "{}")).hasSize(5).anyMatch(m -> m.contains("nodeId:c;")).anyMatch(m -> m.contains("nodeId:d;"));
    }
}
