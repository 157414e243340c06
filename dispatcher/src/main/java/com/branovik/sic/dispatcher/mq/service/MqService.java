package com.branovik.sic.dispatcher.mq.service;

import com.branovik.sic.dispatcher.mq.param.MqApi;

import jakarta.annotation.Resource;

import java.util.List;

/**
 * Contract for one broker sender. Each implementation registers with MqServiceFactory under its
 * getServiceName, and the factory later matches that name against MqTypeEnum names.
 */
public interface MqService {
    String SEND_SUCCESS = "SEND_SUCCESS";

    /**
     * 获取服务名称
     */
    String getServiceName();

    /**
     * 服务自我注册
     *
     * @param mqServiceFactory 服务工厂
     */
    @Resource
    default void selfRegistration(MqServiceFactory mqServiceFactory) {
        // The registration key is getServiceName, so it must equal the MqTypeEnum constant's name
        // for getMqService to find this service.
        mqServiceFactory.registry(getServiceName(), this);
    }

    /**
     * 获取队列名称
     */
    List<String> getQueueNames(MqApi mqApi);

    Object sendMessage(String connectorId, MqApi mqApi) throws Exception;

    default String getNamesrvAddr(MqApi mqApi) {
        // Joins host and port, e.g. host "broker" and port 9876 give "broker:9876".
        return mqApi.getHost() + ":" + mqApi.getPort();
    }


}
