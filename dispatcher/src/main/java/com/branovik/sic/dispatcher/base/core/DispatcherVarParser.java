/*
 * Replaces placeholders in expressions, SQL and Groovy scripts. ${key} takes the caller's input
 * value, or else a registered API variable, which is either a fixed value or the result of its
 * Groovy script. #{key} takes only the input value, and $[...] holds a Base64-encoded Groovy
 * script that is decoded, run and replaced by its result. The plain text methods splice values
 * straight in. parseSqlVars and parseScriptVars instead turn placeholders, and quoted literals
 * that contain them, into bind parameters. Map and JsonNode values are written out as JSON.
 */
package com.branovik.sic.dispatcher.base.core;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.StrUtil;

import com.fasterxml.jackson.databind.JsonNode;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.dispatcher.base.dto.SicApiVarDTO;
import com.branovik.sic.dispatcher.base.enums.ParamTypeEnum;
import com.branovik.sic.dispatcher.base.process.ApiVarProcessor;
import com.branovik.sic.groovy.utils.GroovyUtil;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;

@Component
public class DispatcherVarParser {

    @Resource
    private ApiVarProcessor apiVarProcessor;

    /**
     * Matches ${...}, whose body cannot contain a closing brace, so the match ends at the first }.
     */
    public static Pattern varsPattern = Pattern.compile("\\$\\{[^\\}]*\\}");

    /**
     * Matches $[...] wrapping Base64 text; the body ends at the first ].
     */
    public static Pattern groovyVarsPattern = Pattern.compile("\\$\\[[^\\]]*\\]");

    public static Pattern inputVarsPattern = Pattern.compile("#\\{[^\\}]*\\}");

    /** sql的字符串常量或变量 */
    public static Pattern sqlVarsPattern = Pattern.compile("'(?:[^']|'')*'|\\$\\{[^\\}]*\\}|#\\{[^\\}]*\\}");

    /** groovy脚本的字符串常量或变量 */
    public static Pattern scriptVarsPattern = Pattern.compile("'(?:[^'\\\\]|\\\\.)*'|\"(?:[^\"\\\\]|\\\\.)*\"|\\$\\{[^\\}]*\\}");


    /**
     * 解析表达式里的所有变量
     *
     * @param expression
     * @return
     */
    public String parseAllVars(String expression, Map<String, Object> variables) {
        // Groovy blocks run first, with ${} resolved in the text around them; #{} is resolved
        // last, so any #{} text produced by a script or a variable value is replaced too.
        expression = parseGroovyVars(expression, variables);
        expression = parseInputVars(expression, variables);
        return expression;
    }

    /**
     * 解析表达式里的$groovy脚本
     *
     * @param expression
     * @return
     */
    public String parseGroovyVars(String expression, Map<String, Object> variables) {
        if (StrUtil.isEmpty(expression)) {
            return expression;
        }
        StringBuilder result = new StringBuilder();
        Matcher matcher = groovyVarsPattern.matcher(expression);
        int last = 0;
        while (matcher.find()) {
            // Only the text between blocks goes through parseVars; a script's output is appended
            // as it is and is not scanned again.
            result.append(parseVars(expression.substring(last, matcher.start()), variables));
            String findStr = matcher.group(0);
            // Strips the leading $[ and the trailing ] to leave the encoded script.
            String groovyScriptBase64 = findStr.substring(2, findStr.length() - 1);
            String groovyScript = Base64.decodeStr(groovyScriptBase64);
            // The script runs with no bindings; a null result becomes the text null.
            String value = String.valueOf((Object) GroovyUtil.executeObject(groovyScript, null));
            result.append(value);
            last = matcher.end();
        }
        result.append(parseVars(expression.substring(last), variables));
        return result.toString();

    }

    /**
     * 解析sql里的变量：变量及含变量的字符串常量换成?，值按顺序放入params，不拼入sql
     *
     * @param sql        sql
     * @param variables  入参
     * @param params     sql参数
     * @return 带?的sql
     */
    public String parseSqlVars(String sql, Map<String, Object> variables, List<Object> params) {
        // Example: where name = 'a${x}' and id = #{id} with x=b and id=5 becomes where name = ?
        // and id = ?, with params [ab, 5]; a '' inside a literal is unescaped before resolving.
        String parsed = parseVarsAsParams(sql, sqlVarsPattern, variables, false,
                literal -> parseAllVars(literal.replace("''", "'"), variables),
                value -> {
                    params.add(value);
                    return "?";
                });
        // $[...] blocks are still run afterwards and spliced into the SQL as text.
        return parseGroovyVars(parsed, variables);
    }

    /**
     * 解析groovy脚本里的${}变量：入参及含变量的字符串常量换成脚本变量，值放入vars绑定执行，不拼入脚本；
     * 接口变量的值按文本拼入脚本
     *
     * @param script    脚本
     * @param variables 入参
     * @param vars      脚本变量
     * @return 脚本
     */
    public String parseScriptVars(String script, Map<String, Object> variables, Map<String, Object> vars) {
        return parseVarsAsParams(script, scriptVarsPattern, variables, true, literal -> parseVars(literal, variables), value -> {
            // Names follow the size of vars, e.g. sicVar0 then sicVar1 when vars starts empty; a
            // non-empty vars continues the numbering from its size.
            String name = "sicVar" + vars.size();
            vars.put(name, value);
            return name;
        });
    }

