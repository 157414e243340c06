/*
 * 替身：平台基础库（com.branovik.base.core）的线程内缓存，每次 web 请求结束后由 RequestCleanFilter 清空。
 */
package com.branovik.base.core.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class ThreadLocalVarCache {

    private static final ThreadLocal<Map<String, Object>> CACHE = ThreadLocal.withInitial(HashMap::new);

    public static Object getCache(String key, Function<String, ?> loader) {
        return CACHE.get().computeIfAbsent(key, loader);
    }

    public static void clear() {
        CACHE.remove();
    }
}
