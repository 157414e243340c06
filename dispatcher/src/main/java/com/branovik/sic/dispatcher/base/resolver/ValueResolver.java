package com.branovik.sic.dispatcher.base.resolver;

import com.branovik.sic.dispatcher.base.enums.ParamTypeEnum;
import com.branovik.sic.dispatcher.base.param.Param;

import java.util.Map;

public interface ValueResolver {

    /**
     * 支持什么变量解析
     *
     * @param paramTypeEnum 变量类型
     * @return 是否支持
     */
    boolean supports(ParamTypeEnum paramTypeEnum);

    /**
     * 将变量进行应用
     * 放入变量的值
     *
     * @param inputParams  api 调度产生入参
     * @param apiVarDefine 变量定义
     */
    void apply(Map<String, Object> inputParams, Param apiVarDefine);

}
