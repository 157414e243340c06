package com.branovik.sic.gateway.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.gateway.model.GatewayClient;

/**
 * 客户端 dao
 */
public interface GatewayClientDao extends BaseMapper<GatewayClient> {
}
