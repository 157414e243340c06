package com.branovik.sic.dispatcher.mq.service.impl;

import com.branovik.base.core.annotation.Logger;
import com.branovik.base.core.common.response.CommonResult;
import com.branovik.sic.dispatcher.base.context.ApiDispatcherMqConnectContext;
import com.branovik.sic.dispatcher.mq.enums.MqTypeEnum;
import com.branovik.sic.dispatcher.mq.param.MqApi;
import com.branovik.sic.dispatcher.mq.service.MqService;

import java.util.ArrayList;
import java.util.List;

import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.common.message.Message;
import org.springframework.stereotype.Service;

/**
 * Sends the message to the RocketMQ topic named by the queue field, using the connector's
 * DefaultMQProducer from ApiDispatcherMqConnectContext. The send is asynchronous: the callback
 * only logs the outcome. The method returns its success result before the broker replies. The
 * service registers under ROCKET.
 */
@Service
public class RocketMqService implements MqService {
    @Logger
    org.slf4j.Logger logger;

    @Override
    public String getServiceName() {
        return MqTypeEnum.ROCKET.toString();
    }

    @Override
    public List<String> getQueueNames(MqApi mqApi) {
        return new ArrayList<>();
    }

    @Override
    public Object sendMessage(String connectorId, MqApi mqApi) {

        //获取到链接池的 DefaultMQProducer
        try {
            DefaultMQProducer producer = ApiDispatcherMqConnectContext.getRocketProducer(connectorId, mqApi);
            //创建一条消息
            Message msg = new Message(mqApi.getQueue(), mqApi.getMessage().getBytes("UTF-8"));
            //发送消息
            producer.send(msg, new SendCallback() {
                @Override
                public void onSuccess(SendResult sendResult) {
                    //发送成功，打印日志
                    logger.info("rocketmq send success;message【{}】", mqApi.getMessage());

                }

                @Override
                public void onException(Throwable e) {
                    //发送失败，打印日志
                    logger.error("rocketMq send fail", e);
                }
            });
            // The success here means only that the send was submitted.
            return CommonResult.ok().value(SEND_SUCCESS);
        } catch (Exception e) {
            //发送失败，打印日志
            logger.error("rocketMq send message error", e);
            //抛异常
            throw new RuntimeException(e);
        }

    }
}
