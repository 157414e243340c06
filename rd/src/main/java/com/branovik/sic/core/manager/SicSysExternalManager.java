package com.branovik.sic.core.manager;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.core.dao.SicSysExternalDao;
import com.branovik.sic.core.model.SicSysExternal;

import org.springframework.stereotype.Service;

/**
 * 外部系统 manager
 */
@Service
public class SicSysExternalManager extends BaseManagerImpl<SicSysExternalDao, SicSysExternal> {}
