package com.branovik.sic.data.set.resolver;

import com.branovik.sic.data.set.run.DataSetRunInfo;

import java.util.List;
import java.util.Map;

/**
 * 数据解析接口 负责从API获取结果、根据数组模式解析结果，并应用输出配置转换结果内容
 */
public interface DataResolver {

    /**
     * API底层结果key
     */
    String DEFAULT_KEY = "data";

    /**
     * 根据API地址和输入参数获取API接口结果
     *
     * @param runInfo 数据集运行信息，包含API地址和输入参数
     * @return API返回的原始结果数据
     * @throws Exception 解析过程中可能抛出的异常
     */
    Map<String, Object> resolveData(DataSetRunInfo runInfo) throws Exception;

    /**
     * 根据输出配置转换解析后的数据
     *
     * @param runInfo    数据集运行信息，包含解析配置
     * @param resultData 已解析的结果数据
     * @return 格式化后的最终结果数据列表
     */
    List<?> transformData(DataSetRunInfo runInfo, Map<String, Object> resultData);
}
