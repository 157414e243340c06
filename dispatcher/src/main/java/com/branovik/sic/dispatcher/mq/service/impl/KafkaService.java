package com.branovik.sic.dispatcher.mq.service.impl;

import com.branovik.base.core.annotation.Logger;
import com.branovik.base.core.common.response.CommonResult;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.dispatcher.base.context.ApiDispatcherMqConnectContext;
import com.branovik.sic.dispatcher.mq.enums.MqTypeEnum;
import com.branovik.sic.dispatcher.mq.param.MqApi;
import com.branovik.sic.dispatcher.mq.service.MqService;

import java.util.ArrayList;
import java.util.List;

import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.springframework.stereotype.Service;

/**
 * Publishes the MqApi message to the Kafka topic named by its queue field. The producer is
 * obtained per connector from ApiDispatcherMqConnectContext. The service registers under KAFKA.
 */
@Service
public class KafkaService implements MqService {

    @Logger
    org.slf4j.Logger logger;

    @Override
    public String getServiceName() {
        return MqTypeEnum.KAFKA.toString();
    }

    @Override
    public List<String> getQueueNames(MqApi mqApi) {
        return new ArrayList<>();
    }

    @Override
    public Object sendMessage(String connectorId, MqApi mqApi) {
        Producer<String, Object> producer = ApiDispatcherMqConnectContext.getKafkaProducer(connectorId, mqApi);
        try {
            // The record has no key. Kafka's send is asynchronous, and its returned Future is not
            // awaited. The success log and result therefore mean the record was handed to the
            // producer, not acknowledged by the broker.
            producer.send(new ProducerRecord<>(mqApi.getQueue(), mqApi.getMessage()));
            logger.info("kafka send success;result【{}】", JsonUtil.toJsonString(mqApi.getMessage()));
        } catch (Exception e) {
            logger.error("kafka send message error", e);
            // Only errors raised synchronously by send are caught here, e.g. a serialization
            // failure; they are wrapped unchecked.
            throw new RuntimeException(e);
        }
        // The returned value is the constant "SEND_SUCCESS".
        return CommonResult.ok().value(SEND_SUCCESS);
    }
}
