/*
 * Collects the inputs of one SQL call. These are raw sql text with its parameter array, plus a
 * table name, selected columns, paging, sorting and query conditions. Every field starts null;
 * nothing here builds or checks the statement.
 */
package com.branovik.sic.dispatcher.datasource.model;

import com.branovik.base.core.domain.page.PageBean;
import com.branovik.base.core.domain.query.FieldSort;
import com.branovik.base.core.domain.query.QueryField;

import java.util.List;

/**
 * sql执行模型
 */
public class SqlModel {

    private String tableName;

    private String sql;

    private Object[] sqlParams;

    private String selectColumns;

    private PageBean pageBean;

    private List<FieldSort> sorter;

    private List<QueryField> queries;

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public Object[] getSqlParams() {
        return sqlParams;
    }

    public void setSqlParams(Object[] sqlParams) {
        this.sqlParams = sqlParams;
    }

    public void setSelectColumns(String selectColumns) {
        this.selectColumns = selectColumns;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public List<FieldSort> getSorter() {
        return sorter;
    }

    public void setSorter(List<FieldSort> sorter) {
        this.sorter = sorter;
    }

    public List<QueryField> getQueries() {
        return queries;
    }
}
