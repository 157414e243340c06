package com.branovik.sic.gateway.vo;

import com.branovik.sic.gateway.model.SicProperties;

/**
 * 系统配置属性VO
 */
public class SicPropertiesVO extends SicProperties {
}
