/*
 * Resolves GROOVY parameters in two steps. First, DispatcherVarParser rewrites the placeholders in
 * the script text and fills the vars map with the values they refer to. Then GroovyUtil runs the
 * rewritten script with those vars bound, and the result is stored as a string in parsedValue.
 */
package com.branovik.sic.dispatcher.base.resolver.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.branovik.sic.dispatcher.base.core.DispatcherVarParser;
import com.branovik.sic.dispatcher.base.enums.ParamTypeEnum;
import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.base.resolver.ValueResolver;
import com.branovik.sic.groovy.utils.GroovyUtil;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * groovy脚本值解析器
 */
@Component
public class GroovyScriptValueResolver implements ValueResolver {

    @Resource
    private DispatcherVarParser dispatcherVarParser;

    @Override
    public boolean supports(ParamTypeEnum paramTypeEnum) {
        return ParamTypeEnum.GROOVY.equals(paramTypeEnum);
    }

    @Override
    public void apply(Map<String, Object> inputParams, Param apiVarDefine) {

        // A null or empty script leaves parsedValue untouched, unlike FixedValueResolver, which
        // falls back to an empty string.
        if (ObjectUtil.isNotEmpty(apiVarDefine) && StrUtil.isNotEmpty(apiVarDefine.getValue())) {
            //替换占位符变量，变量值绑定为脚本变量
            Map<String, Object> vars = new HashMap<>();
            String parseValue = dispatcherVarParser.parseScriptVars(apiVarDefine.getValue(), inputParams, vars);
            //执行groovy脚本
            parseValue = String.valueOf((Object) GroovyUtil.executeObject(parseValue, vars));
            apiVarDefine.setParsedValue(parseValue);
        }

    }

}
