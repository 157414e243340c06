/*
 * 替身：平台基础库（com.branovik.base.core）的分页结果。
 */
package com.branovik.base.core.domain.page;

import java.util.ArrayList;
import java.util.List;

public class PageList<T> {

    private List<T> rows = new ArrayList<>();

    private long total;

    private Integer page;

    private Integer pageSize;

    public PageList() {
    }

    public PageList(List<T> rows, long total, PageBean pageBean) {
        this.rows = rows;
        this.total = total;
        this.page = pageBean.getPage();
        this.pageSize = pageBean.getPageSize();
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
