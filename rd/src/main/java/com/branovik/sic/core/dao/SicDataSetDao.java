package com.branovik.sic.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.core.model.SicDataSet;

/**
 * 数据集 dao
 */
public interface SicDataSetDao extends BaseMapper<SicDataSet> {
}
