package com.branovik.sic.gateway.vo;

import com.branovik.sic.gateway.model.GatewayRoute;

/**
 * API网关路由配置VO
 */
public class GatewayRouteVO extends GatewayRoute {
}
