package com.branovik.sic.data.set.resolver;

import com.branovik.sic.data.set.dto.DataSetApiInputDTO;

import java.util.Map;

/**
 * Resolves one configured request input to the value sent to the API.
 */
public interface InputResolver {
    /**
     * 解析请求入参
     *
     * @param param    入参配置
     * @param paramMap 入参数值
     * @return 入参处理后的值
     */
    Object resolve(DataSetApiInputDTO param, Map<String, Object> paramMap);
}
