/*
 * Resolves INPUT parameters by copying into parsedValue the input map entry whose key equals the
 * parameter's key.
 */
package com.branovik.sic.dispatcher.base.resolver.impl;

import cn.hutool.core.util.ObjectUtil;

import com.branovik.sic.dispatcher.base.enums.ParamTypeEnum;
import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.base.resolver.ValueResolver;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 输入值 变量解析器
 */
@Component
public class InputValueResolver implements ValueResolver {

    @Override
    public boolean supports(ParamTypeEnum paramTypeEnum) {
        return ParamTypeEnum.INPUT.equals(paramTypeEnum);
    }

    @Override
    public void apply(Map<String, Object> inputParams, Param apiVarDefine) {
        // The check uses containsKey rather than the result of get. A key mapped to null still
        // sets parsedValue to null, while an absent key leaves the earlier parsedValue in place.
        if (ObjectUtil.isNotEmpty(apiVarDefine) && inputParams.containsKey(apiVarDefine.getKey())) {
            apiVarDefine.setParsedValue(inputParams.get(apiVarDefine.getKey()));
        }
    }

}
