/*
 * Carries one timestamped debug message; the test reads the msg values from a chain context's list
 * of these and keeps those starting with 后置.
 */
package com.branovik.sic.chain.dto;

import com.branovik.base.core.common.domain.dto.BaseDTO;

import java.time.LocalDateTime;

/**
 * 调试信息
 */
public class DebugInfoDTO extends BaseDTO {

    /**
     * 记录时间
     */
    private LocalDateTime time;

    /**
     * 信息
     */
    private String msg;

    public LocalDateTime getTime() {
        return time;
    }

    public void setTime(LocalDateTime time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
