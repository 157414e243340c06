package com.branovik.sic.dispatcher.mq.service.impl;

import com.branovik.base.core.annotation.Logger;
import com.branovik.base.core.common.response.CommonResult;
import com.branovik.sic.dispatcher.base.context.ApiDispatcherMqConnectContext;
import com.branovik.sic.dispatcher.mq.enums.MqTypeEnum;
import com.branovik.sic.dispatcher.mq.param.MqApi;
import com.branovik.sic.dispatcher.mq.service.MqService;
import com.rabbitmq.client.Channel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Publishes the message to a RabbitMQ queue through a channel that ApiDispatcherMqConnectContext
 * provides for the connector. The service registers under RABBIT and returns an empty queue-name
 * list.
 */
@Service
public class RabbitMqService implements MqService {

    @Logger
    org.slf4j.Logger logger;

    @Override
    public String getServiceName() {
        return MqTypeEnum.RABBIT.toString();
    }

    @Override
    public List<String> getQueueNames(MqApi mqApi) {
        return new ArrayList<>();
    }

    @Override
    public Object sendMessage(String connectorId, MqApi mqApi) throws Exception {
        // 获取连接池的通道
        Channel channel = ApiDispatcherMqConnectContext.getRabbitChannel(connectorId, mqApi);
        try {
            //发送消息
            channel.basicPublish("", mqApi.getQueue(), null, mqApi.getMessage().getBytes());
            //发送成功，打印日志
            logger.info("rabbitmq send success;message【{}】", mqApi.getMessage());
        } catch (Exception e) {
            //发送失败，打印日志
            logger.error("rabbitmq send message error", e);
            //抛异常
            throw new RuntimeException(e);
        }
        // The returned value is the constant "SEND_SUCCESS".
        return CommonResult.ok().value(SEND_SUCCESS);
    }
}
