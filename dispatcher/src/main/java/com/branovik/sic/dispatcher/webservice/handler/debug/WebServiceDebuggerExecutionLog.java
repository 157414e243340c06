/*
 * Writes debug trace messages for web-service API calls into the debug list carried by the
 * dispatcher info. supports limits this step to the WEB_SERVICE type. preHandle adds a line with
 * the API id, its type and the configured request XML. postHandle adds a line with the data the
 * call returned. Each message is appended to the same list, so the pre-call entry sits ahead of
 * the post-call one when the methods run in that order.
 */
package com.branovik.sic.dispatcher.webservice.handler.debug;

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
 * <pre>
 * Description: webservice接口调试日志
 * </pre>
 *
 */
@Component
public class WebServiceDebuggerExecutionLog implements ExecutionChain {

    @Override
    public boolean supports(ApiTypeEnum apiTypeEnum) {
        // Calling equals on the constant means a null type simply returns false.
        return ApiTypeEnum.WEB_SERVICE.equals(apiTypeEnum);
    }

    @Override
    public void preHandle(ApiDispatcherInfo apiDispatcherInfo, ApiExecuteResultDTO executeResultDTO) {
        // The list is appended to in place, so it must already exist and accept additions.
        List<ProcessMessageDTO> debugInfoList = apiDispatcherInfo.getDebugInfoList();
        Disposition disposition = apiDispatcherInfo.getDisposition();
        // Requires a disposition with a WsApi set, otherwise the chained getters fail before
        // anything is logged.
        String str = "前置：准备执行接口调用逻辑 " + StrUtil.format("接口id：{};", apiDispatcherInfo.getId()) +
                StrUtil.format("接口类型：{};", apiDispatcherInfo.getType()) +
                StrUtil.format("webservice请求体：{};", disposition.getWsApi().getRequestXml());
        debugInfoList.add(new ProcessMessageDTO(str));

    }

    @Override
    public void postHandle(ApiDispatcherInfo apiDispatcherInfo, ApiExecuteResultDTO executeResultDTO) {
        List<ProcessMessageDTO> debugInfoList = apiDispatcherInfo.getDebugInfoList();
        ProcessMessageDTO messageDTO = new ProcessMessageDTO();
        // Only the result's data is logged; the incoming dispatcher info fields are not repeated
        // after the call.
        messageDTO.setMessage(StrUtil.format("后置：执行接口调用逻辑完成，接口调用返回结果：{}", executeResultDTO.getData()));
        debugInfoList.add(messageDTO);
    }
}
