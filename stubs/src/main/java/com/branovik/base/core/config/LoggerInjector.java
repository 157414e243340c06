/*
 * 替身：平台基础库（com.branovik.base.core）对 @Logger 字段的注入。
 */
package com.branovik.base.core.config;

import com.branovik.base.core.annotation.Logger;

import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.util.ReflectionUtils;

/**
 * 为每个 bean 中标注 @Logger 的 org.slf4j.Logger 字段填入该 bean 类的日志对象
 */
public class LoggerInjector implements BeanPostProcessor {

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) {
        ReflectionUtils.doWithFields(bean.getClass(), field -> {
            ReflectionUtils.makeAccessible(field);
            field.set(bean, LoggerFactory.getLogger(bean.getClass()));
        }, field -> field.isAnnotationPresent(Logger.class) && field.getType() == org.slf4j.Logger.class);
        return bean;
    }
}
