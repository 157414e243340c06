package com.branovik.sic.gateway.vo;

import com.branovik.sic.gateway.model.GatewayLog;

/**
 * API网关日志VO
 */
public class GatewayLogVO extends GatewayLog {
}
