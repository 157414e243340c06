/*
 * Spring singleton that maps each ApiTypeEnum to the HandlerAdapter serving it. Adapters fill the
 * map themselves through registry during bean creation, and dispatch code looks them up by type. A
 * later registration for the same type replaces the earlier one, and an unregistered type yields
 * null.
 */
package com.branovik.sic.dispatcher.base.core;

import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class HandlerAdapterFactory {

    private Map<ApiTypeEnum, HandlerAdapter> handlerAdapterMap = new HashMap<>();

    /**
     * 根据名称获取对应的適配器
     *
     * @param serviceName
     * @return
     */
    public HandlerAdapter getHandlerAdapter(ApiTypeEnum serviceName) {
        // Returns null, not an exception, when no adapter registered for this type.
        return getHandlerAdapterMap().get(serviceName);
    }

    /**
     * 注册
     *
     * @param apiTypeEnum
     * @param handlerAdapter
     */
    public void registry(ApiTypeEnum apiTypeEnum, HandlerAdapter handlerAdapter) {
        getHandlerAdapterMap().put(apiTypeEnum, handlerAdapter);
    }

    public Map<ApiTypeEnum, HandlerAdapter> getHandlerAdapterMap() {
        return handlerAdapterMap;
    }

    /**
     * Replaces the whole map, so adapters registered before the call are lost unless the new map
     * holds them.
     */
    public void setHandlerAdapterMap(Map<ApiTypeEnum, HandlerAdapter> handlerAdapterMap) {
        this.handlerAdapterMap = handlerAdapterMap;
    }
}
