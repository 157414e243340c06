package com.branovik.sic.gateway.manager;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.gateway.dao.GatewayLogDao;
import com.branovik.sic.gateway.model.GatewayLog;

import org.springframework.stereotype.Service;

/**
 * API网关日志 manager
 */
@Service
public class GatewayLogManager extends BaseManagerImpl<GatewayLogDao, GatewayLog> {}
