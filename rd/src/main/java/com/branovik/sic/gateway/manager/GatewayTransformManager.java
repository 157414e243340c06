package com.branovik.sic.gateway.manager;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.gateway.dao.GatewayTransformDao;
import com.branovik.sic.gateway.model.GatewayTransform;

import org.springframework.stereotype.Service;

/**
 * 报文转换配置 manager
 */
@Service
public class GatewayTransformManager extends BaseManagerImpl<GatewayTransformDao, GatewayTransform> {}
