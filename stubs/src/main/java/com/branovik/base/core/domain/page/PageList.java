/*
 * 替身：平台基础库（com.branovik.base.core）的分页结果。
 */
package com.branovik.base.core.domain.page;

import java.util.List;

public class PageList<T> {

    private List<T> rows;

    private long total;

    private Integer page;

    private Integer pageSize;

    public PageList(List<T> rows, long total, PageBean pageBean) {
        this.rows = rows;
        this.total = total;
        this.page = pageBean.getPage();
        this.pageSize = pageBean.getPageSize();
    }

    public List<T> getRows() {
        return rows;
    }

    public long getTotal() {
        return total;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }
}