    private String parseVarsAsParams(String text, Pattern pattern, Map<String, Object> variables, boolean apiVarAsText,
                                     UnaryOperator<String> literalValue, Function<Object, String> param) {
        if (StrUtil.isEmpty(text)) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        Matcher matcher = pattern.matcher(text);
        int last = 0;
        while (matcher.find()) {
            String findStr = matcher.group(0);
            // The key is only used for ${} and #{} matches; for quoted literals it is computed but
            // ignored.
            String key = findStr.substring(2, findStr.length() - 1);
            Object value;
            if (findStr.startsWith("${")) {
                // An input value wins over an API variable; an unknown key with no registered
                // variable gets the empty string from getValue.
                value = variables.containsKey(key) ? paramValue(variables.get(key)) : getValue(key);
            } else if (findStr.startsWith("#{")) {
                // #{} reads only the input; a missing key binds null.
                value = paramValue(variables.get(key));
            } else if (varsPattern.matcher(findStr).find() || inputVarsPattern.matcher(findStr).find()) {
                value = literalValue.apply(findStr.substring(1, findStr.length() - 1));
            } else {
                continue;
            }
            // Only in scripts, a ${} that is not an input key but is a registered API variable is
            // spliced in as text, so its value becomes script code; everything else becomes a
            // parameter through param.
            boolean apiVarText = apiVarAsText && findStr.startsWith("${") && !variables.containsKey(key)
                    && apiVarProcessor.getVarByKey(key) != null;
            result.append(text, last, matcher.start()).append(apiVarText ? value : param.apply(value));
            last = matcher.end();
        }
        return result.append(text.substring(last)).toString();
    }

    private Object paramValue(Object value) {
        // Maps and JsonNode values become JSON strings; other values keep their type, e.g. an
        // Integer stays an Integer for binding.
        return value instanceof Map || value instanceof JsonNode ? JsonUtil.toJsonString(value) : value;
    }

    public String parseInputVars(String expression, Map<String, Object> inputParamMap) {
        if (StrUtil.isEmpty(expression)) {
            return expression;
        }
        // The matcher scans the original string, so replacements made in the loop do not shift its
        // positions. Each placeholder's occurrences are all replaced at once, and a key missing
        // from the map becomes the text null.
        Matcher matcher = inputVarsPattern.matcher(expression);
        while (matcher.find()) {
            String findStr = matcher.group(0);
            String key = findStr.substring(2, findStr.length() - 1);
            String value;
            if (inputParamMap.get(key) instanceof Map || inputParamMap.get(key) instanceof JsonNode) {
                value = JsonUtil.toJsonString(inputParamMap.get(key));
            } else {
                value = String.valueOf(inputParamMap.get(key));
            }
            expression = expression.replace(findStr,value);
        }

        return expression;

    }

    /**
     * Resolves ${} only from registered API variables.
     */
    public String parseVars(String expression) {
        return parseVars(expression, null);
    }

    /**
     * 解析表达式${aaaa}里的aaaa变量，替换成inputParam里的参数或变量定义的值
     *
     * @param expression
     * @return
     */
    public String parseVars(String expression, Map<String, Object> inputParam) {
        if (StrUtil.isEmpty(expression)) {
            return expression;
        }

        Matcher matcher = varsPattern.matcher(expression);
        while (matcher.find()) {
            String replace = matcher.group(0);
            // 去掉${}的key
            String key = replace.substring(2, replace.length() - 1);
            String newValue = null;
            // An input key mapped to null yields the text null and does not fall back to an API
            // variable.
            if (inputParam != null && inputParam.containsKey(key)) {
                // 传入参数
                if (inputParam.get(key) instanceof Map || inputParam.get(key) instanceof JsonNode) {
                    newValue = JsonUtil.toJsonString(inputParam.get(key));
                } else {
                    newValue = String.valueOf(inputParam.get(key));
                }
            }
            // 传入参数取不到，从变量取
            if (newValue == null) {
                // Reached only when inputParam is null or does not contain the key.
                newValue = getValue(key);
            }
            //region 把表达式里代表传入参数或者变量的字符串替换成真实值
            expression = expression.replace(replace, String.valueOf(newValue));
            //endregion

        }
        return expression;

    }

    /**
     * Returns the empty string when no variable is registered for the key or its mapping type is
     * neither a fixed value nor Groovy; a Groovy variable's script runs again on every lookup.
     */
    public String getValue(String key) {
        //region 正则查询到的数据转换成固定值或$groovy
        String value = "";
        SicApiVarDTO sicApiVar = apiVarProcessor.getVarByKey(key);
        if (sicApiVar != null) {
            if (ParamTypeEnum.FIXED_VALUE.getApiVarType().equals(sicApiVar.getMappingType())) {
                // 是固定值，取出固定值
                value = sicApiVar.getFixedValue();
            } else if (ParamTypeEnum.GROOVY.getApiVarType().equals(sicApiVar.getMappingType())) {
                // groovy脚本执行
                value = String.valueOf((Object) GroovyUtil.executeObject(sicApiVar.getScript(), null));
            }
        }
        //endregion

        return value;

    }


}
