package com.branovik.sic.core.manager;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.core.dao.SicServiceChoreographyClassifyDao;
import com.branovik.sic.core.model.SicServiceChoreographyClassify;

import org.springframework.stereotype.Service;

/**
 * 服务编排分类 manager
 */
@Service
public class SicServiceChoreographyClassifyManager extends BaseManagerImpl<SicServiceChoreographyClassifyDao, SicServiceChoreographyClassify> {}
