/*
 * An EasyExcel listener that keeps the header names and every data row in memory. After the read,
 * getHeaders and getList return the listener's own lists, not copies.
 */
package com.branovik.sic.data.set.resolver.impl;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 同步读取excel：保存表头名称（按列下标）与数据行
 */
public class SyncReadHeaderListener extends AnalysisEventListener<Object> {
    /**
     * Position equals column index, and columns with no header stay null.
     */
    private final List<String> headers = new ArrayList<>();
    private final List<Object> list = new ArrayList<>();

    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        // Pads with null up to each index: {0:"name", 2:"age"} gives [name, null, age] in any key
        // order. A later header row overwrites names at the same indexes.
        headMap.forEach((index, name) -> {
            while (headers.size() <= index) {
                headers.add(null);
            }
            headers.set(index, name);
        });
    }

    @Override
    public void invoke(Object data, AnalysisContext context) {
        list.add(data);
    }

    /**
     * Nothing to do, since rows are already collected in invoke.
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
    }

    public List<String> getHeaders() {
        return headers;
    }

    public List<Object> getList() {
        return list;
    }
}
