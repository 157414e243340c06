package com.branovik.sic.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.core.model.SicServiceChoreographyClassify;

/**
 * 服务编排分类 dao
 */
public interface SicServiceChoreographyClassifyDao extends BaseMapper<SicServiceChoreographyClassify> {
}
