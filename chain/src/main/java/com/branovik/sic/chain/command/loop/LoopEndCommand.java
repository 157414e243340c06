package com.branovik.sic.chain.command.loop;

import com.branovik.sic.chain.command.BaseCommand;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.context.LoopContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs at the end of a loop body. It either advances the innermost loop or finishes it.
 */
public class LoopEndCommand extends BaseCommand {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public boolean before(ChainContext context) throws Exception {
        return context.getStackLoop().size() > 0;
    }

    @Override
    public boolean execute(ChainContext context) throws Exception {

        // 处理循环信息
        LoopContext loopContext = context.getStackLoop().peek();
        if (loopContext == null) {
            return false;
        }

        // 下一个循环值下标
        int nextIndex = 1 + loopContext.getLoopIndex();

        // A null or 0 end index stands for the array length; any other value is an exclusive
        // bound, capped at the array length. Example: three items from index 0 with end index 0
        // visit 0, 1 and 2. At index 2 the next index, 3, ends the loop.
        int lastIndex = loopContext.getLoopEndIndex() == null || loopContext.getLoopEndIndex() == 0 ? loopContext.getLoopTotal() : Math.min(loopContext.getLoopEndIndex(), loopContext.getLoopTotal());

        if (nextIndex >= lastIndex) {
            context.setLoopTargetId(null);
            // A finished loop leaves the stack, so any enclosing loop is on top again.
            context.getStackLoop().pop();
        } else {
            // 修改跳转下标
            context.setLoopTargetId(loopContext.getLoopStartId());
            loopContext.setLoopIndex(nextIndex);
            // 修改参数下标
            loopContext.setLoopValue(loopContext.getLoopArray()[nextIndex]);
        }

        return false;
    }

    @Override
    public void after(ChainContext context) {
        logger.info(String.format("loop end command. nodeId:%s;context: %s", nodeId, context));
        context.setLog("log after loop end command");
    }
}
