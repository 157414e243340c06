package com.branovik.sic.gateway.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.gateway.model.GatewayRoute;

/**
 * API网关路由配置 dao
 */
public interface GatewayRouteDao extends BaseMapper<GatewayRoute> {
}
