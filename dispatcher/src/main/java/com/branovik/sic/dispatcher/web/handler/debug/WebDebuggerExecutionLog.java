/*
 * Records debug messages around a WEB-type call as a link in the execution chain. preHandle
 * appends one message describing the call about to be made, and postHandle appends one with what
 * came back. Both add to the same debug list held by the ApiDispatcherInfo, so the list reads in
 * call order. preHandle reads the WebApi from the disposition, which must already be set on the
 * info.
 */
package com.branovik.sic.dispatcher.web.handler.debug;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.branovik.sic.dispatcher.base.core.ExecutionChain;
import com.branovik.sic.dispatcher.base.core.dto.ApiExecuteResultDTO;
import com.branovik.sic.dispatcher.base.core.dto.ProcessMessageDTO;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.base.param.Param;

import java.util.List;
import java.util.Objects;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 使用责任链的模式，在接口调用逻辑前后记录调试执行信息。
 *
 */
@Component
public class WebDebuggerExecutionLog implements ExecutionChain {

	@Override
	public boolean supports(ApiTypeEnum apiTypeEnum) {
		if(ApiTypeEnum.WEB.equals(apiTypeEnum)) {
			return true;
		}
		return false;
	}

	@Override
	public void preHandle(ApiDispatcherInfo info, ApiExecuteResultDTO executeResultDTO) {
		List<ProcessMessageDTO> debugInfoList = info.getDebugInfoList();
		Disposition disposition = info.getDisposition();
		StringBuilder sb = new StringBuilder();
		sb.append("前置：准备执行接口调用逻辑 ");
		sb.append(StrUtil.format("接口id：{};",info.getId()));
		sb.append(StrUtil.format("接口类型：{};",info.getType()));
		sb.append(StrUtil.format("请求路径：{};",disposition.getWebApi().getRequestUrl()));
		String paramsHeaderStr = "";
		List<Param<?>> paramsHeader = disposition.getWebApi().getParamsHeader();
		if(CollectionUtil.isNotEmpty(paramsHeader)) {
			for (Param<?> param : paramsHeader) {
				// Only headers with a non-empty key and a non-null value are listed, each as
				// key=...,value=...; so header A=1 plus one with an empty key gives
				// [key=A,value=1;].
				if (StrUtil.isNotEmpty(param.getKey()) && Objects.nonNull(param.getValue())) {
					paramsHeaderStr = StrUtil.format("{}key={},value={};", paramsHeaderStr, param.getKey(), param.getValue());
				}
			}
		}
		sb.append(StrUtil.format("请求头部参数：[{}]",paramsHeaderStr));
		sb.append(StrUtil.format("请求body：{};",disposition.getWebApi().getBody()));
		debugInfoList.add(new ProcessMessageDTO(sb.toString()));
	}

	@Override
	public void postHandle(ApiDispatcherInfo info, ApiExecuteResultDTO executeResultDTO) {
		List<ProcessMessageDTO> debugInfoList = info.getDebugInfoList();
		ProcessMessageDTO processMessageDTO = new ProcessMessageDTO();
		Object data = executeResultDTO.getData();
		// Unwrapping keeps the status and headers out of the message; any other result is
		// formatted as it is.
		if (data instanceof ResponseEntity) { //http响应只记录响应体
			data = ((ResponseEntity<?>) data).getBody();
		}
		processMessageDTO.setMessage(StrUtil.format("后置：执行接口调用逻辑完成，接口调用返回结果：{}", data));
		debugInfoList.add(processMessageDTO);
	}

}
