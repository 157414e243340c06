/*
 * Mutable holder for one API execution: the returned data, debug messages and the dispatch info.
 * HandlerAdapter passes the same instance to every ExecutionChain in both the pre and post passes,
 * so chains can read and change it.
 */
package com.branovik.sic.dispatcher.base.core.dto;

import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;

import java.util.ArrayList;
import java.util.List;

public class ApiExecuteResultDTO {

    // 返回值
    private Object data;
    // 调试信息
    private List<ProcessMessageDTO> debugInfoList = new ArrayList<>();
    // 调度信息
    private ApiDispatcherInfo apiDispatcherInfo;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public List<ProcessMessageDTO> getDebugInfoList() {
        return debugInfoList;
    }

    public void setDebugInfoList(List<ProcessMessageDTO> debugInfoList) {
        this.debugInfoList = debugInfoList;
    }

    public ApiDispatcherInfo getApiDispatcherInfo() {
        return apiDispatcherInfo;
    }

    public void setApiDispatcherInfo(ApiDispatcherInfo apiDispatcherInfo) {
        this.apiDispatcherInfo = apiDispatcherInfo;
    }
}
