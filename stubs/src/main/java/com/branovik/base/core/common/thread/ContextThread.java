/*
 * 替身：平台基础库（com.branovik.base.core）的线程上下文接口。每次 web 请求结束后，RequestCleanFilter 调用所有实现 bean 的 cleanAll()。
 */
package com.branovik.base.core.common.thread;

public interface ContextThread {

    /**
     * 清理当前线程的资源
     */
    void cleanAll();
}
