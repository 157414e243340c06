package com.branovik.sic.chain.constants;

/**
 * Node type strings are matched against the chain JSON, so each must stay identical to the value
 * stored there.
 */
public interface CommandConsts {

    /**
     * commands bean类名后缀
     */
    String BEAN_SUFFIX = "Command";

    /**
     * jsonObj中的节点类型(包含开始节点、逻辑判断节点、走向结束的节点)
     */
    String CMD_TYPE_START = "start";// 开始点

    String CMD_TYPE_END = "end";    // 结束点

    String CMD_TYPE_CONDITIONAL = "cond"; //条件分支节点

    String CMD_TYPE_LOOP_START = "loopStart"; //循环分支起始节点

    String CMD_TYPE_LOOP_END = "loopEnd"; //循环分支结束节点


    String CMD_TYPE_LOOP_CONTINUE = "loopContinue"; //循环继续节点
    String CMD_TYPE_LOOP_BREAK = "loopBreak"; //循环跳出节点

    /**
     * jsonObj中shape属性值
     */
    String SHAPE_EDGE = "edge";       // 线

    String NODE_KEY_CELL_ID = "id";   // cell的id键
}
