package com.branovik.sic.gateway.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.gateway.model.GatewayLog;

/**
 * API网关日志 dao
 */
public interface GatewayLogDao extends BaseMapper<GatewayLog> {
}
