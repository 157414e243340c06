package com.branovik.sic.gateway.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.gateway.model.GatewayLoadServer;

/**
 * 负载服务 dao
 */
public interface GatewayLoadServerDao extends BaseMapper<GatewayLoadServer> {
}
