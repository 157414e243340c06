/*
 * Loop-start node: reads the loop source configured on this cell and turns it into an object
 * array. It then pushes a new LoopContext onto the context's loop stack with the first value, the
 * bounds and the loop key. The continue and end commands later read that context, advance its
 * index and jump back to the id stored here. getVarsAndParams exposes the current value under the
 * loop key.
 */
package com.branovik.sic.chain.command.loop;

import cn.hutool.core.lang.Assert;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.branovik.sic.chain.command.BaseCommand;
import com.branovik.sic.chain.constants.MsgConsts;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.context.LoopContext;
import com.branovik.sic.chain.dto.LoopAttribute;

import java.util.Collection;
import java.util.Deque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoopStartCommand extends BaseCommand {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public boolean before(ChainContext context) throws Exception {
        Assert.notNull(this.cellConfigDTO, MsgConsts.CHAIN_LOOP_NO_ATTRIBUTE);
        Assert.notNull(this.cellConfigDTO.getLoopAttribute(), MsgConsts.CHAIN_LOOP_NO_ATTRIBUTE);
        return true;
    }

    @Override
    public boolean execute(ChainContext context) throws Exception {

        LoopAttribute loopAttribute = this.cellConfigDTO.getLoopAttribute();

        LoopContext loopContext = new LoopContext();

        // 循环数组
        Object value = loopAttribute.getLoopArrayType().getValue(context, loopAttribute);
        Assert.notNull(value, MsgConsts.CHAIN_LOOP_NO_VALUE);
        // 将单个变量、集合、jsonArray格式数组转化为对象数组
        Object[] objs;
        // Java arrays, collections and Jackson ArrayNodes become one element per item; any other
        // value is looped once as a one-element array.
        if (value.getClass().isArray()) {
            objs = (Object[]) value;
        } else if (value instanceof Collection) {
            objs = ((Collection) value).toArray();
        } else if (value instanceof ArrayNode) {
            ArrayNode arrayNode = (ArrayNode) value;
            objs = new Object[arrayNode.size()];
            for (int i = 0; i < arrayNode.size(); i++) {
                objs[i] = arrayNode.get(i);
            }
        } else {
            objs = new Object[]{value};
        }
        loopContext.setLoopArray(objs);
        // 校验数组下标
        Assert.isTrue(objs.length > loopAttribute.getLoopStartIndex(), MsgConsts.CHAIN_LOOP_OUT_OF_RANGE);
        loopContext.setLoopStartIndex(loopAttribute.getLoopStartIndex());
        loopContext.setLoopIndex(loopAttribute.getLoopStartIndex());
        loopContext.setLoopValue(objs[loopAttribute.getLoopStartIndex()]);
        // 数组长度
        loopContext.setLoopTotal(objs.length);

        // 循环体起始ID
        loopContext.setLoopStartId(nodeId);
        // 循环终止下标
        loopContext.setLoopEndIndex(loopAttribute.getLoopEndIndex());
        // 循环参数key
        loopContext.setLoopKey(loopAttribute.getLoopKey());

        Deque<LoopContext> stack = context.getStackLoop();
        // push adds at the head, so peek in the other loop commands returns this innermost loop.
        stack.push(loopContext);
        context.setStackLoop(stack);

        return false;
    }

    @Override
    public void after(ChainContext context) {
        logger.info(String.format("loop start command. nodeId:%s;context: %s", nodeId, context));
        context.setLog("log after loop start command");
    }
}
