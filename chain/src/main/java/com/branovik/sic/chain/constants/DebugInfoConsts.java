/*
 * Message templates for node-execution debug entries; each %s is a positional format slot filled
 * with a command type, node id, output parameters or flow variables.
 */
package com.branovik.sic.chain.constants;

public interface DebugInfoConsts {

    /**
     * 日志记录拦截点
     */
    String MSG_NODE_BEFORE = "前置：准备执行节点逻辑. 命令类型：%s; nodeId:%s";
    String MSG_NODE = "执行节点逻辑";
    String MSG_NODE_AFTER = "后置：已完成节点执行. nodeId:%s;输出参数:%s;流程变量:%s";
    String MSG_IGNORE_COMMAND = "跳过命令执行！命令类型:%s; nodeId:%s";
    String MSG_COND_UPDATE_HOLDER_OUTPUT = "分支起点更新记录输出参数！nodeId:%s;输出参数:%s";
}
