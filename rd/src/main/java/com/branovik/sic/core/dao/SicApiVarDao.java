package com.branovik.sic.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.core.model.SicApiVar;

/**
 * 接口变量 dao
 */
public interface SicApiVarDao extends BaseMapper<SicApiVar> {
}
