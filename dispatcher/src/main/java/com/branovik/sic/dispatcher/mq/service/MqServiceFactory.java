/*
 * Keeps MqService instances in a plain HashMap keyed by name. Services register under their
 * getServiceName, and getMqService looks them up by MqTypeEnum.name(), so both sides must use the
 * enum constant's name.
 */
package com.branovik.sic.dispatcher.mq.service;

import com.branovik.sic.dispatcher.mq.enums.MqTypeEnum;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * @description: Mq服务工厂
 */
@Component
public class MqServiceFactory {

    private Map<String, MqService> mqServiceMap = new HashMap<>();

    public MqService getMqService(MqTypeEnum mqType) {
        // A type with no registered service gives null.
        return getMqServiceMap().get(mqType.name());
    }

    public void registry(String name, MqService mqService) {
        // Registering a name twice replaces the earlier service.
        getMqServiceMap().put(name, mqService);
    }



    public Map<String, MqService> getMqServiceMap() {
        return mqServiceMap;
    }

    public void setMqServiceMap(Map<String, MqService> mqServiceMap) {
        // Replacing the map drops every registration made so far.
        this.mqServiceMap = mqServiceMap;
    }
}
