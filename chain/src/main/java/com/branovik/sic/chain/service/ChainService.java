package com.branovik.sic.chain.service;

import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.dto.ChainSchemaDTO;

/**
 * ClassName: ChainService
 */
public interface ChainService {

    /**
     * 执行编排链
     *
     * @param chainSchemaDTO 数据结构
     * @param context        上下文
     * @throws Exception 异常
     */
    void startBySchema(ChainSchemaDTO chainSchemaDTO, ChainContext context) throws Exception;
}
