/*
 * 替身：平台基础库（com.branovik.base.core）的 @Logger 注解。
 */
package com.branovik.base.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在 org.slf4j.Logger 类型的字段上，由 LoggerInjector 为每个 bean 填入该类的日志对象
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Logger {
}
