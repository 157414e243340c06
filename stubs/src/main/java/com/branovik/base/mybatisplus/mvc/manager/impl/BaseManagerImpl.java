/*
 * 替身：平台基础库（com.branovik.base.mybatisplus）的 manager 基类：条件、排序与分页都作为 sql 参数交给 MyBatis-Plus。
 */
package com.branovik.base.mybatisplus.mvc.manager.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.branovik.base.core.common.exception.bean.BaseException;
import com.branovik.base.core.domain.page.PageBean;
import com.branovik.base.core.domain.page.PageList;
import com.branovik.base.core.domain.query.FieldSort;
import com.branovik.base.core.domain.query.QueryField;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.core.enums.entity.Direction;
import com.branovik.base.mybatisplus.mvc.manager.BaseManager;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class BaseManagerImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseManager<T> {

    @Override
    public T get(Serializable id) {
        return getById(id);
    }

    @Override
    public PageList<T> query(QueryFilter<T> queryFilter) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        TableInfo tableInfo = TableInfoHelper.getTableInfo(getEntityClass());
        for (QueryField field : queryFilter.getQueries()) {
            String column = column(tableInfo, field.getProperty());
            Object value = field.getValue();
            switch (field.getOperation()) {
                case NOT_EQUAL -> wrapper.ne(column, value);
                case LIKE -> wrapper.like(column, value);
                case GREAT -> wrapper.gt(column, value);
                case GREAT_EQUAL -> wrapper.ge(column, value);
                case LESS -> wrapper.lt(column, value);
                case LESS_EQUAL -> wrapper.le(column, value);
                case IN -> wrapper.in(column, value instanceof Collection<?> c ? c : List.of(value));
                default -> wrapper.eq(column, value);
            }
        }
        for (FieldSort sort : queryFilter.getSorter()) {
            wrapper.orderBy(true, sort.getDirection() != Direction.DESC, column(tableInfo, sort.getProperty()));
        }
        PageBean pageBean = queryFilter.getPageBean();
        if (pageBean == null || pageBean.withoutPage()) {
            List<T> rows = list(wrapper);
            return new PageList<>(rows, rows.size(), pageBean == null ? new PageBean(1, PageBean.WITHOUT_PAGE) : pageBean);
        }
        Page<T> page = page(new Page<>(pageBean.getPage(), pageBean.getPageSize(), !Boolean.FALSE.equals(pageBean.getShowTotal())), wrapper);
        return new PageList<>(page.getRecords(), page.getTotal(), pageBean);
    }

    /**
     * 属性名或列名转为实体的列名，不是实体的列时拒绝
     */
    private String column(TableInfo tableInfo, String property) {
        if (property.equals(tableInfo.getKeyProperty()) || property.equals(tableInfo.getKeyColumn())) {
            return tableInfo.getKeyColumn();
        }
        for (TableFieldInfo fieldInfo : tableInfo.getFieldList()) {
            if (property.equals(fieldInfo.getProperty()) || property.equalsIgnoreCase(fieldInfo.getColumn())) {
                return fieldInfo.getColumn();
            }
        }
        throw new BaseException("无效的查询字段：" + property);
    }
}
