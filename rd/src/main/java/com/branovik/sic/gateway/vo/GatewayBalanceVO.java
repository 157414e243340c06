package com.branovik.sic.gateway.vo;

import com.branovik.sic.gateway.model.GatewayBalance;

/**
 * 负载VO
 */
public class GatewayBalanceVO extends GatewayBalance {
}
