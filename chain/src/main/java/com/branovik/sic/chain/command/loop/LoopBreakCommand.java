/*
 * Loop-break node: leaves the innermost open loop by dropping its context from the loop stack and
 * clearing the jump target. The flow then goes on past the loop instead of back to its start.
 */
package com.branovik.sic.chain.command.loop;

import com.branovik.sic.chain.command.BaseCommand;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.context.LoopContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoopBreakCommand extends BaseCommand {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public boolean before(ChainContext context) throws Exception {
        // With no open loop, before returns false and the base class skips the node.
        return context.getStackLoop().size() > 0;
    }

    @Override
    public boolean execute(ChainContext context) throws Exception {

        // 处理循环信息
        LoopContext loopContext = context.getStackLoop().peek();
        if (loopContext == null) {
            return false;
        }
        // 跳出循环：清除跳转目标并移除当前循环
        context.setLoopTargetId(null);
        context.getStackLoop().pop();
        return false;
    }

    @Override
    public void after(ChainContext context) {
        logger.info(String.format("loop break command. nodeId:%s;context: %s", nodeId, context));
        context.setLog("log after loop break command");
    }
}
