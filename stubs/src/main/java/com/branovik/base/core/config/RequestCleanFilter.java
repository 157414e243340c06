/*
 * 替身：平台基础库（com.branovik.base.core）在每次 web 请求结束后清理线程资源。
 */
package com.branovik.base.core.config;

import com.branovik.base.core.common.thread.ContextThread;
import com.branovik.base.core.utils.ThreadLocalVarCache;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 请求结束后调用每个 ContextThread 的 cleanAll()，并清空 ThreadLocalVarCache
 */
public class RequestCleanFilter extends OncePerRequestFilter {

    private final ObjectProvider<ContextThread> contextThreads;

    public RequestCleanFilter(ObjectProvider<ContextThread> contextThreads) {
        this.contextThreads = contextThreads;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        try {
            chain.doFilter(request, response);
        } finally {
            List<ContextThread> list = contextThreads.orderedStream().toList();
            list.forEach(ContextThread::cleanAll);
            ThreadLocalVarCache.clear();
        }
    }
}
