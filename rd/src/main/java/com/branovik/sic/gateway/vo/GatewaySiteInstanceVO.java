package com.branovik.sic.gateway.vo;

import com.branovik.sic.gateway.model.GatewaySiteInstance;

/**
 * 站点实例VO
 */
public class GatewaySiteInstanceVO extends GatewaySiteInstance {
}
