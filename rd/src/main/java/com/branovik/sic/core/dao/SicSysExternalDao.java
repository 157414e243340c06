package com.branovik.sic.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.core.model.SicSysExternal;

/**
 * 外部系统 dao
 */
public interface SicSysExternalDao extends BaseMapper<SicSysExternal> {
}
