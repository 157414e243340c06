/*
 * Lists the kinds of backend call the dispatcher can make, each with a numeric code and a display
 * label. HandlerAdapterFactory keys adapters by these constants, so each constant has at most one
 * adapter.
 */
package com.branovik.sic.dispatcher.base.enums;

/**
 * 服务调用类型枚举
 *
 */
public enum ApiTypeEnum {
    /**
     * 数据源
     */
    DATA_SOURCE(0, "数据源"),
    /**
     * web服务
     */
    WEB(1, "web服务"),
    /**
     * web service
     */
    WEB_SERVICE(2, "webservice"),

    MQ(3, "消息队列");

    Integer value;

    String desc;

    //getter and setter
    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Matches by constant name, not numeric code: "WEB" gives WEB, but "1" matches nothing and
     * throws RuntimeException.
     */
    ApiTypeEnum parseValue(String value) {
        for (ApiTypeEnum apiTypeEnum : ApiTypeEnum.values()) {
            if (apiTypeEnum.toString().equals(value)) {
                return apiTypeEnum;
            }
        }
        throw new RuntimeException("ApiTypeEnum转换失败");
    }

    ApiTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
