/*
 * Checks a response body against an expectation. A JSONPath expression is read from the data text
 * with fastjson, and boolean or string JsonNode results are turned into plain values. The string
 * form of the result is then compared with the expected value, either exactly or as a regular
 * expression.
 */
package com.branovik.sic.dispatcher.base.utils;

import com.alibaba.fastjson.JSONPath;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeType;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultCheckUtil {

    public static String PREFIX = "$.";

    /**
     * 匹配结果
     *
     * @param data          数据结果
     * @param pathParam     jsonPath的path
     * @param expectedValue 期望值
     * @param isRegex       是否开启正则
     * @return true为 匹配成功, false 为匹配失败
     */
    public static boolean matching(String data, String pathParam, boolean isRegex, String expectedValue) {
        Object targetValue = buildTargetValue(data, pathParam);
        // A path that resolves to null counts as a mismatch, whatever the expected value.
        if (targetValue == null) {
            return false;
        }
        //如果是jsonNode, 将布尔类型和字符串类型的节点转为对应的值
        if (targetValue instanceof JsonNode jsonNode) {
            JsonNodeType nodeType = jsonNode.getNodeType();
            if (nodeType == JsonNodeType.BOOLEAN) {
                targetValue = jsonNode.asBoolean();
            } else if (nodeType == JsonNodeType.STRING) {
                targetValue = jsonNode.asText();
            }
        }
        boolean matchResult;
        if (isRegex) {
            Pattern pattern = Pattern.compile(expectedValue);
            Matcher matcher = pattern.matcher(targetValue.toString());
            // find() matches anywhere in the text, so the pattern "ok" matches "status ok"; anchor
            // it with ^ and $ to require a whole-value match.
            matchResult = matcher.find();
        } else {
            // The comparison is on text, so a number 200 matches the expected string "200" and a
            // boolean true matches "true".
            matchResult = Objects.equals(targetValue.toString(), expectedValue);
        }
        return matchResult;
    }

    /**
     * 构造目标参数
     *
     * @param data      数据
     * @param pathParam 路径参数
     * @return /
     */
    public static Object buildTargetValue(String data, String pathParam) {
        return JSONPath.read(data, pathParam);
    }
}
