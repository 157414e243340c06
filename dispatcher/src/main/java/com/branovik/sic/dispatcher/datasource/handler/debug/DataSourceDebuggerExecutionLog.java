/*
 * Records debug messages for data-source API calls. preHandle appends the API id, type, SQL, SQL
 * parameters and page config, and postHandle appends the result data as JSON. Both append to the
 * debug list held on the dispatcher info. The chain is attached to DataSourceHandlerAdapter
 * because supports accepts the DATA_SOURCE type.
 */
package com.branovik.sic.dispatcher.datasource.handler.debug;

import cn.hutool.core.util.StrUtil;

import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.dispatcher.base.core.ExecutionChain;
import com.branovik.sic.dispatcher.base.core.dto.ApiExecuteResultDTO;
import com.branovik.sic.dispatcher.base.core.dto.ProcessMessageDTO;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * <p>
 * Description: 数据源 调试模式生命周期实现
 * </p>
 *
 */
@Component
public class DataSourceDebuggerExecutionLog implements ExecutionChain {

    /**
     * 支持数据源 调试模式
     *
     * @param apiTypeEnum 接口类型
     * @return boolean
     */
    @Override
    public boolean supports(ApiTypeEnum apiTypeEnum) {
        // This is the check the adapter constructor applies when registering chains, so it decides
        // whether this logger runs.
        return ApiTypeEnum.DATA_SOURCE.equals(apiTypeEnum);
    }

    @Override
    public void preHandle(ApiDispatcherInfo info, ApiExecuteResultDTO executeResultDTO) {
        // The debug list, the DbApi and its SqlConfig are all dereferenced without null checks.
        List<ProcessMessageDTO> debugInfoList = info.getDebugInfoList();
        Disposition disposition = info.getDisposition();
        // The SQL and parameters shown are the values DbApi currently holds, which the input
        // resolver replaces with the rewritten SQL and its collected parameters. The page config
        // is serialised whole as JSON.
        String sb = "前置：准备执行接口调用逻辑 " +
                StrUtil.format("接口id：{};", info.getId()) +
                StrUtil.format("接口类型：{};", info.getType()) +
                StrUtil.format("准备执行sql：{};", disposition.getDbApi().getSql()) +
                StrUtil.format("sql参数：{};", JsonUtil.toJsonString(disposition.getDbApi().getSqlParams())) +
                StrUtil.format("分页参数：{};", JsonUtil.toJsonString(disposition.getDbApi().getSqlConfig().getPage()));
        debugInfoList.add(new ProcessMessageDTO(sb));
    }

    @Override
    public void postHandle(ApiDispatcherInfo info, ApiExecuteResultDTO executeResultDTO) {
        List<ProcessMessageDTO> debugInfoList = info.getDebugInfoList();
        ProcessMessageDTO processMessageDTO = new ProcessMessageDTO();
        // Only the data of the execute result is logged, serialised through JsonUtil as it stands.
        Object data = executeResultDTO.getData();
        processMessageDTO.setMessage(StrUtil.format("后置：执行接口调用逻辑完成，接口调用返回结果：{}",
                JsonUtil.toJsonString(data)));
        debugInfoList.add(processMessageDTO);
    }

}
