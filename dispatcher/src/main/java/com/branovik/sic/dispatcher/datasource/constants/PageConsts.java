/*
 * Names of the paging request keys and their defaults: page 1 with 10 rows per page.
 */
package com.branovik.sic.dispatcher.datasource.constants;

/**
 * 分页常量
 */
public interface PageConsts {

    String PAGE_SIZE = "pageSize";
    String PAGE_NUM = "pageNum";
    /**
     * 默认每页条数 （每页显示默认10条）
     */
    int DEFAULT_PAGE_SIZE = 10;
    /**
     * 默认页码
     */
    int DEFAULT_PAGE_NUM = 1;
}
