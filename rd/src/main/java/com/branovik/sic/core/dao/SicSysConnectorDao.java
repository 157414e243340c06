package com.branovik.sic.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.core.model.SicSysConnector;

/**
 * 连接 dao
 */
public interface SicSysConnectorDao extends BaseMapper<SicSysConnector> {
}
