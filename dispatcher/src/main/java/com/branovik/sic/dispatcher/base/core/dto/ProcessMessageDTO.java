/*
 * Wraps one message string; the no-argument constructor leaves it null until setMessage is called.
 */
package com.branovik.sic.dispatcher.base.core.dto;

/**
 * 调试信息
 */
public class ProcessMessageDTO {

    private String message;

    public ProcessMessageDTO() {
    }

    public ProcessMessageDTO(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
