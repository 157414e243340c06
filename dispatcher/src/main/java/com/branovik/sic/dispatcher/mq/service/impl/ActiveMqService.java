package com.branovik.sic.dispatcher.mq.service.impl;

import com.branovik.base.core.annotation.Logger;
import com.branovik.base.core.common.response.CommonResult;
import com.branovik.sic.dispatcher.base.context.ApiDispatcherMqConnectContext;
import com.branovik.sic.dispatcher.mq.enums.MqTypeEnum;
import com.branovik.sic.dispatcher.mq.param.MqApi;
import com.branovik.sic.dispatcher.mq.service.MqService;

import java.util.ArrayList;
import java.util.List;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.springframework.stereotype.Service;

/**
 * Sends the MqApi message to an ActiveMQ queue over JMS. It takes a Session for the connector from
 * ApiDispatcherMqConnectContext and wraps the message text in a TextMessage. It then sends it to
 * the queue named by MqApi through a producer that lives only for this send. The service registers
 * under ACTIVE, and its queue-name list is always empty.
 */
@Service
public class ActiveMqService implements MqService {

    @Logger
    org.slf4j.Logger logger;

    @Override
    public String getServiceName() {
        // An enum's toString is its name here, matching the factory's lookup key "ACTIVE".
        return MqTypeEnum.ACTIVE.toString();
    }

    @Override
    public List<String> getQueueNames(MqApi mqApi) {
        return new ArrayList<>();
    }

    @Override
    public Object sendMessage(String connectorId, MqApi mqApi) {


        try {
            // The session is owned by the connect context; this method closes only the producer
            // and leaves the session open.
            Session session = ApiDispatcherMqConnectContext.getActiveConnection(connectorId, mqApi);
            //创建一条消息
            Message message = session.createTextMessage(mqApi.getMessage());
            //创建一个队列
            Destination destination = session.createQueue(mqApi.getQueue());

            //创建生产者
            try (MessageProducer messageProducer = session.createProducer(destination)) {
                //设置消息发送模式为非持久模式
                messageProducer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
                //发送消息
                messageProducer.send(message);
                //发送成功，打印日志
                logger.info("activemq send success;message【{}】", mqApi.getMessage());
            }
            // The success result carries the constant "SEND_SUCCESS" as its value.
            return CommonResult.ok().value(SEND_SUCCESS);
        } catch (JMSException e) {
            //发送失败，打印日志
            logger.error("activemq send message error", e);
            //抛异常
            throw new RuntimeException(e);
        }

    }
}
