package com.branovik.sic.gateway.vo;

import com.branovik.sic.gateway.model.GatewayRegServer;

/**
 * 客户端注册网关路由服务VO
 */
public class GatewayRegServerVO extends GatewayRegServer {
}
