/*
 * 替身：平台基础库（com.branovik.base.mybatisplus）的 manager 接口。
 */
package com.branovik.base.mybatisplus.mvc.manager;

import com.baomidou.mybatisplus.extension.service.IService;
import com.branovik.base.core.domain.page.PageList;
import com.branovik.base.core.domain.query.QueryFilter;

import java.io.Serializable;

public interface BaseManager<T> extends IService<T> {

    T get(Serializable id);

    PageList<T> query(QueryFilter<T> queryFilter);
}
