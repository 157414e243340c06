package com.branovik.sic.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.core.model.SicServiceChoreography;

/**
 * 服务编排 dao
 */
public interface SicServiceChoreographyDao extends BaseMapper<SicServiceChoreography> {
}
