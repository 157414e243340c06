package com.branovik.sic.core.vo;

import com.branovik.sic.core.model.SicServiceChoreographyClassify;

/**
 * 服务编排分类VO
 */
public class SicServiceChoreographyClassifyVO extends SicServiceChoreographyClassify {
}
