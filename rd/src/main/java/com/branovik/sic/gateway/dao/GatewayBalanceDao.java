package com.branovik.sic.gateway.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.gateway.model.GatewayBalance;

/**
 * 负载 dao
 */
public interface GatewayBalanceDao extends BaseMapper<GatewayBalance> {
}
