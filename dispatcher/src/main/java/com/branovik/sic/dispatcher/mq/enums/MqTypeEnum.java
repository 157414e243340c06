/*
 * Lists the broker kinds; each constant's name is the key that MqServiceFactory looks senders up
 * by.
 */
package com.branovik.sic.dispatcher.mq.enums;

/**
 * @decription: MQ类型枚举
 */
public enum MqTypeEnum {
    RABBIT,
    ROCKET,
    KAFKA,
    ACTIVE;
}
