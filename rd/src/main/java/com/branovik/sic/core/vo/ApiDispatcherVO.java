package com.branovik.sic.core.vo;

import com.branovik.sic.core.dto.ApiDispatcherDTO;

/**
 * 接口调试调用请求
 */
public class ApiDispatcherVO extends ApiDispatcherDTO {
}
