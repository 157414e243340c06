package com.branovik.sic.dispatcher.base.process;

import com.branovik.sic.dispatcher.base.dto.SicApiVarDTO;

/**
 * 调度API 之 变量 处理器
 */
public interface ApiVarProcessor {

    /**
     * 根据表达式查询并返回变量信息
     *
     * @param expression 表达式
     * @return /
     */
    SicApiVarDTO getVarByKey(String expression);

}
