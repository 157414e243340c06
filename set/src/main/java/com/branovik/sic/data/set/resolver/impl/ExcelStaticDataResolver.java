/*
 * Reads the first sheet of an Excel stream through SyncReadHeaderListener, which collects the
 * header names and the rows, then rebuilds each row as a map from header name to cell. Rows arrive
 * keyed by column index, and a header's position in the header list is the index used to look its
 * cell up. Columns with an empty header are left out of both the rows and the header list, so the
 * two stay in step.
 */
package com.branovik.sic.data.set.resolver.impl;

import cn.hutool.core.text.CharSequenceUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.branovik.sic.data.set.enums.DataSetStaticTypeEnum;
import com.branovik.sic.data.set.resolver.StaticDataResolver;
import com.branovik.sic.data.set.run.DataSetRunInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * excel静态数据集执行器
 */
@Service
public class ExcelStaticDataResolver implements StaticDataResolver {
    @Override
    public boolean support(DataSetStaticTypeEnum type) {
        return DataSetStaticTypeEnum.EXCEL.equals(type);
    }

    @Override
    public List<Map<String, Object>> resolveData(DataSetRunInfo runInfo) throws Exception {
        List<Map<String, Object>> result = new ArrayList<>();
        SyncReadHeaderListener syncReadListener = new SyncReadHeaderListener();
        // Only sheet index 0 is read; any other sheets are ignored.
        EasyExcel.read(runInfo.getFileInputStream(), syncReadListener).sheet(0).doRead();

        // With no data rows the headers are never consulted and an empty list is returned.
        if (syncReadListener.getList().isEmpty()) {
            return result;
        }

        List<String> headers = syncReadListener.getHeaders();
        for (Object data : syncReadListener.getList()) {
            // A single row that is not an index-keyed map stops the whole read with an exception.
            if (!(data instanceof LinkedHashMap)) {
                throw new RuntimeException("excel数据读取失败");
            }
            LinkedHashMap<?, ?> dataMap = (LinkedHashMap<?, ?>) data;
            Map<String, Object> resultMap = new HashMap<>();
            for (int i = 0; i < headers.size(); i++) {
                if (StrUtil.isEmpty(headers.get(i))) {
                    continue;
                }
                // Headers [id, "", name] and row {0=1, 1=x, 2=Ann} give {id=1, name=Ann}; a
                // repeated header keeps the later column's value.
                resultMap.put(headers.get(i), dataMap.get(i));
            }
            result.add(resultMap);
        }
        return result;
    }

    @Override
    public List<String> resolveHeader(InputStream inputStream) {
        SyncReadHeaderListener syncReadListener = new SyncReadHeaderListener();
        EasyExcel.read(inputStream, syncReadListener).sheet(0).doRead();
        return syncReadListener.getHeaders().stream().filter(CharSequenceUtil::isNotEmpty).collect(Collectors.toList());
    }
}
