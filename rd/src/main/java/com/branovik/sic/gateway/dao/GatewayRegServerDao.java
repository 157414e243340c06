package com.branovik.sic.gateway.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.gateway.model.GatewayRegServer;

/**
 * 客户端注册网关路由服务 dao
 */
public interface GatewayRegServerDao extends BaseMapper<GatewayRegServer> {
}
