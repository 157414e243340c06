/*
 * Start node: seeds the flow with its start input. The input becomes the node's output JSON, the
 * parsed previous-node output, and the value of a successful result.
 */
package com.branovik.sic.chain.command;

import com.branovik.base.core.common.response.CommonResult;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.chain.context.ChainContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartCommand extends BaseCommand {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public boolean before(ChainContext context) throws Exception {
        return true;
    }

    @Override
    public boolean execute(ChainContext context) throws Exception {
        // 流程开始，把输入参数作为输出参数
        context.setOutputParamsJson(context.getInputParamsStart());

        // 存储发起节点输出，与输入参数一致
        context.setPreNodeOutput(JsonUtil.toMap(context.getInputParamsStart()));
        // 设置返回值
        context.setResult(CommonResult.ok().value(context.getInputParamsStart()));
        return false;
    }

    @Override
    public void after(ChainContext context) {
        logger.info(String.format("start command. nodeId:%s;context: %s", nodeId, context));
        context.setLog("log after start command");
    }
}
