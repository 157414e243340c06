/*
 * Error texts for flow design problems: no start node or matching command, unset branch
 * attributes, and loop-start attributes that are unset, empty or out of range.
 */
package com.branovik.sic.chain.constants;

public interface MsgConsts {

    /**
     * 流程设计异常
     */
    String CHAIN_NO_START_NODE = "未查找到开始节点";
    String CHAIN_NO_COMMAND = "未匹配到节点执行命令";

    /**
     * 条件分支
     */
    String CHAIN_COND_NO_ATTRIBUTE = "条件分支属性未设置";

    /**
     * 循环分支
     */
    String CHAIN_LOOP_NO_ATTRIBUTE = "循环分支起始节点属性未设置";
    String CHAIN_LOOP_NO_VALUE = "循环分支起始节点数组为空";
    String CHAIN_LOOP_OUT_OF_RANGE = "循环分支起始节点下标超出数组范围";
}
