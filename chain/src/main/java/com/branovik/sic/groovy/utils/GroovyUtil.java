/*
 * Runs Groovy script text, compiling each distinct text once and caching the compiled class keyed
 * by the whole text. Every call then creates a fresh script instance with its own Binding, so
 * variables from one run do not carry into the next.
 */
package com.branovik.sic.groovy.utils;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * groovy脚本执行工具，脚本编译后按脚本内容缓存
 */
public class GroovyUtil {

    private static final GroovyShell SHELL = new GroovyShell();

    private static final Map<String, Class<? extends Script>> SCRIPT_CACHE = new ConcurrentHashMap<>();

    /**
     * 执行脚本，按groovy真值返回布尔结果
     *
     * @param script 脚本
     * @param vars   变量，可为空
     * @return 结果
     */
    public static boolean executeBoolean(String script, Map<String, Object> vars) {
        // Groovy truth applies, so null, an empty string or zero give false.
        return DefaultTypeTransformation.castToBoolean(executeObject(script, vars));
    }

    /**
     * 执行脚本
     *
     * @param script 脚本
     * @param vars   变量，可为空
     * @return 脚本返回值
     */
    @SuppressWarnings("unchecked")
    public static <T> T executeObject(String script, Map<String, Object> vars) {
        // Only the first call with a given text compiles; identical text reuses the class, and any
        // changed text compiles and caches a new entry.
        Class<? extends Script> scriptClass = SCRIPT_CACHE.computeIfAbsent(script, key -> SHELL.parse(key).getClass());
        Binding binding = vars == null ? new Binding() : new Binding(vars);
        return (T) InvokerHelper.createScript(scriptClass, binding).run();
    }
}
