package com.branovik.sic.dispatcher.mq.param;

import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.mq.enums.MqTypeEnum;

import java.util.List;

/**
 * MQ接口配置
 */
public class MqApi {

    private String host;

    private Integer port;

    private String username;

    private String password;

    /** RocketMQ 生产者组 */
    private String group;

    /** 队列（主题） */
    private String queue;

    /** 消息模板，${key} 由入参替换 */
    private String message;

    private MqTypeEnum mqType;

    private List<Param<String>> paramsInput;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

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
