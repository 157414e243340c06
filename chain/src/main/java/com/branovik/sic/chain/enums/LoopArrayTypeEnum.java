/*
 * Resolves the collection a loop node iterates over, with each constant reading the
 * LoopAttribute's loopArray text in its own way. It can be a key into the chain variables, a key
 * into the previous node's output, literal text to parse, or a Groovy script run against the
 * context; API_VAR ignores it and yields an empty list. Callers pick the constant by the loop's
 * configured type and call getValue. The result is typed Object because its concrete type differs
 * by constant.
 */
package com.branovik.sic.chain.enums;

import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.dto.LoopAttribute;
import com.branovik.sic.chain.service.LoopArrayHandler;
import com.branovik.sic.groovy.utils.GroovyUtil;

import java.util.ArrayList;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ClassName: LoopArrayTypeEnum
 * Description: 循环参数类型
 */
public enum LoopArrayTypeEnum implements LoopArrayHandler {

    /**
     * 服务编排变量
     */
    VAR("服务编排变量") {
        @Override
        public Object getValue(ChainContext context, LoopAttribute loopAttribute) {
            // Here loopArray is a variable name, not data: the loop iterates whatever value the
            // context variables hold under that name.
            return context.getVars().get(loopAttribute.getLoopArray());
        }
    },

    /**
     * api变量，始终返回空集合
     */
    API_VAR("接口变量") {
        @Override
        public Object getValue(ChainContext context, LoopAttribute loopAttribute) {
            // A new empty list on every call, so a loop of this type runs zero times.
            return new ArrayList<>();
        }
    },
    /**
     * 上节点出参
     */
    OUTPUT_LAST_NODE("上一节点输出参数") {

        private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

        @Override
        public Object getValue(ChainContext context, LoopAttribute loopAttribute) {
            // Same lookup as VAR, but against the output of the node that ran just before the
            // loop.
            return context.getPreNodeOutput().get(loopAttribute.getLoopArray());
        }
    },
    /**
     * 固定值
     */
    FIXED_VALUE("固定值") {

        private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

        @Override
        public Object getValue(ChainContext context, LoopAttribute loopAttribute) {
            try {
                // JSON text such as [{"a":1},{"a":2}] becomes a list of two maps, one per
                // iteration.
                return JsonUtil.toList(loopAttribute.getLoopArray(), Map.class);
            } catch (Exception e) {
                logger.warn("循环参数按json解析失败");
                logger.info("循环参数按逗号分隔解析");
                // Fallback when the text is not a JSON list of objects: "a,b,c" becomes a String[]
                // of three elements, so callers may get an array rather than a List, and trailing
                // empty parts are dropped ("a,b," gives two).
                return loopAttribute.getLoopArray().split(",");
            }
        }
    },


    /**
     * 脚本
     */
    GROOVY("groovy脚本") {
        @Override
        public Object getValue(ChainContext context, LoopAttribute loopAttribute) {
            // The script's own return value is the loop collection; the variables it can read come
            // from the context.
            return GroovyUtil.executeObject(loopAttribute.getLoopArray(), context.buildGroovyVars());
        }
    };

    /**
     * 描述
     */
    private final String desc;

    /**
     * 构造器
     *
     * @param desc 描述
     */
    LoopArrayTypeEnum(String desc) {
        this.desc = desc;
    }

    /**
     * 描述
     *
     * @return 描述
     */
    public String getDesc() {
        return desc;
    }

}
