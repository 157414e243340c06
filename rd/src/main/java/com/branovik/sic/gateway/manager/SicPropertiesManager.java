package com.branovik.sic.gateway.manager;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.gateway.dao.SicPropertiesDao;
import com.branovik.sic.gateway.model.SicProperties;

import org.springframework.stereotype.Service;

/**
 * 系统配置属性 manager
 */
@Service
public class SicPropertiesManager extends BaseManagerImpl<SicPropertiesDao, SicProperties> {}
