package com.branovik.sic.gateway.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.gateway.model.GatewaySiteInstance;

/**
 * 站点实例 dao
 */
public interface GatewaySiteInstanceDao extends BaseMapper<GatewaySiteInstance> {
}
