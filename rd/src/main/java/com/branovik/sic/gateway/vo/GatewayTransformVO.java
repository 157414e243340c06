package com.branovik.sic.gateway.vo;

import com.branovik.sic.gateway.model.GatewayTransform;

/**
 * 报文转换配置VO
 */
public class GatewayTransformVO extends GatewayTransform {
}
