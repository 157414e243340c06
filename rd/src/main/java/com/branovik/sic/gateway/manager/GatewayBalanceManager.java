package com.branovik.sic.gateway.manager;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.gateway.dao.GatewayBalanceDao;
import com.branovik.sic.gateway.model.GatewayBalance;

import org.springframework.stereotype.Service;

/**
 * 负载 manager
 */
@Service
public class GatewayBalanceManager extends BaseManagerImpl<GatewayBalanceDao, GatewayBalance> {}
