package com.branovik.sic.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.sic.core.model.SicSysApiAuth;

/**
 * 接口权限 dao
 */
public interface SicSysApiAuthDao extends BaseMapper<SicSysApiAuth> {
}
