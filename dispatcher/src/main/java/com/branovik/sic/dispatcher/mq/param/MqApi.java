/*
 * Configures one MQ interface by adding a queue or topic, a message template, an MQ type and input
 * parameters to the inherited connection fields. A connector's MqConfig fields of the same names
 * override the inherited values.
 */
package com.branovik.sic.dispatcher.mq.param;

import com.branovik.sic.dispatcher.base.dto.SicSysConnectorDTO;
import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.mq.enums.MqTypeEnum;

import java.util.List;

/**
 * MQ接口配置：连接配置（可被连接器的配置覆盖）加队列与消息
 */
public class MqApi extends SicSysConnectorDTO.MqConfig {

    /** 队列（主题） */
    private String queue;

    /** 消息模板，${key} 由入参替换 */
    private String message;

    private MqTypeEnum mqType;

    /**
     * Inputs whose values fill the ${key} placeholders in message.
     */
    private List<Param<String>> paramsInput;

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MqTypeEnum getMqType() {
        return mqType;
    }

    public void setMqType(MqTypeEnum mqType) {
        this.mqType = mqType;
    }

    public List<Param<String>> getParamsInput() {
        return paramsInput;
    }

    public void setParamsInput(List<Param<String>> paramsInput) {
        this.paramsInput = paramsInput;
    }
}
