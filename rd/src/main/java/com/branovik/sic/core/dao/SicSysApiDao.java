package com.branovik.sic.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.core.model.SicSysApi;

/**
 * 接口 dao
 */
public interface SicSysApiDao extends BaseMapper<SicSysApi> {
}
