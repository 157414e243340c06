/*
 * 替身：平台基础库（com.branovik.base.tablemeta）的表结构实现。
 */
package com.branovik.base.tablemeta.table.model.impl;

import com.branovik.base.tablemeta.table.model.Table;

import java.util.ArrayList;
import java.util.List;

public class DefaultTable implements Table {

    private final String name;

    private final String comment;

    private final List<Column> columns = new ArrayList<>();

    public DefaultTable(String name, String comment) {
        this.name = name;
        this.comment = comment;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public List<Column> getColumns() {
        return columns;
    }
}
