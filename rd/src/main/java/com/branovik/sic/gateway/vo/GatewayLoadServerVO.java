package com.branovik.sic.gateway.vo;

import com.branovik.sic.gateway.model.GatewayLoadServer;

/**
 * 负载服务VO
 */
public class GatewayLoadServerVO extends GatewayLoadServer {
}
