/*
 * 替身：平台基础库（com.branovik.base.core）的 @IgnoreCommonResponse 注解。这里没有统一响应包装，它只是标记。
 */
package com.branovik.base.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreCommonResponse {
}
