package com.branovik.sic.gateway.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.gateway.model.GatewayTransform;

/**
 * 报文转换配置 dao
 */
public interface GatewayTransformDao extends BaseMapper<GatewayTransform> {
}
