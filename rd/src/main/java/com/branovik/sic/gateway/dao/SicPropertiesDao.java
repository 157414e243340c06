package com.branovik.sic.gateway.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.gateway.model.SicProperties;

/**
 * 系统配置属性 dao
 */
public interface SicPropertiesDao extends BaseMapper<SicProperties> {
}
