/*
 * Converts request input parameters, given as a JSON array of objects, into a key-to-value map.
 * Each element is bound to InputParam with JsonUtil. Entries with an empty key or a null value are
 * then dropped, and the rest are collected into a map.
 */
package com.branovik.sic.dispatcher.base.utils;

import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.StrUtil;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.branovik.base.core.common.exception.bean.BaseException;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.dispatcher.base.param.InputParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 输入参数util
 */
public class InputParamUtil {

    /**
     * 输入JsonNode数据 转 输入Map数据
     *
     * @param inputParams 输入参数数据
     * @return 转换完成的数据
     */
    public static Map<String, Object> inputJsonNode2Map(JsonNode inputParams) {
        // A null node gives an empty mutable map rather than null.
        if (inputParams == null) {
            return MapUtil.newHashMap();
        }
        // A node that is not an array fails the ArrayNode cast in getInputParams, and an element
        // that cannot be bound raises BaseException with that element in its message.
        List<InputParam> inputParamList = getInputParams(inputParams);
        // On duplicate keys the merge function keeps the first entry, so two elements both keyed
        // "a" with values 1 and 2 give a=1.
        return inputParamList.stream().filter(in -> StrUtil.isNotEmpty(in.getKey()) && in.getValue() != null).collect(Collectors.toMap(InputParam::getKey, InputParam::getValue, (a, b) -> a));
    }

    /**
     * 输入JsonNode数据 转 输入参数类
     *
     * @param inputParams 输入参数Json数据
     * @return /
     */
    private static List<InputParam> getInputParams(JsonNode inputParams) {
        List<InputParam> list = new ArrayList<>();
        if (inputParams != null) {
            for (JsonNode inputParam : (ArrayNode) inputParams) {
                try {
                    list.add(JsonUtil.toBean(inputParam, InputParam.class));
                } catch (IOException e) {
                    throw new BaseException(StrUtil.format("请求入参格式不正确：{}", inputParam));
                }
            }
        }
        return list;
    }

}
