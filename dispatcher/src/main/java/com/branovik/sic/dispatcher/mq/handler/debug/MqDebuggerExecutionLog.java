package com.branovik.sic.dispatcher.mq.handler.debug;

import cn.hutool.core.util.StrUtil;

import com.branovik.sic.dispatcher.base.core.ExecutionChain;
import com.branovik.sic.dispatcher.base.core.dto.ApiExecuteResultDTO;
import com.branovik.sic.dispatcher.base.core.dto.ProcessMessageDTO;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Writes debug trace lines for MQ calls. preHandle records the API id, the type and the message
 * about to be sent. postHandle records the data of the execution result. Both append to the info's
 * debug list, so that list must be non-null. MqHandlerAdapter picks this chain up because supports
 * accepts MQ.
 */
@Component
public class MqDebuggerExecutionLog implements ExecutionChain {
    @Override
    public boolean supports(ApiTypeEnum apiTypeEnum) {
        return ApiTypeEnum.MQ.equals(apiTypeEnum);
    }

    @Override
    public void preHandle(ApiDispatcherInfo info, ApiExecuteResultDTO executeResultDTO) {
        List<ProcessMessageDTO> debugInfoList = info.getDebugInfoList();
        Disposition disposition = info.getDisposition();
        //mq调用前置，debug参数的处理
        StringBuilder sb = new StringBuilder();
        sb.append("前置：准备执行接口调用逻辑 ");
        sb.append(StrUtil.format("接口id：{};", info.getId()));
        sb.append(StrUtil.format("接口类型：{};", info.getType()));
        // Requires a disposition that carries an MqApi; the message shown is whatever the MqApi
        // holds when this runs.
        sb.append(StrUtil.format("准备发送mq消息：{};", disposition.getMqApi().getMessage()));

        debugInfoList.add(new ProcessMessageDTO(sb.toString()));
    }

    @Override
    public void postHandle(ApiDispatcherInfo info, ApiExecuteResultDTO executeResultDTO) {

        List<ProcessMessageDTO> debugInfoList = info.getDebugInfoList();
        ProcessMessageDTO processMessageDTO = new ProcessMessageDTO();
        // StrUtil.format replaces the {} placeholder with the result data's string form.
        processMessageDTO.setMessage(StrUtil.format("后置：执行接口调用逻辑完成，接口调用返回结果：{}",
                executeResultDTO.getData()));
        debugInfoList.add(processMessageDTO);
    }
}
