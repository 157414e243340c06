package com.branovik.sic.gateway.vo;

import com.branovik.sic.gateway.model.GatewayClient;

/**
 * 客户端VO
 */
public class GatewayClientVO extends GatewayClient {
}
