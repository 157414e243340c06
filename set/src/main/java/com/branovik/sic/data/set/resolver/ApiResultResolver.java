package com.branovik.sic.data.set.resolver;

import com.branovik.sic.data.set.run.DataSetRunInfo;

import java.util.List;
import java.util.Map;

/**
 * API结果解析接口 支持不同数组模式的解析，并返回解析后的数据
 */
public interface ApiResultResolver {
    /**
     * 解析API调用结果
     *
     * @param runInfo 数据集运行信息，包含解析所需的配置
     * @param data    API返回的原始结果数据
     * @return 解析后的数据列表
     */
    List<?> resolve(DataSetRunInfo runInfo, Map<String, Object> data);
}
