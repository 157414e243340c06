/*
 * Template for every flow node. The Command entry point finds this node's cell configuration in
 * the ChainContext and applies any output a condition node stored for it. It then runs before,
 * execute and after in that order, appending debug messages along the way. A false before skips
 * execute and after, and otherwise the node's result is whatever execute returns. The helpers
 * merge the variables a node's scripts see and record timestamped debug entries on the context.
 */
package com.branovik.sic.chain.command;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.StrUtil;

import com.branovik.sic.chain.constants.DebugInfoConsts;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.context.LoopContext;
import com.branovik.sic.chain.dto.CellConfigDTO;
import com.branovik.sic.chain.dto.ChainConfigDTO;
import com.branovik.sic.chain.dto.DebugInfoDTO;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseCommand implements Command {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    protected String nodeId;

    protected CellConfigDTO cellConfigDTO;

    /**
     * Returns false and does nothing when nodeId is empty or the context is not a ChainContext;
     * under the commons-chain contract, false lets the chain go on to the next command.
     */
    @Override
    public boolean execute(Context context) throws Exception {
        if (StrUtil.isEmpty(nodeId)) {
            return false;
        }
        if (context instanceof ChainContext) {
            ChainContext c = (ChainContext) context;
            ChainConfigDTO chainConfigDTO = c.getChainConfigDTO();
            if (chainConfigDTO != null && CollUtil.isNotEmpty(chainConfigDTO.getCellsConfig())) {
                // The first cell whose id equals nodeId wins; with no match the field becomes
                // null, which the condition and loop-start hooks reject.
                cellConfigDTO = chainConfigDTO.getCellsConfig().stream().filter((cell) -> nodeId.equals(cell.getCellId())).findFirst().orElse(null);
            }
            //多分支为当前节点指定了输出参数时，以其作为当前输出参数
            if (MapUtil.isNotEmpty(c.getOutputCondHolder()) && c.getOutputCondHolder().containsKey(nodeId)) {
                String outputParamsJson = c.getOutputCondHolder().get(nodeId);
                c.setOutputParamsJson(outputParamsJson);
                addDebugInfo(c, String.format(DebugInfoConsts.MSG_COND_UPDATE_HOLDER_OUTPUT, nodeId, c.getOutputParamsJson()));
            }
            addDebugInfo(c, String.format(DebugInfoConsts.MSG_NODE_BEFORE, this.getClass().getSimpleName(), nodeId));
            //前置
            if (!this.before(c)) {
                logger.info(String.format(DebugInfoConsts.MSG_IGNORE_COMMAND, this.getClass(), nodeId));
                addDebugInfo(c, String.format(DebugInfoConsts.MSG_IGNORE_COMMAND, this.getClass().getSimpleName(), nodeId));
                return false;
            }
            addDebugInfo(c, DebugInfoConsts.MSG_NODE);
            // Calls the ChainContext overload, not this method, so the subclass hook runs without
            // recursion.
            boolean result = this.execute(c);
            //后置
            this.after(c);
            addDebugInfo(c, String.format(DebugInfoConsts.MSG_NODE_AFTER, nodeId, c.getOutputParamsJson(), c.getVars()));
            return result;
        }
        return false;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public abstract boolean before(ChainContext context) throws Exception;

    public abstract boolean execute(ChainContext context) throws Exception;

    public abstract void after(ChainContext context);

    /**
     * 获取变量和参数
     *
     * @param context {@link ChainContext}
     * @return Map
     * @throws Exception ex
     */
    protected Map<String, Object> getVarsAndParams(ChainContext context) throws Exception {
        // 上一节点输出参数
        Map<String, Object> vars = new ConcurrentHashMap<>(context.getPreNodeOutput());
        // 流程变量
        if (MapUtil.isNotEmpty(context.getVars())) {
            vars.putAll(context.getVars());
        }
        // 循环变量
        if (!context.getStackLoop().isEmpty()) {
            // Later sources override earlier ones: previous-node output, then flow variables, then
            // loop values. Deque iteration runs from head to tail and LoopStartCommand pushes onto
            // the head, so outer loops are written last. For equal loop keys, the outermost loop's
            // value wins.
            for (LoopContext loopContext : context.getStackLoop()) {
                // ConcurrentHashMap rejects null keys and values, so a null loop key or value
                // throws NullPointerException here.
                vars.put(loopContext.getLoopKey(), loopContext.getLoopValue());
            }
        }
        return vars;
    }

    /**
     * 记录调试信息
     *
     * @param context ChainContext
     * @param msg     msg
     */
    protected void addDebugInfo(ChainContext context, String msg) {
        // The list is taken from the context and appended to in place, so it must already exist;
        // setting it back keeps the same reference.
        List<DebugInfoDTO> debugInfoList = context.getDebugInfoList();
        DebugInfoDTO debugInfoDTO = new DebugInfoDTO();
        debugInfoDTO.setTime(LocalDateTime.now());
        debugInfoDTO.setMsg(msg);
        debugInfoList.add(debugInfoDTO);
        context.setDebugInfoList(debugInfoList);
    }
}
