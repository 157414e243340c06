/*
 * 替身：平台基础库（com.branovik.base.tablemeta）的表结构：表名、注释与列。
 */
package com.branovik.base.tablemeta.table.model;

import java.util.List;

public interface Table {

    String getName();

    String getComment();

    List<Column> getColumns();

    /**
     * 列：列名、类型、长度、可否为空、注释
     */
    record Column(String name, String type, int size, boolean nullable, String comment) {
    }
}
