/*
 * 替身：平台基础库（com.branovik.base.core）的单个字段查询条件。
 */
package com.branovik.base.core.domain.query;

import com.branovik.base.core.enums.entity.QueryOP;

public class QueryField {

    private String property;

    private Object value;

    private QueryOP operation = QueryOP.EQUAL;

    public QueryField() {
    }

    public QueryField(String property, Object value, QueryOP operation) {
        this.property = property;
        this.value = value;
        this.operation = operation;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public QueryOP getOperation() {
        return operation;
    }

    public void setOperation(QueryOP operation) {
        this.operation = operation;
    }
}
