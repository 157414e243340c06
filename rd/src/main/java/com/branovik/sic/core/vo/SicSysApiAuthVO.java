package com.branovik.sic.core.vo;

import com.branovik.sic.core.model.SicSysApiAuth;

/**
 * 接口权限VO
 */
public class SicSysApiAuthVO extends SicSysApiAuth {
}
