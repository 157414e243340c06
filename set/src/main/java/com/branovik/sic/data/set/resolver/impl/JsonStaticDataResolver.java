/*
 * Parses a UTF-8 JSON stream into a list of maps, accepting either an array of objects or a single
 * object, which becomes a one-element list. convertJsonStr tries the array form first and the
 * object form only after that fails; if both fail it logs each error and throws. resolveHeader
 * reuses the same parse and gathers every key seen in any object.
 */
package com.branovik.sic.data.set.resolver.impl;

import cn.hutool.core.io.IoUtil;

import com.branovik.base.core.annotation.Logger;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.data.set.enums.DataSetStaticTypeEnum;
import com.branovik.sic.data.set.resolver.StaticDataResolver;
import com.branovik.sic.data.set.run.DataSetRunInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Service;

@Service
public class JsonStaticDataResolver implements StaticDataResolver {

    @Logger
    org.slf4j.Logger logger;

    @Override
    public boolean support(DataSetStaticTypeEnum type) {
        return DataSetStaticTypeEnum.JSON.equals(type);
    }

    @Override
    public List<Map<String, Object>> resolveData(DataSetRunInfo runInfo) throws Exception {
        String jsonStr = IoUtil.read(runInfo.getFileInputStream(), StandardCharsets.UTF_8);

        return convertJsonStr(jsonStr);
    }

    @Override
    public List<String> resolveHeader(InputStream inputStream) {
        String jsonStr = IoUtil.read(inputStream, StandardCharsets.UTF_8);
        Set<String> header = new HashSet<>();
        List<Map<String, Object>> dataList = convertJsonStr(jsonStr);
        for (Map<String, Object> map : dataList) {
            header.addAll(map.keySet());
        }
        // Keys are gathered in a HashSet, so {"a":1} and {"a":2,"b":3} give a and b once each, in
        // no fixed order; the returned list is unmodifiable.
        return header.stream().toList();
    }

    private List convertJsonStr(String jsonStr) {
        try {
            return JsonUtil.toList(jsonStr, Map.class);
        } catch (Exception e) {
            logger.error("json字符串转换list失败", e);
        }
        // Reached only after the array parse failed, which is already logged as an error even when
        // the object parse below succeeds.
        logger.info("尝试转换obj");
        try {
            return Collections.singletonList(JsonUtil.toBean(jsonStr, Map.class));
        } catch (Exception e) {
            logger.error("json字符串转换list失败", e);
        }
        throw new RuntimeException("json静态数据集转换json失败");
    }
}
