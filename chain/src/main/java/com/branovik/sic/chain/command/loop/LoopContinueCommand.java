package com.branovik.sic.chain.command.loop;

import com.branovik.sic.chain.command.BaseCommand;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.context.LoopContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoopContinueCommand extends BaseCommand {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public boolean before(ChainContext context) throws Exception {
        return !context.getStackLoop().isEmpty();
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

        // An end index of null or 0 means the array length; otherwise the end index is exclusive,
        // capped at the array length. Example: with five items and end index 0, the last index is
        // 4; with end index 3, the last index is 2.
        int lastIndex = loopContext.getLoopEndIndex() == null || loopContext.getLoopEndIndex() == 0 ? loopContext.getLoopTotal() : Math.min(loopContext.getLoopEndIndex(), loopContext.getLoopTotal());

        // Past the last index the loop is popped and no jump is made.
        if (nextIndex >= lastIndex) {
            context.setLoopTargetId(null);
            context.getStackLoop().pop();
        } else {
            loopContext.setLoopIndex(nextIndex);
            // 修改参数下标
            loopContext.setLoopValue(loopContext.getLoopArray()[nextIndex]);
            // Jumps back to the loop start node, which then sees the next value.
            context.setLoopTargetId(loopContext.getLoopStartId());
        }

        return false;
    }

    @Override
    public void after(ChainContext context) {
        logger.info(String.format("loop continue command. nodeId:%s;context: %s", nodeId, context));
        context.setLog("log after loop continue command");
    }
}
