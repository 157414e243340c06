/*
 * 替身：平台基础库（com.branovik.base.core）的分页参数。
 */
package com.branovik.base.core.domain.page;

/**
 * 分页参数，pageSize 为 WITHOUT_PAGE 时不分页，返回全部数据
 */
public class PageBean {

    public static final int WITHOUT_PAGE = -1;

    private Integer page = 1;

    private Integer pageSize = 10;

    private Boolean showTotal = true;

    public PageBean() {
    }

    public PageBean(Integer page, Integer pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public PageBean(Integer page, Integer pageSize, Boolean showTotal) {
        this(page, pageSize);
        this.showTotal = showTotal;
    }

    public boolean withoutPage() {
        return pageSize == null || pageSize == WITHOUT_PAGE;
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

    public Boolean getShowTotal() {
        return showTotal;
    }

    public void setShowTotal(Boolean showTotal) {
        this.showTotal = showTotal;
    }
}
