package com.branovik.sic.chain.service;

import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.dto.LoopAttribute;

/**
 * ClassName: LoopArrayHandler
 */
public interface LoopArrayHandler {

    /**
     * 处理循环参数返回循环Iterator值
     *
     * @param context       上下文
     * @param loopAttribute 循环属性
     * @return 循环值
     */
    Object getValue(ChainContext context, LoopAttribute loopAttribute);
}
