/*
 * Resolves FIXED_VALUE parameters by expanding the variable placeholders in the raw value against
 * the current input map through DispatcherVarParser, then stores the result as parsedValue.
 */
package com.branovik.sic.dispatcher.base.resolver.impl;

import cn.hutool.core.util.ObjectUtil;

import com.branovik.sic.dispatcher.base.core.DispatcherVarParser;
import com.branovik.sic.dispatcher.base.enums.ParamTypeEnum;
import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.base.resolver.ValueResolver;

import jakarta.annotation.Resource;

import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Component;

/**
 * 固定值 变量应用程序
 */
@Component
public class FixedValueResolver implements ValueResolver {
    @Resource
    private DispatcherVarParser dispatcherVarParser;

    @Override
    public boolean supports(ParamTypeEnum paramTypeEnum) {
        return ParamTypeEnum.FIXED_VALUE.equals(paramTypeEnum);
    }

    @Override
    public void apply(Map<String, Object> inputParams, Param apiVarDefine) {
        // ObjectUtil.isNotEmpty rejects a null Param, in which case the call does nothing.
        if (ObjectUtil.isNotEmpty(apiVarDefine)) {
            // Empty string is the fallback, so a parameter with a null value ends up with "" as
            // parsedValue instead of null.
            Object parseValue = "";
            /*
                变量替换值为空可能代表未输入,这种情况,应用赋予空字符串进行兜底
             */
            if (Objects.nonNull(apiVarDefine.getValue())) {
                parseValue = dispatcherVarParser.parseVars(String.valueOf(apiVarDefine.getValue()), inputParams);
            }
            apiVarDefine.setParsedValue(parseValue);
        }
    }
}
