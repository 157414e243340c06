/*
 * 替身：平台基础库（com.branovik.base.core）的查询条件。它的 JSON 形式就是 POST …/query 的请求体：
 * {"pageBean":{"page":1,"pageSize":10},"queries":[{"property":"code","value":"a","operation":"EQUAL"}],"sorter":[{"property":"code","direction":"DESC"}]}
 */
package com.branovik.base.core.domain.query;

import com.branovik.base.core.domain.page.PageBean;
import com.branovik.base.core.enums.entity.QueryOP;

import java.util.ArrayList;
import java.util.List;

public class QueryFilter<T> {

    private PageBean pageBean = new PageBean();

    private List<QueryField> queries = new ArrayList<>();

    private List<FieldSort> sorter = new ArrayList<>();

    public static <T> QueryFilter<T> build() {
        return new QueryFilter<>();
    }

    public QueryFilter<T> addFilter(String property, Object value, QueryOP operation) {
        queries.add(new QueryField(property, value, operation));
        return this;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public List<QueryField> getQueries() {
        return queries;
    }

    public void setQueries(List<QueryField> queries) {
        this.queries = queries;
    }

    public List<FieldSort> getSorter() {
        return sorter;
    }

    public void setSorter(List<FieldSort> sorter) {
        this.sorter = sorter;
    }
}
