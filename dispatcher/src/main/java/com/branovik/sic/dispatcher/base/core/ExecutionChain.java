package com.branovik.sic.dispatcher.base.core;

import com.branovik.sic.dispatcher.base.core.dto.ApiExecuteResultDTO;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;

/**
 * 执行链<br/>
 * <p>
 */
public interface ExecutionChain {

    /**
     * 支持类型判断
     *
     * @param type
     * @return
     */
    boolean supports(ApiTypeEnum type);

    /**
     * 前处理
     *
     * @param info 接口执行参数
     * @param executeResult 执行结果
     */
    void preHandle(ApiDispatcherInfo info, ApiExecuteResultDTO executeResult);

    /**
     * 后处理
     *
     * @param info 接口执行参数
     * @param executeResult 执行结果
     */
    void postHandle(ApiDispatcherInfo info, ApiExecuteResultDTO executeResult);

}
