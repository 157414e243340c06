/*
 * 替身：平台基础库（com.branovik.base.core）的业务异常。
 */
package com.branovik.base.core.common.exception.bean;

public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
