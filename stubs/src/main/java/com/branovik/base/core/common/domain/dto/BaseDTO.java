/*
 * 替身：平台基础库（com.branovik.base.core）的 DTO 基类。
 */
package com.branovik.base.core.common.domain.dto;

import java.io.Serializable;

public class BaseDTO implements Serializable {
}
