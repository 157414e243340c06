/*
 * 替身：平台基础库（com.branovik.base.core）的操作结果，以 {code, message} 输出。
 */
package com.branovik.base.core.enums.global;

import com.fasterxml.jackson.annotation.JsonFormat;

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ResponseInfoEnums {
    SUCCESS_OPTION(200, "操作成功"),
    FAIL_OPTION(500, "操作失败");

    private final int code;

    private final String message;

    ResponseInfoEnums(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
